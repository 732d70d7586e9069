/*
 * Shows one type of the user's service payment records as a paged list with pull-to-refresh.
 * onCreateView inflates and binds the views, sets up the adapter and the refresh and scroll
 * listeners, then asks for page 0. loadData fetches page slideCount for recordType and, on the UI
 * thread, replaces the list for page 0 or appends to it for later pages. slideCount, isCanLoadMore
 * and isLoadingMore are shared by the scroll listener, onRefresh and the callbacks, and together
 * decide which page is asked for next. Tapping a row opens the details screen for that record.
 */
package com.melreza.d3.fragment.personcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.personcenter.OrderCenterDetailsActivity;
import com.melreza.d3.adapter.OrderCenterAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AllOrderCenterFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_view)   //下拉刷新进图
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.iv_no_data)     //没数据时候界面
    View noData;
    private View rootView;

    /**
     * Set only from the last response: true when that page held at least 10 records. It starts
     * false, so reaching the end before a full page arrives only shows the no-more-data toast.
     */
    private boolean isCanLoadMore;
    /**
     * Zero-based page index sent with each request; page 0 replaces the list, later pages are
     * appended.
     */
    private int slideCount = 0;
    /** True while a further page is asked for, so more end-of-list events ask for no other page. */
    private boolean isLoadingMore;

    /**
     * Record type sent to the server; it is also kept in the arguments so it survives the fragment
     * being recreated.
     */
    public int recordType = 0;
    private List<RecordListBean.ServicePayRecordListBean> list = new ArrayList<>();
    private OrderCenterAdapter mAdapter;

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Writes recordType both to the field and to the arguments Bundle, because a fragment the
     * system recreates is built with the no-argument constructor and gets back only its arguments,
     * which onCreateView reads.
     */
    public static AllOrderCenterFragment getInstance(int recordType) {
        AllOrderCenterFragment fragment = new AllOrderCenterFragment();
        fragment.recordType = recordType;
        Bundle args = new Bundle();
        args.putInt("recordType", recordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The argument wins over the field; the field is only the fallback default.
        if (getArguments() != null)
            recordType = getArguments().getInt("recordType", recordType);
        rootView = inflater.inflate(R.layout.recylerview, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        loadData(recordType);
        return rootView;
    }

    private void initView() {
        // The adapter is given list, which loadData clears and fills before calling
        // notifyDataSetChanged.
        mAdapter = new OrderCenterAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // 设置每个item点击事件
        mAdapter.setOnItemClickListener(this);

        LogUtils.d( " adapter.getData() size" + mAdapter.getData().size());
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The end is reached when the last attached child's bottom equals the list's
                // bottom minus its padding and that child holds the adapter's last position.
                View lastVisibleView = rv.getLayoutManager().getChildAt(rv.getLayoutManager().getChildCount()-1);
                if (lastVisibleView == null) return;
                int lastBottom = lastVisibleView.getBottom();
                int rvBottom = rv.getBottom() - rv.getPaddingBottom();
                int lastPosition = rv.getLayoutManager().getPosition(lastVisibleView);
                if (lastBottom == rvBottom && lastPosition == rv.getLayoutManager().getItemCount()-1) {
                    LogUtils.d( "滑动到底了");
                    // slideCount is raised before the request so loadData asks for the next page;
                    // isLoadingMore blocks repeated scroll events until the callback clears it.
                    if (isCanLoadMore && !isLoadingMore) {
                        isLoadingMore = true;
                        slideCount++;
                        loadData(recordType);
                    } else if (!isCanLoadMore) {
                        ToastUtil.showToast("没有更多数据了");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the callback clear list before adding, so a refresh replaces all
        // loaded pages.
        slideCount = 0;
        loadData(recordType);
    }

    /**
     * 加载数据
     * @param recordType 订单类型
     */
    public void loadData(int recordType) {
        // Stores the type passed in, so later pages and refreshes use it.
        this.recordType = recordType;
        HttpManager.getInstance().getMyServicePayRecordList(recordType, slideCount, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("订单" + response);
                // All view and list changes are posted to the UI thread; the returned null goes on
                // to StringCallback.onResponse, which ignores it.
                UiUtils.runOnUiThread(() -> {
                    // Cleared before the view check so paging is not left blocked when the view is
                    // gone; refreshLayout is null after onDestroyView unbinds.
                    isLoadingMore = false;
                    if (refreshLayout == null) return;
                    refreshLayout.setRefreshing(false);
                    RecordListBean bean = GsonUtils.getInstance().fromJsonOrNull(response, RecordListBean.class);
                    if (bean == null) {
                        ToastUtil.showErrorMessage();
                        return;
                    }
                    if (bean.getCode() == 1) {
                        if (bean.getService_pay_record_list() != null && bean.getService_pay_record_list().size() > 0) {
                            // A page of fewer than 10 records is taken as the last one: 7 records
                            // set isCanLoadMore false, 10 set it true.
                            if (bean.getService_pay_record_list().size() < 10)
                                isCanLoadMore = false;
                            else
                                isCanLoadMore = true;

                            if (slideCount == 0) list.clear();
                            list.addAll(bean.getService_pay_record_list());
                            mAdapter.notifyDataSetChanged();

                            if (noData.getVisibility() == View.VISIBLE)
                                noData.setVisibility(View.GONE);
                            if (refreshLayout.getVisibility() == View.GONE)
                                refreshLayout.setVisibility(View.VISIBLE);

                        } else if (slideCount > 0) {
                            // A further page with no records ends paging; the loaded ones stay.
                            isCanLoadMore = false;
                        } else {
                            // An empty first page hides the list and shows the no-data view; list
                            // itself is left as it was.
                            if (noData.getVisibility() == View.GONE)
                                noData.setVisibility(View.VISIBLE);
                            if (refreshLayout.getVisibility() == View.VISIBLE)
                                refreshLayout.setVisibility(View.GONE);
                        }

                    } else if (bean.getCode() == 3) {
                        if (getActivity() != null)
                            DialogUtils.showLoginDialog(getActivity(), response);
                    } else {
                        if (!StringUtils.isEmpty(bean.getMessage()))
                            ToastUtil.showToast(bean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(() -> {
                    isLoadingMore = false;
                    if (refreshLayout == null) return;
                    refreshLayout.setRefreshing(false);
                    ToastUtil.showErrorMessage();
                    // A further page that fails leaves the loaded records shown, to be asked for again.
                    if (slideCount > 0) {
                        // Undoes the increment from the scroll listener, so the next scroll to the
                        // end asks for the same page: a failed page 2 drops slideCount to 1, and
                        // the next end-of-list event raises it back to 2.
                        slideCount--;
                        return;
                    }
                    if (noData.getVisibility() == View.GONE)
                        noData.setVisibility(View.VISIBLE);
                    if (refreshLayout.getVisibility() == View.VISIBLE)
                        refreshLayout.setVisibility(View.GONE);
                });

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels pending requests under this tag; unbinding first nulls the views, which the
        // callbacks check before touching anything.
        OkHttpUtils.getInstance().cancelTag("getMyServicePayRecordList");
        rootView = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() != null) {
            LogUtils.d("position"+ position);
            Bundle bundle = new Bundle();
            // position indexes list, the list the adapter was given; the record's id, paid and
            // canceled flags and unit ids go to the details screen.
            bundle.putInt("id", list.get(position).getId());
            bundle.putInt("have_paid", list.get(position).getHave_paid());
            bundle.putInt("have_canceled", list.get(position).getHave_canceled());
            bundle.putIntegerArrayList("unit_ids", list.get(position).getUnit_ids());
            ActUtil.toActiviy(getActivity(), OrderCenterDetailsActivity.class, bundle);
        }
    }
}
