/*
 * Shows enterprise units in a pull-to-refresh list and filters them by a search string; the rows
 * are either loaded page by page from the server or pushed in from outside. newInstace packs the
 * adapter selector code and the isFirst flag into arguments that onCreate reads back. onCreateView
 * binds the views, and onActivityCreated then picks the adapter and, when isFirst is set, fetches
 * page 0 and wires refresh and load-more. getUnitIncontact uses slide_count as the page index:
 * page 0 replaces both lists, and later pages append to them. childrenUnitsEntities is the list
 * the adapter shows, while childrenUnitsEntitiesOriginally keeps the unfiltered rows that
 * filterData searches.
 */
package com.melreza.d3.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melreza.d3.adapter.EnterpriseAdapter;
import com.melreza.d3.adapter.EnterpriseDeafualAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.UnitIncontact;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 功能描述：企业组fragment
 */

public class EnterpriseFragmnet extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    //activity与fragmet参数传递时需要在fragment中提供常量
    private static final String ARGMNETS = "ENTERPRISE_CODE";
    /**
     * These are the argument keys; onCreate reads them back with the same literal strings, so a
     * renamed constant must be matched there.
     */
    private static final String ARGMNETS2 = "ENTERPRISE_CODE_TWO";
    private static final String TAG = "EnterpriseFragmnet";
    @Bind(R.id.list_enterprise)
    PullableListView listEnterprise;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    @Bind(R.id.tv_search_result)
    TextView tv_search_result;
    private EnterpriseAdapter mAdapter;

    /**
     * 是否是企业列表展示
     */
    private boolean isFirst;

    /**
     * Adapter selector: 0 picks EnterpriseDeafualAdapter and 1 picks EnterpriseAdapter; initDatas
     * sets no adapter for any other value.
     */
    private int code;
    /**
     * Page index sent with each request; 0 means a fresh first page that replaces the lists, and
     * each load-more adds one.
     */
    int slide_count = 0;

    private View view;
    /**
     * Rows currently displayed; this same instance is handed to the adapter, so every update
     * clears and refills it in place before notifying.
     */
    private ArrayList<UnitInfo.ChildrenUnitsEntity> childrenUnitsEntities
            = new ArrayList<>();

    private EnterpriseDeafualAdapter deafualAdapter;
    /**
     * Unfiltered rows kept beside the displayed list, so filterData can rebuild its results from
     * the full set for each new search string.
     */
    private ArrayList<UnitInfo.ChildrenUnitsEntity> childrenUnitsEntitiesOriginally
            = new ArrayList<>();
    private CharacterParser characterParser;
    private int contactUnit;

    /**
     * Arguments go through a Bundle rather than constructor parameters because Android recreates
     * fragments with the no-arg constructor and restores their arguments.
     */
    public static EnterpriseFragmnet newInstace(int code, boolean isFirst) {
        EnterpriseFragmnet enterpriseFragmnet = new EnterpriseFragmnet();
        //传递参数需要使用Bundle的类，将值跟键进行绑定
        Bundle bundle = new Bundle();
        bundle.putInt(ARGMNETS, code);
        bundle.putBoolean(ARGMNETS2, isFirst);
        enterpriseFragmnet.setArguments(bundle);
        return enterpriseFragmnet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果判断不为空的话，就根据参数的键来获取值
        if (getArguments() != null) {
            code = getArguments().getInt("ENTERPRISE_CODE");
            isFirst = getArguments().getBoolean("ENTERPRISE_CODE_TWO");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; ButterKnife then fills the three @Bind fields
        // from this view, and initDatas relies on them.
        view = View.inflate(getActivity(), R.layout.fragment_enterprise, null);
        ButterKnife.bind(this, view);
        return view;

    }

    private void initView() {
        // Assumes the host is GroupActivity; every change in its cetText box re-runs filterData
        // with the full current text.
        GroupActivity groupActivity = (GroupActivity) getActivity();
        characterParser = CharacterParser.getInstance();
        groupActivity.cetText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<UnitInfo.ChildrenUnitsEntity> filterDateList = new ArrayList<>();
        // An empty string restores every original row and hides the no-result text.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(childrenUnitsEntitiesOriginally);
            tv_search_result.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            if (childrenUnitsEntitiesOriginally == null) {
                return;
            }
            List<UnitInfo.ChildrenUnitsEntity> orignList = new ArrayList<>();
            orignList.addAll(childrenUnitsEntitiesOriginally);
            for (UnitInfo.ChildrenUnitsEntity childrenUnitsEntity : orignList) {
                String name = childrenUnitsEntity.name;
                // A row matches if its name contains the string or its characterParser.getSelling
                // value starts with it; for example, filter "ab" keeps a row named "xaby" by the
                // substring test, whatever its getSelling value is.
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(childrenUnitsEntity);
                }
            }
            // The no-result text shows only when a non-empty filter matched nothing.
            tv_search_result.setVisibility(filterDateList.size() == 0 ? View.VISIBLE : View.GONE);

        }
        // Both adapters are checked because at most one of them is non-null, depending on code.
        childrenUnitsEntities.clear();
        childrenUnitsEntities.addAll(filterDateList);
        if (deafualAdapter != null) deafualAdapter.notifyDataSetChanged();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initDatas runs here, after onCreateView has bound listEnterprise and srlLayout, because
        // it sets adapters and listeners on them.
        initDatas();
        super.onActivityCreated(savedInstanceState);
    }

    private void initDatas() {
        if (code == 0) {
            deafualAdapter = new EnterpriseDeafualAdapter(getActivity(), childrenUnitsEntities, 0);
            listEnterprise.setAdapter(deafualAdapter);
        } else if (code == 1) {
            mAdapter = new EnterpriseAdapter(getActivity(), childrenUnitsEntities);
            listEnterprise.setAdapter(mAdapter);
        }
        // Only the isFirst list fetches from the server and enables pull-to-refresh and load-more;
        // otherwise refresh is disabled and the contents change only through notifyFragment or
        // filterData.
        if (isFirst) {
            getUnitIncontact();
            srlLayout.setVisibility(View.VISIBLE);
            listEnterprise.setOnLoadListener(this);
            srlLayout.setOnRefreshListener(this);

            Util.setSwipeLayout(srlLayout, listEnterprise);
        } else {
            srlLayout.setEnabled(false);
            listEnterprise.setStateTextViewVisible(false);
        }
    }

    private void getUnitIncontact() {
        // Sends slide_count as the page; the response is parsed with Gson, and all view and list
        // changes are posted to the UI thread.
        HttpManager.getInstance().getFirstGetUnitsIncontact(slide_count, new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                final UnitIncontact defualtUnitInfo = new Gson().fromJson(result, UnitIncontact.class);
                // A null activity means the fragment is detached, so the result is dropped.
                if (getActivity() == null) return null;
                getActivity().runOnUiThread(() -> {
                    // Response code 1 carries data, 0 passes the raw response to the failure
                    // toast, and 3 opens the login dialog with it; any other code is ignored.
                    switch (defualtUnitInfo.code) {
                        case 1:
                            // listEnterprise is null after onDestroyView unbinds the views, so a
                            // late response changes nothing.
                            if (listEnterprise == null) break;
                            // Page 0 (first load or refresh) clears both lists; an empty result
                            // hides the load-more footer, otherwise name and unit_id are copied
                            // into new rows and load-more is re-enabled.
                            if (slide_count == 0) {
                                childrenUnitsEntities.clear();
                                childrenUnitsEntitiesOriginally.clear();
                                if (defualtUnitInfo.units == null || defualtUnitInfo.units.size() == 0) {
                                    listEnterprise.setLoadmoreVisible(false);
                                    if (deafualAdapter != null) deafualAdapter.notifyDataSetChanged();
                                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < defualtUnitInfo.units.size(); i++) {
                                        UnitInfo.ChildrenUnitsEntity unitsEntity = new UnitInfo.ChildrenUnitsEntity();
                                        unitsEntity.name = defualtUnitInfo.units.get(i).name;
                                        unitsEntity.unit_id = defualtUnitInfo.units.get(i).unit_id;
                                        childrenUnitsEntities.add(unitsEntity);
                                    }
                                    // The originals get the same row objects as the displayed
                                    // list, so a later filter works on exactly the loaded set.
                                    childrenUnitsEntitiesOriginally.addAll(childrenUnitsEntities);
                                    if (code == 1) {
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        deafualAdapter.notifyDataSetChanged();
                                    }
                                    listEnterprise.setHasMoreData(true);
                                    listEnterprise.setLoadmoreVisible(true);
                                }
                            } else {
                                // For later pages, an empty result marks the list as having no
                                // more data; a non-empty one appends the rows and ends the loading
                                // state.
                                if (defualtUnitInfo.units == null || defualtUnitInfo.units.size() == 0) {
                                    listEnterprise.setHasMoreData(false);
                                } else {
                                    for (int i = 0; i < defualtUnitInfo.units.size(); i++) {
                                        UnitInfo.ChildrenUnitsEntity unitsEntity = new UnitInfo.ChildrenUnitsEntity();
                                        unitsEntity.name = defualtUnitInfo.units.get(i).name;
                                        unitsEntity.unit_id = defualtUnitInfo.units.get(i).unit_id;
                                        childrenUnitsEntities.add(unitsEntity);
                                        // only the newly loaded page goes into the unfiltered list
                                        childrenUnitsEntitiesOriginally.add(unitsEntity);
                                    }
                                    if (code == 1) {
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        deafualAdapter.notifyDataSetChanged();
                                    }
                                    listEnterprise.finishLoading();
                                }
                            }
                            break;
                        case 0:
                            ToastUtil.showFailMessage(result);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), result);
                            break;

                    }
                });
                // The parsed object is consumed inside the posted block, so null is returned.
                return null;
            }


            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    // When a load-more page fails (slide_count above 0) the footer is hidden; a
                    // failed page 0 only shows the error toast.
                    if (slide_count > 0 && listEnterprise != null) {
                        listEnterprise.setLoadmoreVisible(false);
                    }
                });
            }

        });


    }

    /**
     * Replaces both the displayed and the original rows with the given list; slide_count and the
     * load-more state are left as they are.
     */
    public void notifyFragment(List<UnitInfo.ChildrenUnitsEntity> unitsEntities) {
        childrenUnitsEntities.clear();
        childrenUnitsEntities.addAll(unitsEntities);
        childrenUnitsEntitiesOriginally.clear();
        childrenUnitsEntitiesOriginally.addAll(unitsEntities);
        if (deafualAdapter != null) deafualAdapter.notifyDataSetChanged();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels list requests carrying this tag, then clears the bound views that the callbacks
        // check for null.
        OkHttpUtils.getInstance().cancelTag("getFirstGetUnitsIncontact");
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the response replace the lists instead of appending; the
        // spinner is stopped right after the request is sent.
        slide_count = 0;
        getUnitIncontact();
        srlLayout.setRefreshing(false);
    }

    @Override
    public void onLoad(PullableListView pullableScrollView) {
        // Advances to the next page before requesting, so the response appends to the lists.
        slide_count += 1;
        getUnitIncontact();
    }
}
