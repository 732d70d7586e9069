/*
 * Lets the user search identifiers on the server and pick among the results, starting from a
 * preselected list passed to newInstance. Searches go through MyHandler as messages. The
 * keyboard's search action posts a request, getSearchUidList sends it, and the reply or error
 * returns as another message that updates the list and view visibility. Confirming publishes the
 * adapter's selection on EventBus and pops the back stack. Cancelling publishes it as an update
 * event instead, then pops after a 150 ms delay.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ThreadPoolManager;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.adapter.SelectorEmpIdAdapter;
import com.melreza.d3.entity.UidListEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Request;

public class SearchEmpIDFragment extends Fragment {
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.tv_search_result)
    TextView tvSearchResult;
    @Bind(R.id.lv_search_equipment)
    RecyclerView rvRecycleview;
    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.view_right)
    View viewRight;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_selector_id)
    TextView tvSelectorId;
    @Bind(R.id.tv_enter_selector_id)
    TextView tvEnterSelectorId;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ll_facilitys)
    LinearLayout llFacilitys;
    /**
     * Backs the adapter and is refilled in place on each reply, so the adapter keeps the same
     * reference.
     */
    private ArrayList<String> list;
    private ArrayList<String> tagList;
    private SelectorEmpIdAdapter adapter;
    private static final String TAG = SearchEmpIDFragment.class.getSimpleName();
    /**
     * Created in onCreateView, so no search message can be sent until the view exists.
     */
    private MyHandler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_search_emp_id, null);
        ButterKnife.bind(this, view);
        handler = new MyHandler(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments tagList stays null and initData fails on tagList.size(), so the
        // fragment has to be created through newInstance.
        if (arguments == null) return;
        tagList = arguments.getStringArrayList("list");
    }

    public static SearchEmpIDFragment newInstance(ArrayList<String> list) {
        SearchEmpIDFragment searchEmpIDFragment = new SearchEmpIDFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list);
        searchEmpIDFragment.setArguments(bundle);
        return searchEmpIDFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    private void initData() {
        // The counter starts at the preselected count; for example, three ids passed in show 3
        // through the selector_id format.
        tvSelectorId.setText(String.format(getString(R.string.selector_id), tagList.size()));
        tvEnterSelectorId.setText(getString(R.string.selector_enter_id));
        list = new ArrayList<>();
        adapter = new SelectorEmpIdAdapter(list);
        // Seeds the adapter's selection with tagList. Each item click then redraws the counter
        // from adapter.getSelector().
        adapter.setHashMapSelector(tagList);
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemclickListener(v -> {
            tvSelectorId.setText(String.format(getString(R.string.selector_id), adapter.getSelector()));
            tvEnterSelectorId.setText(getString(R.string.selector_enter_id));
        });
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only IME_ACTION_SEARCH is consumed by returning true; other actions return false and are
        // left to the editor. A blank or whitespace-only query sends arg1 0, with what left at
        // obtainMessage's default of 0, which the handler treats as "clear results". Otherwise the
        // untrimmed text goes in obj with arg1 1.
        filterEdit.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    String str = filterEdit.getText().toString();
                    Message message = handler.obtainMessage();
                    if (TextUtils.isEmpty(str.trim())) {
                        message.arg1 = 0;
                    } else {
                        message.obj = str;
                        message.arg1 = 1;
                        message.what = 0;
                    }
                    handler.sendMessage(message);
                    return true;
                default:
                    break;
            }
            return false;
        });

    }

    @OnClick({R.id.tv_enter_selector_id, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_selector_id:
                // The selection is posted first and the finish event second, and only then is the
                // fragment popped.
                ArrayList<String> selectorList = adapter.getSelectorList();
                EventBus.getDefault().post(EventType.SEND_UIDS_DATA.setObject(selectorList));
                EventBus.getDefault().post(EventType.SEND_UIDS_DATA_FINISH);
                closeFragment();
                break;
            case R.id.tv_cancle:
                // The button is disabled first, so a second tap during the 150 ms delay cannot
                // post the update or pop again. The keyboard is hidden before the fragment leaves.
                tv_cancle.setEnabled(false);
                pop();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(filterEdit.getWindowToken(), 0);
                handler.postDelayed(this::closeFragment, 150);
                break;
        }
    }


    /**
     * Casts the host to InventoryTableActivity and pops the top entry of its support fragment
     * manager's back stack.
     */
    private void closeFragment() {
        ((InventoryTableActivity) getActivity()).getSupportFragmentManager().popBackStack();
    }

    private void getSearchUidList(String fbarcode) {
        // The loading view and the list stay hidden until the reply arrives. The reply string is
        // passed to the handler as what 1, and any error other than a cancelled call becomes what
        // 2.
        rlLoading.setVisibility(View.GONE);
        rvRecycleview.setVisibility(View.GONE);
        HttpManager.getInstance().getSearchUidList(fbarcode, new StringCallback() {
            @Override
            protected String parseNetworkString(String str) {
                Log.e(TAG, str);
                Message message = handler.obtainMessage();
                message.obj = str;
                message.what = 1;
                handler.sendMessage(message);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if ("Canceled".equals(e.getMessage())) return;
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Carries the search protocol. what 0 is a query: arg1 1 sends it, and arg1 0 clears the list
     * and shows rlLoading. what 1 is a reply string, and what 2 is a network error.
     */
    static class MyHandler extends BaseHandler<SearchEmpIDFragment> {

        public MyHandler(SearchEmpIDFragment target) {
            super(target);
        }

        @Override
        public void handlerData(SearchEmpIDFragment fragment, Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == 1) {
                        fragment.getSearchUidList((String) msg.obj);
                    } else if (msg.arg1 == 0) {
                        fragment.list.clear();
                        fragment.adapter.notifyDataSetChanged();
                        fragment.rlLoading.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    fragment.handlerData((String) msg.obj);
                    break;
                case 2:
                    ToastUtil.showErrorMessage();
                    // After an error the list is shown again with its earlier contents.
                    // tvSearchResult appears only if that list is empty.
                    fragment.rvRecycleview.setVisibility(View.VISIBLE);
                    fragment.tvSearchResult.setVisibility(fragment.list.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The JSON is parsed before the detached check, and view work runs on the UI thread. Only code
     * 1 makes the list visible again. For example, a reply with two ids shows two rows and hides
     * tvSearchResult, while zero ids shows it. After a 0 or 3 reply the list stays hidden.
     */
    private void handlerData(String str) {
        UidListEntity uidListEntity = new Gson().fromJson(str, UidListEntity.class);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            switch (uidListEntity.code) {
                case 0:
                    ToastUtil.showFailMessage(str);
                    break;
                case 1:
                    list.clear();
                    list.addAll(uidListEntity.u_ids);
                    adapter.notifyDataSetChanged();
                    rvRecycleview.setVisibility(View.VISIBLE);
                    tvSearchResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    DialogUtils.showLoginDialog(getActivity(), str);
                    break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // The cancel runs on the thread pool. Its tag must match the one the search request is
        // sent with.
        ThreadPoolManager.getInstance().executeRunable(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.getInstance().cancelTag("search-u-ids-in-billpost");
            }
        });
    }

    /**
     * Posts UPDATA_UIDS_DATA carrying the adapter's current selection without closing the
     * fragment. The cancel path calls it before its delayed pop.
     */
    public void pop() {
        EventBus.getDefault().post(EventType.UPDATA_UIDS_DATA.setObject(adapter.getSelectorList()));
    }
}
