/*
 * Lists service pay records whose invoice id is 0 so the user can pick some and move on to
 * invoicing them. Pages of ten come from HttpManager: onRefresh and onResume start at page 0, and
 * the scroll listener asks for the next page when the last row sits flush with the list bottom.
 * loadData's callback merges each page into list on the UI thread, and after a page-0 reload it
 * restores earlier picks by id. Selection lives as flags on the records. selectAll and
 * onItemChildClick recompute the count, the total, the button state and the summary text from
 * those flags, and bt_next passes the picked records on.
 */
package com.melreza.d3.activity.personcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.ReceiptAdapter;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 列出订单
 */
public class ReceiptListActivity extends AbstractActivity implements BaseQuickAdapter.OnItemChildClickListener,SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_receipt_list)
    RecyclerView recyclerView;
    /**
     * Adapter over list; the same list instance is changed and then announced with
     * notifyDataSetChanged, so the field must not be reassigned.
     */
    private ReceiptAdapter mAdapter;
    /**
     * Rows shown across all loaded pages, in response order; only records whose invoice id is 0
     * are added to it.
     */
    private List<RecordListBean.ServicePayRecordListBean> list;
    /**
     * Snapshot of selected records, rebuilt by getSelectList from the flags in list. It outlives
     * the page-0 clear so selections can be restored, and it is what bt_next sends.
     */
    private ArrayList<RecordListBean.ServicePayRecordListBean> selectList;
    private  int selectReceipt = 0;//已选中的数量
    private int selectMoneyTotal;//已选中金额的总数
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.bt_next)
    Button btNext;//去开票
    @Bind(R.id.iv_receipt_all)
    ImageView btAll;//全选
    @Bind(R.id.tv_select_order)
    TextView tvSelectOrder;
    /**
     * Toggled by either select-all view; while true, every page that loads is fully selected
     * through selectAll.
     */
    private boolean isSelectAll = false;
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.iv_no_data)
    View noData;
    /**
     * Used only for the first summary text, where count and total are both 0; later summaries go
     * through Util.changeF2Y.
     */
    private DecimalFormat df;

    private int slideCount = 0;//滑到的页数。后台分页
    private boolean isCanLoadMore;//是否可以加载更多
    /** True while a further page is asked for, so more end-of-list events ask for no other page. */
    private boolean isLoadingMore;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("按订单开票");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        selectList = new ArrayList<>();
        mAdapter = new ReceiptAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        df = new DecimalFormat("######0.00");
        tvSelectOrder.setText(Html.fromHtml("<font color='#FC7B3A'>" + selectReceipt + "</font>个订单,共<font color='#FC7B3A'>" + df.format(selectMoneyTotal) + "</font>元"));
        refreshLayout.setOnRefreshListener(this);
        // Checks for the end of the list on every scroll. The last laid-out child must be the
        // adapter's last item, and its bottom must equal the list bottom minus padding. With 20
        // rows loaded, that means position 19 sitting flush; a partly hidden last row does not
        // count.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getChildAt(count - 1) is the last child currently laid out; with no children it
                // gives null and the check stops.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if(lastChildView == null){
                    return;
                }
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);

                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    LogUtils.d("滑动到底了");
                    // isLoadingMore keeps repeated scroll events from requesting a page twice, and
                    // both callbacks clear it. Once no more pages exist, each bottom scroll shows
                    // a toast instead.
                    if(isCanLoadMore && !isLoadingMore){
                        isLoadingMore = true;
                        // The page number moves on before the request; onError steps it back if
                        // the request fails.
                        slideCount++;
                        loadData();
                    }else if(!isCanLoadMore){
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
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 as a pull-to-refresh does.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt;
    }

    @OnClick({R.id.iv_return_image,R.id.bt_next,R.id.tv_receipt_all, R.id.iv_receipt_all})
    @Override
    public void onClick(View v) {
        // Both select-all views flip the same flag, so a tap on either switches between selecting
        // and clearing every loaded record.
        switch (v.getId()){
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.iv_receipt_all:
            case R.id.tv_receipt_all:
                //全选
                isSelectAll = !isSelectAll;
                selectAll();
                break;
            case R.id.bt_next:
                //去开票
                Bundle bundle = new Bundle();
                // getSelectList rebuilds the selection from the current flags just before sending,
                // so the bundle holds exactly the checked records. total is the running
                // selectMoneyTotal passed through Util.changeF2Y.
                bundle.putParcelableArrayList("data",getSelectList());
                bundle.putString("total",Util.changeF2Y(selectMoneyTotal));
                ActUtil.toActiviy(this,ReceiptByOrderActivity.class,bundle);
                break;
        }
    }

    /**
     * Fetches page slideCount: page 0 replaces list and later pages append. The parse callback
     * posts all its work to the UI thread, so list, flags and views are only touched there,
     * alongside the scroll and click handlers.
     */
    private void loadData(){
        HttpManager.getInstance().getMyServicePayRecordList(3, slideCount,new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                LogUtils.d("订单"+response);
                UiUtils.runOnUiThread(() ->{
                            isLoadingMore = false;
                            // After onDestroy, unbind has set the bound fields to null, so a late
                            // response stops here without touching views.
                            if(refreshLayout == null) return;
                            refreshLayout.setRefreshing(false);
                            // fromJsonOrNull gives null for a body that does not parse, which
                            // shows the generic error.
                            RecordListBean bean = GsonUtils.getInstance().fromJsonOrNull(response, RecordListBean.class);
                            if(bean == null){
                                ToastUtil.showErrorMessage();
                                return;
                            }
                            // Code 1 is treated as data, and code 3 passes the raw response to
                            // DialogUtils.showLoginDialog. Any other code shows the server message
                            // if it is not empty.
                            if(bean.getCode() == 1){
                                if(bean.getService_pay_record_list() != null && bean.getService_pay_record_list().size() > 0){
                                    //判断是否有更多数据加载
                                    if(bean.getService_pay_record_list().size() < 10){
                                        isCanLoadMore = false;
                                    }else {
                                        isCanLoadMore = true;
                                    }
                                    if(slideCount == 0){
                                        // Runs before the clear so selectList still holds the
                                        // records picked in the old list.
                                        getSelectList();
                                        list.clear();
                                    }
                                    // Only records whose invoice id is 0 are added, so a page can
                                    // add fewer rows than it returned, or none.
                                    for(RecordListBean.ServicePayRecordListBean servicePayRecordListBean : bean.getService_pay_record_list()){
                                        if(servicePayRecordListBean.getInvoice_id() == 0){
                                            list.add(servicePayRecordListBean);
                                        }
                                    }
                                    if(isSelectAll){
                                        // With select-all on, the new rows are selected too, and
                                        // count and total are recomputed over the whole list.
                                        selectAll();
                                    }else{
                                        // Selections are restored by matching ids, and only after
                                        // a page-0 reload; count, total and button then follow the
                                        // restored records.
                                        if(slideCount == 0 && selectList.size() > 0){
                                            selectReceipt = 0;
                                            selectMoneyTotal = 0;
                                            for(int i = 0;i<selectList.size();i++){
                                                for(int j = 0;j < list.size();j++){
                                                    // Matching is by id because each reload parses fresh
                                                    // record objects. Each match adds one to the count
                                                    // and its price to the total: two earlier picks
                                                    // priced 500 and 1200, found again, give 2 and 1700.
                                                    if(selectList.get(i).getId() == list.get(j).getId()){
                                                        list.get(j).setSelect(true);
                                                        selectReceipt++;
                                                        selectMoneyTotal += list.get(j).getTotal_price();
                                                    }
                                                }
                                            }
                                            btNext.setEnabled(selectReceipt > 0);
                                            btNext.setBackgroundResource(selectReceipt > 0 ? R.drawable.bt_wisdom_login : R.drawable.bt_e0e0e0_5);
                                            tvSelectOrder.setText(Html.fromHtml("<font color='#FC7B3A'>"+selectReceipt+"</font>个订单,共<font color='#FC7B3A'>"+Util.changeF2Y(selectMoneyTotal)+"</font>元"));
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // The list can still be empty after a non-empty page when
                                    // every record had a nonzero invoice id.
                                    if(list.size() <= 0){
                                        showNoData(true);
                                    }else {
                                        showNoData(false);
                                    }
                                } else{
                                    // An empty page means there is no more data. Only an empty
                                    // page 0 hides the list; later ones keep loaded records shown.
                                    isCanLoadMore = false;
                                    if(slideCount == 0){
                                        showNoData(true);
                                    }
                                }
                            }else if (bean.getCode() == 3) {
                                DialogUtils.showLoginDialog(ReceiptListActivity.this, response);
                            } else {
                                if(!StringUtils.isEmpty(bean.getMessage()))
                                    ToastUtil.showToast(bean.getMessage());
                            }
                        }
                );
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(()->{
                                    isLoadingMore = false;
                                    // Same destroyed-screen guard as on the success path;
                                    // isLoadingMore is cleared before it.
                                    if(refreshLayout == null) return;
                                    refreshLayout.setRefreshing(false);
                                    ToastUtil.showErrorMessage();
                                    // A failed further page is given back so the next scroll asks
                                    // for it again. The no-data view shows only for an empty list.
                                    if(slideCount > 0){
                                        slideCount--;
                                    }
                                    if(list.size() <= 0){
                                        showNoData(true);
                                    }
                });
                }
        });
    }

    /**
     * Swaps between the empty-state view and the refresh layout holding the list. Each visibility
     * is set only when it differs, so repeated calls change nothing.
     */
    private void showNoData(boolean show){
        if(show){
            if (noData.getVisibility() == View.GONE){
                noData.setVisibility(View.VISIBLE);
            }
            if (refreshLayout.getVisibility() == View.VISIBLE){
                refreshLayout.setVisibility(View.GONE);
            }
        }else {
            if (noData.getVisibility() == View.VISIBLE){
                noData.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() == View.GONE){
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds selectList in place from the flags in list and returns that same instance, so the
     * caller and the field share one list.
     */
    private ArrayList<RecordListBean.ServicePayRecordListBean> getSelectList(){
        selectList.clear();
        for(RecordListBean.ServicePayRecordListBean servicePayRecordListBean : list){
            if(servicePayRecordListBean.isSelect()){
                selectList.add(servicePayRecordListBean);
            }
        }
        return selectList;
    }

    /**
     * 全选设置选中状态
     */
    private void selectAll(){
        // With nothing loaded it returns before touching the button or icon, even though the
        // caller has already toggled isSelectAll.
        if(list.size() <= 0){
            return;
        }
         selectReceipt = 0;
         selectMoneyTotal = 0;
        // Sets every record's flag to isSelectAll. Count and total are summed only when selecting,
        // so clearing leaves both at 0.
        for(RecordListBean.ServicePayRecordListBean servicePayRecordListBean : list){
            servicePayRecordListBean.setSelect(isSelectAll);
            if(isSelectAll){
                selectReceipt ++;
                selectMoneyTotal += servicePayRecordListBean.getTotal_price();
            }
        }
        // list is not empty here, so selecting always gives a count above 0, and the button can
        // follow the flag alone.
        if(isSelectAll){
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bt_wisdom_login);
            btAll.setImageResource(R.mipmap.ic_receipt_select);
        }else{
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bt_e0e0e0_5);
            btAll.setImageResource(R.mipmap.ic_receipt_nomal1);
        }
        tvSelectOrder.setText(Html.fromHtml("<font color='#FC7B3A'>"+selectReceipt+"</font>个订单,共<font color='#FC7B3A'>"+Util.changeF2Y(selectMoneyTotal)+"</font>元"));
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        ButterKnife.unbind(this);
    }

    /**
     * Set by onItemChildClick while it scans for any selected record, and read only there.
     */
    private boolean isAnySelect;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the row view ll_receipt_item change selection; other child clicks do
        // nothing here.
        if(view.getId() == R.id.ll_receipt_item){
            isAnySelect = false;
            selectReceipt = 0;
            selectMoneyTotal = 0;
            list.get(position).setSelect(!list.get(position).isSelect());
            if(!list.get(position).isSelect()){
                isSelectAll = false;
                btAll.setImageResource(R.mipmap.ic_receipt_nomal1);
            }
            // Only the tapped row is redrawn. The scan below rebuilds count and total from scratch
            // over every record: picks priced 300 and 450 give 2 orders and 750 before
            // Util.changeF2Y.
            mAdapter.notifyItemChanged(position);
            for(RecordListBean.ServicePayRecordListBean servicePayRecordListBean :list){
                if(servicePayRecordListBean.isSelect()){
                    isAnySelect = true;//有任意选中的
                    selectReceipt++;
                    selectMoneyTotal += servicePayRecordListBean.getTotal_price();
                }
            }
            // The invoicing button is enabled only while at least one record is selected.
            // Deselecting a record above also ends select-all and resets its icon.
            if(isAnySelect){
                btNext.setEnabled(true);
                btNext.setBackgroundResource(R.drawable.bt_wisdom_login);
            }else{
                btNext.setEnabled(false);
                btNext.setBackgroundResource(R.drawable.bt_e0e0e0_5);
            }

            tvSelectOrder.setText(Html.fromHtml("<font color='#FC7B3A'>"+selectReceipt+"</font>个订单,共<font color='#FC7B3A'>"+Util.changeF2Y(selectMoneyTotal)+"</font>元"));
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 so loadData replaces the list; isCanLoadMore is then set again from
        // that page's size.
        slideCount = 0;
        loadData();
    }
}
