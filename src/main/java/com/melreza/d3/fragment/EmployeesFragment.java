/*
 * Shows a list of contacts in one of two adapter styles. The list is filled either by paged server
 * requests or by a list passed in from outside. mListUnit is the list the adapter displays, while
 * mListUnitOriginally keeps the full set so filterData can narrow mListUnit and later restore it.
 * With isFirst set, initDatas loads page slide_count from the server, pull-to-refresh restarts at
 * page 0 and load-more requests the next page. Otherwise refresh is disabled and the owner
 * supplies data through notifyFragment. Nicknames and phone numbers are decrypted with DESCBCUtil
 * before display.
 */
package com.melreza.d3.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.adapter.EmployeesAdapter;
import com.melreza.d3.adapter.EmployeesDefaultAdapter;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.entity.UsersInContactEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 描述:制定页面的
 *
 */


public class EmployeesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    /**
     * Argument keys for the adapter mode and the isFirst flag, written by newIntance and read back
     * in onCreate.
     */
    private static final String ARGMENTS = "CODE_ARGMENTS";
    private static final String ARGMENTS2 = "CODE_ARGMENTS_TWO";
    /**
     * A value of 0 selects EmployeesDefaultAdapter and 1 selects EmployeesAdapter. The later list
     * refreshes treat every value other than 1 as the default adapter.
     */
    private int code;
    private static final String TAG = "EmployeesFragment";
    private EmployeesAdapter employeesAdapter;
    private EmployeesDefaultAdapter employeesDefaultAdapterAdapter;
    @Bind(R.id.listEmployee)
    PullableListView listEmployee;
    @Bind(R.id.tv_search_result)
    TextView tv_search_result;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    //用来保存展示的集合数据
    private ArrayList<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> mListUnit = new ArrayList<>();
    //用来保存集合格式化后的数据，用于还原
    private ArrayList<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> mListUnitOriginally = new ArrayList<>();


    private CharacterParser characterParser;
    /**
     * 为true时从服务器分页加载联系人
     */
    private boolean isFirst;

    public EmployeesFragment() {
    }

    /**
     * Passes the values through the arguments Bundle, so they are restored when the system
     * recreates the fragment.
     */
    public static EmployeesFragment newIntance(int code, boolean isFirst) {
        EmployeesFragment f = new EmployeesFragment();
        Bundle args = new Bundle();
        args.putInt(ARGMENTS, code);
        args.putBoolean(ARGMENTS2, isFirst);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle saveInstance) {
        super.onCreate(saveInstance);
        if (getArguments() != null) {
            // Missing arguments fall back to the default adapter and no server paging.
            code = getArguments().getInt(ARGMENTS, 0);
            isFirst = getArguments().getBoolean(ARGMENTS2, false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_employees, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();
    }

    /**
     * Zero-based page index sent with each contacts request. Page 0 replaces the list and larger
     * values append to it. onRefresh resets the index and onLoad increments it before each
     * request.
     */
    int slide_count = 0;

    private void initDatas() {
        if (code == 0) {
            /**
             * 默认
             */
            employeesDefaultAdapterAdapter = new EmployeesDefaultAdapter(getActivity(), mListUnit);
            listEmployee.setAdapter(employeesDefaultAdapterAdapter);
        } else if (code == 1) {
            /**
             * 制定
             */
            employeesAdapter = new EmployeesAdapter(getActivity(), mListUnit);
            listEmployee.setAdapter(employeesAdapter);
        }
        // Only in paging mode does the fragment fetch its first page and listen for refresh and
        // load-more. Otherwise swipe-refresh is disabled and the list's state text hidden, which
        // leaves notifyFragment as the only source of data.
        if (isFirst) {
            getUsersInContact();
            srlLayout.setVisibility(View.VISIBLE);
            listEmployee.setOnLoadListener(this);
            srlLayout.setOnRefreshListener(this);
            Util.setSwipeLayout(srlLayout, listEmployee);
        } else {
            srlLayout.setEnabled(false);
            listEmployee.setStateTextViewVisible(false);
        }


    }

    private void getUsersInContact() {

        // Requests the page given by slide_count. The callback returns early if the fragment is no
        // longer attached and moves all list changes onto the UI thread.
        HttpManager.getInstance().firstGetUsersInContact(slide_count, new StringCallback() {


            @Override
            protected String parseNetworkString(String s) {
                if (getActivity() == null) {
                    return null;
                }
                Gson gson = new Gson();
                UsersInContactEntity result = gson.fromJson(s, UsersInContactEntity.class);
                getActivity().runOnUiThread(() -> {
                    // Code 0 shows the raw response as a failure, code 3 opens the login dialog
                    // with it, and code 1 carries users. Other codes are ignored.
                    switch (result.code) {
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            // On page 0 both lists are emptied first, so a refresh replaces old
                            // entries. An empty first page hides the load-more footer.
                            if (slide_count == 0) {
                                mListUnit.clear();
                                mListUnitOriginally.clear();
                                if (result.users != null && result.users.size() != 0) {
                                    //把服务器返回的数据解密后换为自己的实体类
                                    for (int i = 0; i < result.users.size(); i++) {
                                        UnitInfo.ChildrenUnitsEntity.ContactMenEntity contactMenEntity = new UnitInfo.ChildrenUnitsEntity.ContactMenEntity();
                                        contactMenEntity.headpic = result.users.get(i).headpic;
                                        // Nickname and phone number are stored decrypted, while
                                        // headpic and user_id are copied unchanged.
                                        contactMenEntity.nickname = DESCBCUtil.decrypt(result.users.get(i).nickname);
                                        contactMenEntity.phone_number = DESCBCUtil.decrypt(result.users.get(i).phone_number);
                                        contactMenEntity.user_id = result.users.get(i).user_id;
                                        mListUnit.add(contactMenEntity);
                                    }
                                    mListUnitOriginally.addAll(mListUnit);
                                    if (code == 1) {
                                        employeesAdapter.notifyDataSetChanged();
                                    } else {
                                        employeesDefaultAdapterAdapter.notifyDataSetChanged();
                                    }

                                    // Turns load-more back on, clearing the no-more-data flag that
                                    // an empty later page may have set before a refresh.
                                    listEmployee.setHasMoreData(true);
                                    listEmployee.setLoadmoreVisible(true);
                                } else {
                                    listEmployee.setLoadmoreVisible(false);
                                }
                            } else {
                                if (result.users != null && result.users.size() != 0) {
                                    //把服务器返回的数据解密后换为自己的实体类
                                    for (int i = 0; i < result.users.size(); i++) {
                                        UnitInfo.ChildrenUnitsEntity.ContactMenEntity contactMenEntity = new UnitInfo.ChildrenUnitsEntity.ContactMenEntity();
                                        contactMenEntity.headpic = result.users.get(i).headpic;
                                        contactMenEntity.nickname = DESCBCUtil.decrypt(result.users.get(i).nickname);
                                        contactMenEntity.phone_number = DESCBCUtil.decrypt(result.users.get(i).phone_number);
                                        contactMenEntity.user_id = result.users.get(i).user_id;
                                        mListUnit.add(contactMenEntity);
                                    }

                                    mListUnitOriginally.addAll(mListUnit);

                                    if (code == 1) {
                                        employeesAdapter.notifyDataSetChanged();
                                    } else {
                                        employeesDefaultAdapterAdapter.notifyDataSetChanged();
                                    }
                                    // A later page with users calls finishLoading to end the
                                    // current load-more round. An empty later page marks the list
                                    // as having no more data.
                                    listEmployee.finishLoading();
                                } else {
                                    listEmployee.setHasMoreData(false);
                                }
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;

                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    // A failed later page also hides the load-more footer, while a failed first
                    // page only shows the error toast.
                    if (slide_count > 0) {
                        listEmployee.setLoadmoreVisible(false);
                    }
                });
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels a pending contacts request under this tag when the view is destroyed.
        OkHttpUtils.getInstance().cancelTag("getFirstGetUnitsIncontact");
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void notifyFragment(List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> list) {

        // Replaces both lists with the given entries, or empties them on null, then refreshes the
        // adapter chosen by code. Entries are decrypted in place, so the caller's objects are
        // changed. They must hold encrypted values when passed in, because passing the same
        // objects again would decrypt them a second time.
        mListUnit.clear();
        mListUnitOriginally.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).nickname = DESCBCUtil.decrypt(list.get(i).nickname);
                list.get(i).phone_number = DESCBCUtil.decrypt(list.get(i).phone_number);
            }
            mListUnit.addAll(list);
            mListUnitOriginally.addAll(list);
        }
        if (code == 1) {
            employeesAdapter.notifyDataSetChanged();
        } else {
            employeesDefaultAdapterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // The host must be a GroupActivity. Every change to its cetText input runs filterData, and
        // characterParser has to be set here before filterData uses it.
        GroupActivity activity = (GroupActivity) getActivity();
        characterParser = CharacterParser.getInstance();
        activity.cetText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置list集合的变化
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr 过滤的内容
     */
    private void filterData(String filterStr) {
        // Builds the result from mListUnitOriginally, not mListUnit, so widening the filter after
        // narrowing it works on the full set. An empty filter restores all entries and hides the
        // no-result text. Otherwise an entry matches when its nickname contains the filter, or
        // when characterParser.getSelling(nickname) starts with it. For example, with nicknames
        // "Anna" and "Bob", the filter "nn" keeps only Anna, while "x" matches nothing and shows
        // the no-result text.
        List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(mListUnitOriginally);
            tv_search_result.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            if (mListUnitOriginally == null) {
                return;
            }

            List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> temList = new ArrayList<>();
            temList.addAll(mListUnitOriginally);
            for (UnitInfo.ChildrenUnitsEntity.ContactMenEntity contacter : temList) {
                String name = contacter.nickname;
                if (name.contains(filterStr)
                        || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(contacter);
                }
            }
            tv_search_result.setVisibility(filterDateList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        //赋值给源数据集合

        mListUnit.clear();
        // The adapters hold mListUnit, so it is refilled in place rather than replaced. Whichever
        // adapter exists is then notified.
        mListUnit.addAll(filterDateList);
        if (employeesDefaultAdapterAdapter != null) {
            employeesDefaultAdapterAdapter.notifyDataSetChanged();
        }
        if (employeesAdapter != null) {
            employeesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下啦刷新
     */
    @Override
    public void onRefresh() {
        // Restarts at page 0 so the response clears and reloads the list. The refresh indicator is
        // turned off right away, not when the response arrives.
        slide_count = 0;
        getUsersInContact();
        srlLayout.setRefreshing(false);
    }

    /**
     * 上拉加载
     *
     * @param pullableView
     */
    @Override
    public void onLoad(PullableListView pullableView) {
        // Moves to the next page before requesting it, and the response appends its users.
        slide_count++;
        getUsersInContact();
    }
}
