/*
 * Shows one service pay record: its number, term, price, creation time, type_rate_option label and
 * monitor list, plus either a pay-now countdown or a renew action. initData reads the have_paid
 * and have_canceled extras to set up the bottom area and starts loadData. loadData fetches the
 * record by the id extra and, on the UI thread, hands a code-1 reply to setViewData. setViewData
 * fills the views and trims long monitor lists behind the check-all row. For an unpaid order it
 * also runs a 30-minute countdown from the creation time, which closes the screen when it ends.
 */
package com.melreza.d3.activity.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.activity.renew.PayCenterActivity;
import com.melreza.d3.activity.renew.WriteOrderActivity;
import com.melreza.d3.activity.renew.WriteUnitOrderActivity;
import com.melreza.d3.adapter.OrderCenterDetailsAdapter;
import com.melreza.d3.entity.RecordEntity;
import com.melreza.d3.entity.RecordListDetailBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

public class OrderCenterDetailsActivity extends AbstractActivity {
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.im_title_right)
    View ivRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.rv_order_details)
    RecyclerView recyclerView;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_order_term)
    TextView tv_order_term;
    @Bind(R.id.tv_order_money)
    TextView tv_order_money;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_type_rate_option)
    TextView tv_type_rate_option;
    @Bind(R.id.bt_pay_again)
    Button btPayAgain;
    @Bind(R.id.tv_time_countdown)
    TextView tvTimeCountdown;
    @Bind(R.id.ll_check_all)
    View checkAll;
    @Bind(R.id.ll_countdown_time)
    View llCountdownTime;
    @Bind(R.id.ll_pay_again)
    View ll_pay_again;

    private OrderCenterDetailsAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<RecordListDetailBean.RecordDetailBean.MonitorListBean> list;
    /**
     * Formats only minutes and seconds; onTick writes the hour part as a fixed 00, which fits a
     * countdown never longer than 30 minutes.
     */
    private SimpleDateFormat mDateFormat;
    private CountDownTimer downTimer;
    /**
     * The last reply whose record detail was present, and null until then, which the pay button
     * checks before acting.
     */
    private RecordListDetailBean bean;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("订单详情");
        ivRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        mDateFormat = new SimpleDateFormat("mm:ss", new Locale("zh", "CN"));
        mAdapter = new OrderCenterDetailsAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // The request starts before the extras below are read, and the countdown check in
        // setViewData depends on the visibility set there.
        loadData();
        // A missing extra gives -1, so only an explicit have_paid of 0 changes the bottom area,
        // and any other value keeps the layout's own state.
        int have_paid = getIntent().getIntExtra("have_paid", -1);
        int have_canceled = getIntent().getIntExtra("have_canceled", -1);
        // An unpaid, cancelled order hides the pay area. An unpaid order that is not cancelled
        // shows the countdown and relabels the button, and onClick reads that label to choose
        // paying over renewing.
        if (have_paid == 0) {
            if (have_canceled == 1) {
                ll_pay_again.setVisibility(View.GONE);
            } else {
                llCountdownTime.setVisibility(View.VISIBLE);
                btPayAgain.setText("立即支付");
            }
        }
    }

    private void loadData() {
        int order_center_id = getIntent().getIntExtra("id", -1);
        // Without an id extra no request is made, so setViewData never runs.
        if (order_center_id == -1) return;
        HttpManager.getInstance().getServicePayRecordDetail(order_center_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("订单详情" + response);
                OrderCenterDetailsActivity.this.runOnUiThread(() -> {
                    // Views are unbound after onDestroy, so a late reply is dropped.
                    if (tv_order_number == null) return;
                    RecordListDetailBean detailBean = GsonUtils.getInstance().fromJson(response, RecordListDetailBean.class);
                    // Code 3 opens the login dialog with the raw reply, and any other code besides
                    // 1 shows the server message.
                    if (detailBean.getCode() == 1) {
                        setViewData(detailBean);
                    } else if (detailBean.getCode() == 3) {//未登陆
                        DialogUtils.showLoginDialog(OrderCenterDetailsActivity.this, response);
                    } else ToastUtil.showToast(detailBean.getMessage());
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                OrderCenterDetailsActivity.this.runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setViewData(RecordListDetailBean detailBean) {
        // A reply without record detail changes nothing, bean included, so bean keeps its earlier
        // value.
        if (detailBean.getRecord_detail() == null) return;
        bean = detailBean;
        tv_order_number.setText(detailBean.getRecord_detail().getOut_trade_no());
        tv_order_term.setText(detailBean.getRecord_detail().getYear_rate_option() + "年");
        tv_order_money.setText(Util.changeF2Y(detailBean.getRecord_detail().getTotal_price()) + "元");
        tv_order_time.setText(detailBean.getRecord_detail().getCreate_time());
        // Options other than 1, 2 and 3 leave the text as it was.
        if (detailBean.getRecord_detail().getType_rate_option() == 1) {
            tv_type_rate_option.setText("App推送");
        } else if (detailBean.getRecord_detail().getType_rate_option() == 2) {
            tv_type_rate_option.setText("App推送+短信推送");
        } else if (detailBean.getRecord_detail().getType_rate_option() == 3) {
            tv_type_rate_option.setText("App推送+短信推送+电话通知");
        }
        if (detailBean.getRecord_detail().getMonitor_list() != null) {
            list.clear();
            // Lists of more than 10 alternate on each load. When checkAll is hidden, the first 10
            // are shown and the row appears. A tap on the row reloads, and with the row now
            // visible the full list is shown and the row hides. For 15 monitors, the first load
            // shows 10 and the next shows all 15. Ten or fewer always show in full with the row
            // hidden.
            if (detailBean.getRecord_detail().getMonitor_list().size() > 10) {
                if (checkAll.getVisibility() == View.GONE) {
                    checkAll.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 10; i++) {
                        list.add(detailBean.getRecord_detail().getMonitor_list().get(i));
                    }
                } else {
                    list.addAll(detailBean.getRecord_detail().getMonitor_list());
                    if (checkAll.getVisibility() == View.VISIBLE) {
                        checkAll.setVisibility(View.GONE);
                    }
                }
            } else {
                list.addAll(detailBean.getRecord_detail().getMonitor_list());
                if (checkAll.getVisibility() == View.VISIBLE) {
                    checkAll.setVisibility(View.GONE);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // The deadline is 30 minutes (1,800,000 ms) after the creation time; an order created 10
        // minutes ago leaves 1,200,000 ms, which onTick shows as 00:20:00.
        long timeOut = (1000 * 60 * 30) + Util.convertTimeToLong(detailBean.getRecord_detail().getCreate_time());
        long count_time_time = timeOut - System.currentTimeMillis();
        // Past the deadline, or where initData showed no countdown (a paid or cancelled order),
        // no timer starts, and the countdown text keeps its layout value.
        if (count_time_time <= 0) return;
        if (llCountdownTime.getVisibility() != View.VISIBLE) return;
        // A reload through checkAll runs this again, so any earlier timer is cancelled before a
        // new one replaces it.
        if (downTimer != null) downTimer.cancel();
        // The duration is measured afresh from the current time, and the timer ticks once a
        // second.
        downTimer = new CountDownTimer(timeOut - System.currentTimeMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The field is null once the views are unbound, so a tick after destruction is
                // ignored.
                if (tvTimeCountdown != null) {
                    tvTimeCountdown.setText("00:" + mDateFormat.format(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                // When the payment window runs out, the screen closes.
                finish();
            }
        };
        downTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_center_details;
    }

    @OnClick({R.id.iv_return_image, R.id.ll_check_all, R.id.bt_pay_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_check_all:
                loadData();
                break;
            case R.id.bt_pay_again:
                // The label set in initData marks an unpaid, uncancelled order, and any other
                // label leads to renewing.
                if ("立即支付".equals(btPayAgain.getText().toString())) {
                    // Without loaded details there is nothing to pay yet.
                    if (bean == null) break;
                    Bundle bundle = new Bundle();
                    RecordEntity recordEntity = new RecordEntity();
                    // PayCenterActivity receives the price and the record id in a RecordEntity
                    // under data, and the creation time under time.
                    recordEntity.setTotal_price(bean.getRecord_detail().getTotal_price());
                    recordEntity.setService_pay_record_id(getIntent().getIntExtra("id", -1));
                    bundle.putSerializable("data", recordEntity);
                    bundle.putString("time", bean.getRecord_detail().getCreate_time());
                    ActUtil.toActiviy(OrderCenterDetailsActivity.this, PayCenterActivity.class, bundle);
                } else {
                    // With a non-empty unit_ids extra, the renewal goes to WriteUnitOrderActivity
                    // with those ids. Otherwise WriteOrderActivity gets the record id as the
                    // string oldId, which is "-1" when the id extra is missing.
                    if (getIntent().getIntegerArrayListExtra("unit_ids") != null && getIntent().getIntegerArrayListExtra("unit_ids").size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putIntegerArrayList("data", getIntent().getIntegerArrayListExtra("unit_ids"));
                        ActUtil.toActiviy(OrderCenterDetailsActivity.this, WriteUnitOrderActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("oldId", String.valueOf(getIntent().getIntExtra("id", -1)));
                        ActUtil.toActiviy(OrderCenterDetailsActivity.this, WriteOrderActivity.class, bundle);
                    }
                }
                // Every path that opens another screen closes the detail screen.
                OrderCenterDetailsActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling the timer stops further ticks and keeps onFinish from calling finish on a
        // destroyed screen.
        if (downTimer != null) downTimer.cancel();
    }
}
