/*
 * Shows a contact search screen. The user types a query and presses the keyboard's search action;
 * the text goes to HttpManager, and the reply fills a shared list with matching units and
 * decrypted contacts for the RecyclerView adapter. Fields are bound in onCreateView, and initData
 * wires the adapter and editor listener afterward in onActivityCreated, so the views exist before
 * use. The network callback posts all list and visibility changes through runOnUiThread, after
 * checking that the activity and views still exist. When the view is torn down, requests with the
 * search tag are cancelled and the fields are unbound.
 */
package com.melreza.d3.activity.contract.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.contract.adapter.SearchAdapter;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.SearchContractEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Implements OnItemclickListener so the adapter can report item taps back to this fragment.
 */
public class SearchFragment extends Fragment implements OnItemclickListener {
    private static final String TAG = "SearchFragment";
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search_result)
    TextView tv_search_result;
    @Bind(R.id.rl_search_hint)
    RelativeLayout rlSearchHint;
    @Bind(R.id.rv_recycleview)
    RecyclerView rv_recycleview;

    /**
     * Passed to the adapter in initData and changed in place, each time followed by
     * notifyDataSetChanged; it mixes unit entries and contact entries.
     */
    ArrayList<Entity> list = new ArrayList<>();
    private SearchAdapter adapter;
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then fills the @Bind fields from this root, and
        // initData depends on those fields.
        View root = View.inflate(getActivity(), R.layout.fragment_search, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid is stored under this key by newInstance.
        uid = getArguments().getString("uid");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views are non-null when initData uses them.
        initData();
    }

    private void initData() {
        adapter = new SearchAdapter(list, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_recycleview.setLayoutManager(manager);
        rv_recycleview.setAdapter(adapter);

        adapter.setOnItemclickListener(this);

        // Only the keyboard's search action is handled and consumed by returning true; other
        // actions return false so their default handling continues.
        etSearch.setOnEditorActionListener((v, actionId, event)->{
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = etSearch.getText().toString();

                    // A blank or whitespace-only query such as "  " clears the old results and
                    // shows the hint without calling the server; a non-blank query is sent
                    // untrimmed.
                    if (TextUtils.isEmpty(s.trim())) {
                        list.clear();
                        adapter.notifyDataSetChanged();

                        rlSearchHint.setVisibility(View.VISIBLE);
                    } else {
                        getSearchTexts(s);
                    }
                    return true;
                }
                return false;
            });
    }

    /**
     * Shows the hint layout and hides the list while the request is pending; the success path
     * below shows the list again and hides the hint.
     */
    private void getSearchTexts(String s) {
        if (rlSearchHint != null) {
            rlSearchHint.setVisibility(View.VISIBLE);
        }

        rv_recycleview.setVisibility(View.GONE);

        HttpManager.getInstance().searchcontactMen( s, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // A detached fragment has no activity to post to, so the reply is dropped.
                if (getActivity() == null) {
                    return null;
                }

                SearchContractEntity entity = new Gson().fromJson(response, SearchContractEntity.class);

                getActivity().runOnUiThread(() -> {
                    // The views are null after onDestroyView unbinds them, so a late reply is
                    // ignored.
                    if (rv_recycleview == null) {
                        return;
                    }
                    // Code 0 shows the raw response as a failure toast, 1 replaces the results,
                    // and 3 opens the login dialog; any other code leaves the list alone, yet the
                    // visibility updates below still run.
                    switch (entity.code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            // Results are rebuilt from scratch with units first, then contacts;
                            // for example, 2 units and 3 contacts give a 5-entry list with the
                            // units on top.
                            list.clear();

                            if (entity.units != null) {
                                list.addAll(entity.units);
                            }

                            // 解密手机号和昵称
                            if (entity.contact_men != null) {
                                for (int i = 0; i < entity.contact_men.size(); i++) {
                                    entity.contact_men.get(i).nickname =
                                            DESCBCUtil.decrypt(entity.contact_men.get(i).nickname);

                                    entity.contact_men.get(i).phone_number =
                                            DESCBCUtil.decrypt(entity.contact_men.get(i).phone_number);
                                }
                                // Contacts are added only after the loop above, so the adapter
                                // sees the decrypted values.
                                list.addAll(entity.contact_men);
                            }

                            adapter.notifyDataSetChanged();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), response);
                            break;
                    }

                    rv_recycleview.setVisibility(View.VISIBLE);
                    // The empty-result text appears only when the list ends up empty, e.g. code 1
                    // with no units and no contacts, or code 0 with no earlier results left in the
                    // list.
                    tv_search_result.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    rlSearchHint.setVisibility(View.GONE);
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(() -> {
                    if (tv_search_result == null) {
                        return;
                    }
                    ToastUtil.showErrorMessage();

                    // On error the list keeps any earlier results, so the empty text shows only if
                    // there were none.
                    tv_search_result.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    rlSearchHint.setVisibility(View.GONE);
                });
            }
        });

    }

    /**
     * Stores the uid in the arguments bundle, where onCreate reads it back; arguments are kept
     * when Android re-creates the fragment.
     */
    public static SearchFragment newInstance(String uid) {
        SearchFragment searchFragment = new SearchFragment();

        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);

        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @OnClick({R.id.tv_cancle})
    public void onClick(View view) {
        // Only the cancel view reaches this method, through the debouncing listener set in the
        // generated binder.
        switch (view.getId()) {
            case R.id.tv_cancle:
                Util.finish(etSearch, getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttpUtils requests tagged "searchcontactMen" before unbinding; replies that
        // still arrive are caught by the null checks on the views.
        OkHttpUtils
                .getInstance()
                .cancelTag("searchcontactMen");

        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(int position) {
        // 收起键盘
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }
}
