/*
 * Shows the service pay records tied to one invoice id, which arrives as the intent extra "id".
 * loadData shows a blocking progress dialog and requests the records by that id. On the UI thread,
 * it then replaces list and refreshes OrderCenterAdapter. initData starts the first load, and
 * pull-to-refresh repeats it. There is no paging: each load replaces the whole list.
 */
package com.melreza.d3.activity.personcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.OrderCenterAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReceiptOrderDetailsActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.rv_receipt_list)
    RecyclerView recyclerView;
    @Bind(R.id.header_line)
    View headerLine;
    private OrderCenterAdapter mAdapter;

    private List<RecordListBean.ServicePayRecordListBean> list;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("订单详情");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        list = new ArrayList<>();
        // The adapter wraps list itself; loadData clears and refills that instance rather than
        // replacing it.
        mAdapter = new OrderCenterAdapter(list,2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        loadData();
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_usually;
    }

    private void loadData(){
        // The dialog stays up until either callback dismisses it on the UI thread.
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        HttpManager.getInstance().getMyServicePayRecordListByInvoiceId(getIntent().getStringExtra("id"),new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(()->{
                    NetWorkDialog.getInstance(ReceiptOrderDetailsActivity.this).dismiss();
                    RecordListBean bean = GsonUtils.getInstance().fromJson(response,RecordListBean.class);
                    // Code 1 replaces the list, clearing it even when the response holds no
                    // records. Code 3 passes the raw response to DialogUtils.showLoginDialog, and
                    // other codes toast the message.
                    if(bean.getCode() == 1){
                        list.clear();
                        if(bean.getService_pay_record_list() != null && bean.getService_pay_record_list().size() > 0){
                            list.addAll(bean.getService_pay_record_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    }else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(ReceiptOrderDetailsActivity.this, response);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(()->{
                    ToastUtil.showErrorMessage();
                    NetWorkDialog.getInstance(ReceiptOrderDetailsActivity.this).dismiss();
                });
            }
        });
    }

    @OnClick(R.id.iv_return_image)
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_return_image){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once because the progress dialog that loadData shows takes its
        // place during the reload.
        refreshLayout.setRefreshing(false);
        loadData();
    }
}
