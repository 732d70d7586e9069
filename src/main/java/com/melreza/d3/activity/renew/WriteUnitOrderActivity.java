/*
 * Lets the user choose a service period of one to three years and one of three rate packages for
 * the units whose ids arrive in the "data" intent extra, shows each package's yearly rate and a
 * server-computed total, and submits the order. initData starts the rate, unit-list and
 * total-price requests. Each callback parses the JSON on the UI thread, treats code 1 as success
 * and code 3 as a login prompt. selectYearType and type_rate_option hold the current choice and
 * are sent together with uIds by both loadTotalPrice and commitOrder, so the previewed total and
 * the submitted order use the same values.
 */
package com.melreza.d3.activity.renew;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.WriteUnitOrderAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.RateBean;
import com.melreza.d3.entity.RecordEntity;
import com.melreza.d3.entity.WriteUnitsBean;
import com.melreza.d3.entity.WriteUnitsTotalEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Also acts as the adapter's item-click listener, so tapping a unit row opens that unit's device
 * screen.
 */
public class WriteUnitOrderActivity extends AbstractActivity implements BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.bt_one_year)
    Button oneYear;

    @Bind(R.id.bt_two_year)
    Button twoYear;

    @Bind(R.id.bt_three_year)
    Button threeYear;

    @Bind(R.id.rv_order_list)
    RecyclerView recyclerView;

    private WriteUnitOrderAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter, so loadUnits refills it in place and then calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private List<WriteUnitsBean.UnitsBean> list;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;

    @Bind(R.id.tv_price)
    TextView tvPrice;
    /**
     * Unit ids taken from the "data" intent extra. They are sent unchanged as "unit_ids" in the
     * unit-list, total-price and order requests.
     */
    private ArrayList<Integer> uIds;
    @Bind(R.id.header_line)
    View headerLine;

    @Bind(R.id.rl_sixty)
    RelativeLayout rlSixty;

    @Bind(R.id.rl_forty)
    RelativeLayout rlForty;

    @Bind(R.id.rl_twenty)
    RelativeLayout rlTwenty;

    /**
     * Rate options returned by loadData, assigned only on code 1. They are used only to fill the
     * rate labels.
     */
    private RateBean.RateOptionBean data;


    @Bind(R.id.tv_sixty_content)
    TextView sixtyContent;

    @Bind(R.id.tv_forty_content)
    TextView fortyContent;

    @Bind(R.id.tv_twenty_content)
    TextView twentyContent;

    @Bind(R.id.tv_sixty)
    TextView sixty;

    @Bind(R.id.tv_forty)
    TextView forty;

    @Bind(R.id.tv_twenty)
    TextView twenty;
    @Bind(R.id.tv_four_g_hint)
    TextView tvFourGHint;
    /**
     * Year option sent as "year_rate_option". The year buttons pass 1, 2 or 3, and the default of
     * 1 matches the one-year button that loadData highlights.
     */
    private int selectYearType = 1;
    /**
     * Package option sent as "type_rate_option". The starting value of 0 is replaced by 3 in
     * initData, through setPackageBg(1), before the first total request is built.
     */
    private int type_rate_option = 0;
    private String unit_id;
    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("填写订单");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the adapter so both share one instance. The load callbacks only ever
        // clear and refill it.
        list = new ArrayList<>();
        uIds = getIntent().getIntegerArrayListExtra("data");
        loadData();
        loadUnits();
        mAdapter = new WriteUnitOrderAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Must come before loadTotalPrice so that the first total request already carries
        // type_rate_option 3 instead of 0.
        setPackageBg(1);
        loadTotalPrice();
    }

    private void loadUnits() {
        // Serialized as {"unit_ids":[...]} for the request body.
        Map<String, ArrayList<Integer>> map = new HashMap<>();
        map.put("unit_ids", uIds);
        HttpManager.getInstance().getUnitsListForServicePay(GsonUtils.getInstance().toJson(map), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                // The JSON is parsed and the list and adapter are updated inside runOnUiThread,
                // because adapter notification and view changes must happen on the main thread.
                runOnUiThread(() -> {
                    WriteUnitsBean writeUnitsBean = GsonUtils.getInstance().fromJson(response, WriteUnitsBean.class);
                    if (writeUnitsBean.getCode() == 1) {
                        // clear then addAll replaces the rows instead of appending, so a repeated
                        // load does not duplicate units.
                        list.clear();
                        list.addAll(writeUnitsBean.getUnits());
                        mAdapter.notifyDataSetChanged();
                    } else if (writeUnitsBean.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteUnitOrderActivity.this,response);
                    }else {
                        ToastUtil.showToast(writeUnitsBean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void loadData() {
        // The dialog comes from NetWorkDialog.getInstance and is dismissed on both the success and
        // the error path of this request.
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        //获取服务费费率
        HttpManager.getInstance().getServicePayRateByUnitId("",new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("填写订单"+response);
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(WriteUnitOrderActivity.this).dismiss();
                    // After onDestroy, ButterKnife.unbind has nulled the view fields, so a
                    // response that arrives late is dropped here. The dialog is dismissed before
                    // this check, so it still closes in that case.
                    if (tvFourGHint == null) {
                        return;
                    }
                    RateBean rateBean = GsonUtils.getInstance().fromJson(response, RateBean.class);
                    // Code 0 shows the server message. Codes other than 0, 1 and 3 are ignored
                    // silently.
                    if (rateBean.getCode() == 0) {
                        ToastUtil.showToast(rateBean.getMessage());
                    } else if (rateBean.getCode() == 1) {
                       data = rateBean.getRate_option();

                       // Resetting to one year also triggers another total-price request inside
                       // setBtBg.
                       setBtBg(1);
                       tvFourGHint.setText("(4G通讯设备每年+"+ Util.changeF2Y(data.getFour_g_plus_rate())+"元)");
                       // Labels are paired crosswise with rates: sixty shows type_3_rate and
                       // twenty shows type_1_rate, which matches setPackageBg, where card 1 sends
                       // type 3 and card 3 sends type 1.
                       sixty.setText(Util.changeF2Y(data.getType_3_rate())+"元/年");
                       forty.setText(Util.changeF2Y(data.getType_2_rate())+"元/年");
                       twenty.setText(Util.changeF2Y(data.getType_1_rate())+"元/年");
                    }else if (rateBean.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteUnitOrderActivity.this,response);
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(WriteUnitOrderActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_unit_order;
    }

    @Override
    @OnClick({R.id.bt_one_year, R.id.bt_commit_order,R.id.bt_two_year,R.id.rl_twenty,R.id.bt_three_year,R.id.rl_forty,R.id.rl_sixty,R.id.iv_return_image})
    public void onClick(View view) {
        // Year buttons refresh the total inside setBtBg. The package cards call loadTotalPrice
        // themselves because setPackageBg only records the choice and restyles the cards.
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.bt_commit_order:
                commitOrder();
                break;
            case R.id.bt_one_year:
                setBtBg(1);
                break;
            case R.id.bt_two_year:
                setBtBg(2);
                break;
            case R.id.bt_three_year:
                setBtBg(3);

                break;
            case R.id.rl_sixty:
                setPackageBg(1);
                loadTotalPrice();
                break;
            case R.id.rl_forty:
                setPackageBg(2);
                loadTotalPrice();
                break;
            case R.id.rl_twenty:
                setPackageBg(3);
                loadTotalPrice();
                break;
            default:
                break;
        }
    }

    private void commitOrder() {
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        Map<String, Object> map = new HashMap<>();
        // Uses the same three keys and current field values as loadTotalPrice, so the order
        // matches the last total shown unless a selection changed after that request.
        map.put("year_rate_option", selectYearType);
        map.put("type_rate_option", type_rate_option);
        map.put("unit_ids", uIds);
        HttpManager.getInstance().multiPostOrderForServicePay(GsonUtils.getInstance().toJson(map), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(WriteUnitOrderActivity.this).dismiss();
                    RecordEntity entity = GsonUtils.getInstance().fromJson(response, RecordEntity.class);
                    // On success the parsed entity goes to PayCenterActivity, and finish removes
                    // this screen so pressing back from payment does not return to the order form.
                    if(entity.getCode()==1){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", entity);
                        bundle.putString("id", unit_id);
                        bundle.putBoolean("isUnit",true);
                        // u_id is passed on unchanged from this activity's own intent.
                        bundle.putString("u_id", getIntent().getStringExtra("u_id"));
                        ActUtil.toActiviy(WriteUnitOrderActivity.this, PayCenterActivity.class, bundle);
                        finish();
                    }else if (entity.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteUnitOrderActivity.this,response);
                    }else {
                        ToastUtil.showToast(entity.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(WriteUnitOrderActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setBtBg(int i) {
        // The field is assigned before loadTotalPrice because that request reads selectYearType.
        // For example, setBtBg(2) sends year_rate_option 2.
        this.selectYearType = i;
        loadTotalPrice();
        if (selectYearType == 1) {
            oneYear.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            twoYear.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            threeYear.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            oneYear.setTextColor(getResources().getColor(R.color.tv_blue));
            twoYear.setTextColor(getResources().getColor(R.color.black333333));
            threeYear.setTextColor(getResources().getColor(R.color.black333333));
        } else if (selectYearType == 2) {
            oneYear.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            twoYear.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            threeYear.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            oneYear.setTextColor(getResources().getColor(R.color.black333333));
            twoYear.setTextColor(getResources().getColor(R.color.tv_blue));
            threeYear.setTextColor(getResources().getColor(R.color.black333333));
        } else {
            oneYear.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            twoYear.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            threeYear.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            oneYear.setTextColor(getResources().getColor(R.color.black333333));
            twoYear.setTextColor(getResources().getColor(R.color.black333333));
            threeYear.setTextColor(getResources().getColor(R.color.tv_blue));
        }

    }
    private void loadTotalPrice(){
        Map<String, Object> map = new HashMap<>();
        map.put("year_rate_option", selectYearType);
        map.put("type_rate_option", type_rate_option);
        map.put("unit_ids", uIds);
        HttpManager.getInstance().getServicePayTotalFee(GsonUtils.getInstance().toJson(map), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                runOnUiThread(() -> {
                    // Same guard as in loadData: the view is null once the activity has been
                    // unbound.
                    if (tvTotalPrice == null) {
                        return;
                    }
                    WriteUnitsTotalEntity totalEntity = GsonUtils.getInstance().fromJson(response, WriteUnitsTotalEntity.class);
                    if(totalEntity.getCode()==1){
                        // The total is formatted by Util.changeF2Y before display.
                        tvTotalPrice.setText(Util.changeF2Y(totalEntity.getTotal_price()));
                    }else if (totalEntity.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteUnitOrderActivity.this,response);
                    }else {
                        ToastUtil.showToast(totalEntity.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }
    /**
     * Maps the card index to the package option in reverse: 1 (rl_sixty) gives 3, 2 gives 2, and 3
     * (rl_twenty) gives 1. For example, tapping rl_twenty calls setPackageBg(3), which sets
     * type_rate_option to 1. Any value outside 1–3 changes nothing, and this method makes no
     * network call.
     */
    private void setPackageBg(int i) {
        if (i == 1) {
            this.type_rate_option = 3;
            rlSixty.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            rlForty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            rlTwenty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            sixtyContent.setTextColor(getResources().getColor(R.color.color_058FF0));
            fortyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            twentyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            sixty.setTextColor(getResources().getColor(R.color.color_058FF0));
            forty.setTextColor(getResources().getColor(R.color.color_FF333333));
            twenty.setTextColor(getResources().getColor(R.color.color_FF333333));
        } else if (i == 2) {
            this.type_rate_option = 2;
            rlSixty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            rlForty.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            rlTwenty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            sixtyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            fortyContent.setTextColor(getResources().getColor(R.color.color_058FF0));
            twentyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            sixty.setTextColor(getResources().getColor(R.color.color_FF333333));
            forty.setTextColor(getResources().getColor(R.color.color_058FF0));
            twenty.setTextColor(getResources().getColor(R.color.color_FF333333));
        } else if (i == 3) {
            this.type_rate_option = 1;
            rlSixty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            rlForty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            rlTwenty.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            sixtyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            fortyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            twentyContent.setTextColor(getResources().getColor(R.color.color_058FF0));
            sixty.setTextColor(getResources().getColor(R.color.color_FF333333));
            forty.setTextColor(getResources().getColor(R.color.color_FF333333));
            twenty.setTextColor(getResources().getColor(R.color.color_058FF0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, which the null checks in loadData and loadTotalPrice rely
        // on to drop responses that arrive late.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id",String.valueOf(list.get(position).getUnit_id()));
        bundle.putString("unitName",list.get(position).getUnit_name());
        ActUtil.toActiviy(this,SelectUnitAllDeviceActivity.class,bundle);

    }
}
