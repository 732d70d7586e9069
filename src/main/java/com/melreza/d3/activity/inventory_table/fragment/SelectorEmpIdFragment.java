/*
 * Shows a paged list of UIDs fetched from the server, lets the user pick several, then posts the
 * picks over EventBus and pops itself from the host activity's back stack. The picks passed to
 * newInstance are copied into tagList in onCreate and loaded into the adapter in initData. Network
 * results go through MyHandler to handlerData, which merges them into list. The count field is the
 * page index, shared by the scroll listener, onRefresh and handlerData.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.adapter.SelectorEmpIdAdapter;
import com.melreza.d3.entity.UidListEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @description ：inventory table emp情况
 */

public class SelectorEmpIdFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SelectorEmpIdFragment ";

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_top)
    RelativeLayout llTop;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.filter_edit)
    TextView filterEdit;
    @Bind(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @Bind(R.id.tv_selector_id)
    TextView tvSelectorId;
    @Bind(R.id.tv_enter_selector_id)
    TextView tvEnterSelectorId;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    /**
     * Deduplicated rows from the server; it is created in initData and given to the adapter there.
     */
    private ArrayList<String> list;
    /**
     * Current picks. They start as the argument list, are kept equal to the adapter's selection,
     * and addChooseUID puts new entries at the front.
     */
    private ArrayList<String> tagList =  new ArrayList<>();
    private SelectorEmpIdAdapter adapter;
    /**
     * 当前item的数量
     */
    int count = 0;
    private MyHandler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_selector_emp_id, null);
        ButterKnife.bind(this, view);
        // The isRegistered check stops a recreated view from registering the same fragment a
        // second time, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler = new MyHandler(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onActivityCreated, so tagList is already filled
        // when initData shows its size.
        final Bundle arguments = getArguments();
        if (arguments == null) return;
        if (arguments.getStringArrayList("list") == null) return;
        tagList.addAll(arguments.getStringArrayList("list"));
    }

    /**
     * Every host call casts getActivity() to InventoryTableActivity, so this fragment only works
     * inside that activity.
     */
    @OnClick({R.id.iv_return_image, R.id.iv_scaning, R.id.rl_search, R.id.tv_enter_selector_id})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                closeFragment();
                break;
            case R.id.iv_scaning:
                ((InventoryTableActivity) getActivity()).startScanningCodeFragment();
                break;
            // The search screen receives the current selection so it can show what is already
            // picked.
            case R.id.rl_search:
                ((InventoryTableActivity) getActivity()).startSearchEmpIDFragment(adapter.getSelectorList());
                break;
            case R.id.tv_enter_selector_id:
                // With an empty or null selection the user gets a toast and the fragment stays
                // open; otherwise the picks are posted as SEND_UIDS_DATA2 and the fragment closes.
                final ArrayList<String> selectorList = adapter.getSelectorList();
                if(selectorList == null || selectorList.size() == 0){
                    ToastUtil.showToast("请选择id号!");
                    return;
                }
                EventBus.getDefault().post(EventType.SEND_UIDS_DATA2.setObject(selectorList));
                closeFragment();
                break;
        }
    }

    private void initData() {

        list = new ArrayList<>();
        // The first count shown is the size of the argument list; later updates read
        // adapter.getSelector().
        tvSelectorId.setText(String.format(getString(R.string.selector_id), tagList.size()));
        tvEnterSelectorId.setText(getString(R.string.selector_enter_id));

        adapter = new SelectorEmpIdAdapter(list);
        adapter.setHashMapSelector(tagList);
        rvRecycleview.setAdapter(adapter);
        // Each item click copies the adapter's selection back into tagList so the two stay in
        // step.
        adapter.setOnItemclickListener(position -> {
            //选择
            tagList.clear();
            tagList.addAll(adapter.getSelectorList());
            tvSelectorId.setText(String.format(getString(R.string.selector_id), adapter.getSelector()));
            tvEnterSelectorId.setText(getString(R.string.selector_enter_id));
        });

        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Page 0 is requested before the scroll listener is added.
        getUidInBillpost(count);
        rvRecycleview.addOnScrollListener(onScrollListener);
        Util.setSwipeLayoutResources(srl_layout);
        srl_layout.setOnRefreshListener(this);
    }

    /**
     * 回去emp各种状态的情况
     */

    private void getUidInBillpost(int count) {
        // The raw body is not handled in this callback; it goes to the handler as message 1, and
        // the handler calls handlerData.
        HttpManager.getInstance().getUidInBillpost(count, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                Message message = handler.obtainMessage();
                message.obj = response;
                message.what=1;
                handler.sendMessage(message);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A request aborted with "Canceled", as the cancelTag call in onDestroyView can
                // cause, is dropped without a message; any other failure becomes message 2, which
                // shows an error toast.
                if("Canceled".equals(e.getMessage())){
                    return;
                }
                Log.e(TAG, "error"+e.getMessage());
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The pending page request is cancelled by its tag on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.getInstance().cancelTag("get-u-ids-in-billpost");
            }
        }).start();
    }

    public static SelectorEmpIdFragment newInstance(ArrayList<String> list) {
        SelectorEmpIdFragment fragment = new SelectorEmpIdFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * EventBus calls this on the main thread. SEND_UIDS_DATA_FINISH closes the fragment, and
     * UPDATA_UIDS_DATA replaces the whole selection with the posted list.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case SEND_UIDS_DATA_FINISH:
                //添加结束
                closeFragment();
                break;
            case UPDATA_UIDS_DATA:
                //更新uid记录
                ArrayList<String> uids = (ArrayList<String>) event.getObject();
                tagList.clear();
                tagList.addAll(uids);
                // Clearing the adapter's map before loading it again removes picks that are not in
                // the new list.
                adapter.getHashMap().clear();
                adapter.setHashMapSelector(uids);
                adapter.notifyDataSetChanged();
                tvSelectorId.setText(String.format(getString(R.string.selector_id), adapter.getSelector()));
                tvEnterSelectorId.setText(getString(R.string.selector_enter_id));


                break;
        }
    }

    private void closeFragment() {
        ((InventoryTableActivity) getActivity()).getSupportFragmentManager().popBackStack();
    }


    /**
     * 这里的count 是页码，每次滑到底加一
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false once the bottom is reached. For example, after page
            // 0 has loaded, reaching the bottom sets count to 1 and requests page 1. An empty list
            // blocks paging when page 0 returned nothing.
            if (!recyclerView.canScrollVertically(1)) {
                if (list.size() == 0) return;
                count++;
                getUidInBillpost(count);
            }
        }
    };


    @Override
    public void onRefresh() {
        //重新下载数据
        count = 0;
        // The spinner is hidden at once rather than when the response arrives. Setting count back
        // to 0 makes handlerData clear list before it merges the new rows.
        srl_layout.setRefreshing(false);
        getUidInBillpost(count);
    }

    private void handlerData(String response) {

        UidListEntity uidListEntity = new Gson().fromJson(response, UidListEntity.class);
        // Parsing happens first; if the fragment has already left its activity, the result is
        // dropped without touching views.
        if(getActivity() == null){
            //activity 退出的情况
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Code 0 shows the failure response, 1 merges the rows, 3 opens the login dialog, and
            // any other code is ignored.
            switch (uidListEntity.code) {
                case 0:
                    ToastUtil.showFailMessage(response);
                    break;
                case 1:
                    // A count of 0 means the first page or a refresh, so the old rows are replaced
                    // instead of added to.
                    if (count == 0) {
                        list.clear();
                    }

                    list.addAll(uidListEntity.u_ids);
                    list.addAll(uidListEntity.u_ids);
                    // Keeps the first copy of each UID in its order: [A,B,A,C] becomes [A,B,C].
                    // Each contains call scans list2, so the cost grows with the square of the
                    // list size.
                    List<String> list2 = new ArrayList<>();
                    for (String s : list) {
                        if (!list2.contains(s)) {
                            list2.add(s);
                        }
                    }
                    list.clear();
                    list.addAll(list2);
                    adapter.notifyDataSetChanged();
                    // "No more data" is shown only when a later page leaves list empty.
                    if (count > 0) {
                        if (list.size() == 0) {
                            ToastUtil.showToast("没有更多数据");
                        }
                    }
                    break;
                case 3:
                    DialogUtils.showLoginDialog(getActivity(), response);
                    break;
                default:
                    break;
            }
        });
    }

    public void addChooseUID(String text) {

        // The id is upper-cased so typed or scanned text matches list entries. For example, with
        // list [A,B,C] and tagList [C], the text "b" gives B, so tagList becomes [B,C] and list
        // becomes [B,A,C].
        String uid = text.toUpperCase();
        //添加id号
        if(list.contains(uid)){
            if(tagList.contains(uid)){
                //移动位置
                tagList.remove(tagList.indexOf(uid));
                tagList.add(0,uid);

            }else{
                //添加到首位
                tagList.add(0,uid);
            }
            //移动位置
            list.remove(list.indexOf(uid));
            list.add(0,uid);
        }else{
            tagList.add(0,uid);
            list.add(0,uid);
        }
        // The adapter's selection is rebuilt from tagList, so the row moved to the front shows as
        // picked.
        adapter.getHashMap().clear();
        adapter.setHashMapSelector(tagList);
        adapter.notifyDataSetChanged();
        tvSelectorId.setText(String.format(getString(R.string.selector_id),adapter.getSelector()));
    }

    static class MyHandler extends BaseHandler<SelectorEmpIdFragment>{

        public MyHandler(SelectorEmpIdFragment target) {
            super(target);
        }

        @Override
        public void handlerData(SelectorEmpIdFragment fragment, Message msg) {
            // Message 1 carries the response string and message 2 signals a network failure.
            switch (msg.what){
                case 1:
                    fragment.handlerData((String)msg.obj);
                    break;
                case 2:
                    ToastUtil.showErrorMessage();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message (null token) stops a queued response from reaching
        // handlerData after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
