/*
 * Lets the user renew service for a list of devices: choose a package and a number of years, see
 * the price per device and in total, then submit the order. initData reads the device list and ids
 * from the Intent and either requests the rate options at once or, for a repeat order, first
 * reloads the device list from the server and then requests the rates. The rate response stores
 * data and calls setBtBg(1), which runs setTotalPrice. Later clicks on the package panels or year
 * buttons rerun that calculation from the shared fields type_rate_option, selectYearType and list.
 * commitOrder sends those selections with every device's u_id and opens PayCenterActivity on
 * success.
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

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.WriteOrderAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.RateBean;
import com.melreza.d3.entity.ReceiptBean;
import com.melreza.d3.entity.RecordEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class WriteOrderActivity extends AbstractActivity {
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
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.rl_sixty)
    RelativeLayout rlSixty;
    @Bind(R.id.rl_forty)
    RelativeLayout rlForty;
    @Bind(R.id.rl_twenty)
    RelativeLayout rlTwenty;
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
    //标记续费几年
    private int selectYearType = 0;
    //标记选中哪个套餐
    private int type_rate_option = 0;

    /**
     * Devices that are shown and priced; it is handed to WriteOrderAdapter, and each change to it
     * is followed by notifyDataSetChanged. setTotalPrice also writes the price, price hint and new
     * end time into each item.
     */
    private List<ReceiptBean.ReceiptList> list;
    private WriteOrderAdapter mAdapter;
    /**
     * Device list from the Intent extra "data"; it may be null, and list starts with its items.
     */
    private ArrayList<ReceiptBean.ReceiptList> originalList;
    /**
     * Rate options from the most recent code-1 rate response; while this is null, setTotalPrice
     * returns at once.
     */
    private RateBean.RateOptionBean data;
    /**
     * Sum over all devices, rebuilt from zero on each setTotalPrice call, in the same units as the
     * rates before Util.changeF2Y formats it.
     */
    private int totalPrice;
    /**
     * Created on the first commit, then cleared and refilled on every commit.
     */
    private List<String> uidList;
    private Calendar calendar;//获取一个日历实例
    /**
     * Id sent with both the rate request and the repeat-order list request: the "id" extra, or
     * "oldId" when "id" is empty. It is also forwarded to PayCenterActivity.
     */
    private String unit_id;
    /**
     * Set in onDestroy, so that responses arriving later leave the screen alone.
     */
    private boolean destroyed;

    /**
     * Layout in which the ViewBinder looks up every bound id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.actvity_write_order;
    }

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("填写订单");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);//不需要头部横线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // getParcelableArrayListExtra returns null when the extra is missing, in which case list
        // starts empty.
        originalList = getIntent().getParcelableArrayListExtra("data");
        if (originalList != null) {
            list.addAll(originalList);
        }
        unit_id = getIntent().getStringExtra("id");
        //为了区分是第一次续费还是 再来一单 第一次续费的时候传id 再来一单的时候id为空
        if (!StringUtils.isEmpty(unit_id)) {
            // Direct renewal: the Intent's device list is kept and only the rates are fetched.
            loadData(unit_id);
        } else {
            //传的是再来一单 再次拿id去填写订单界面
            if (!StringUtils.isEmpty(getIntent().getStringExtra("oldId"))) {
                // Repeat order: oldId becomes unit_id for both the list request and the rate
                // request that follows it. With neither extra set, no request is made, data stays
                // null and no prices are filled in.
                unit_id = getIntent().getStringExtra("oldId");
                loadListData();
            }
        }
        mAdapter = new WriteOrderAdapter(this, list);
        // The first panel, which is type_rate_option 3, is selected as the default just after
        // this, so a later rate response already has a package to price.
        recyclerView.setAdapter(mAdapter);
        //设置默认选中套餐
        setPackageBg(1);
    }

    /**
     * 获取费率
     */
    private void loadData(String unitId) {
        // The shared NetWorkDialog is shown here and dismissed in both the response path and the
        // error path.
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        // The whole response is handled inside parseNetworkString, which returns null; all view
        // work is posted with runOnUiThread.
        HttpManager.getInstance().getServicePayRateByUnitId(unitId, new StringCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            protected String parseNetworkString(String s) {
                LogUtils.d("填写订单" + s);
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(WriteOrderActivity.this).dismiss();
                    // The dialog is dismissed before this check, so it closes even after the
                    // screen is gone; the view fields are not touched then because unbind has
                    // nulled them.
                    if (destroyed) {
                        return;
                    }
                    RateBean bean = GsonUtils.getInstance().fromJson(s, RateBean.class);
                    // Code 0 shows the server message, 1 carries the rates, and 3 opens the login
                    // dialog with the raw response; any other code is ignored.
                    if (bean.getCode() == 0) {
                        ToastUtil.showToast(bean.getMessage());
                    } else if (bean.getCode() == 1) {
                        data = bean.getRate_option();
                        // Selects one year and, now that data is set, computes the first prices
                        // with the package chosen in initData.
                        setBtBg(1);
                        //4g费率
                        tvFourGHint.setText("(4G通讯设备每年+" + Util.changeF2Y(data.getFour_g_plus_rate()) + "元)");
                        //60套餐
                        sixty.setText(Util.changeF2Y(data.getType_3_rate()) + "元/年");
                        //40套餐
                        forty.setText(Util.changeF2Y(data.getType_2_rate()) + "元/年");
                        //20套餐
                        twenty.setText(Util.changeF2Y(data.getType_1_rate()) + "元/年");

                    } else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteOrderActivity.this, s);
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(WriteOrderActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * 再来一单
     */
    private void loadListData() {
        HttpManager.getInstance().getServicePayListMonitorsByOldRecordId(unit_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("再来一单查询到的设备数据：" + s);
                runOnUiThread(() -> {
                    if (destroyed) {
                        return;
                    }
                    ReceiptBean bean = GsonUtils.getInstance().fromJson(s, ReceiptBean.class);
                    // A code-1 reply with no monitors keeps the Intent's list and skips the rate
                    // request, so no prices are filled in.
                    if (bean.getCode() == 1) {
                        if (bean.getMonitors() != null && bean.getMonitors().size() > 0) {
                            list.clear();
                            // The server's devices replace whatever came with the Intent, and the
                            // rates are requested only afterwards, so setTotalPrice prices these
                            // devices.
                            list.addAll(bean.getMonitors());
                            mAdapter.notifyDataSetChanged();
                            //拿id获取费率
                            loadData(unit_id);

                        }
                    } else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteOrderActivity.this, s);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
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
     * Every listener set up in the ViewBinder ends here.
     */
    @OnClick({R.id.iv_return_image, R.id.bt_one_year, R.id.bt_two_year, R.id.bt_three_year, R.id.bt_commit_order, R.id.rl_sixty, R.id.rl_forty, R.id.rl_twenty})
    @Override
    public void onClick(View view) {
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
            // Package clicks recompute prices here, while year clicks do so inside setBtBg. The
            // first panel maps to type_rate_option 3 and the third to 1 (see setPackageBg).
            case R.id.rl_sixty:
                setPackageBg(1);
                setTotalPrice();
                break;
            case R.id.rl_forty:
                setPackageBg(2);
                setTotalPrice();
                break;
            case R.id.rl_twenty:
                setPackageBg(3);
                setTotalPrice();
                break;
            default:
                break;
        }
    }

    private void commitOrder() {
        if (uidList == null) {
            uidList = new ArrayList<>();
        }
        uidList.clear();
        //拿出所有设备的uid
        for (ReceiptBean.ReceiptList data : list) {
            uidList.add(data.getU_id());
        }
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        // Both selections are sent as they stand: selectYearType stays 0 until setBtBg first runs,
        // and type_rate_option is the same 1, 2 or 3 that picks the rate getter in setTotalPrice.
        HttpManager.getInstance().servicePayOrderDisplay(type_rate_option, selectYearType, uidList, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                runOnUiThread(() -> {
                    if (destroyed) {
                        return;
                    }
                    LogUtils.d("提交订单结果" + s);
                    NetWorkDialog.getInstance(WriteOrderActivity.this).dismiss();
                    RecordEntity entity = GsonUtils.getInstance().fromJson(s, RecordEntity.class);
                    // On code 1 the RecordEntity, unit_id and the incoming "u_id" extra are passed
                    // to PayCenterActivity and this screen closes; code 3 asks for login, and any
                    // other code shows the server message.
                    if (entity.getCode() == 1) {
                        //拿后台的返回数据 跳转收银台
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", entity);
                        bundle.putString("id", unit_id);
                        bundle.putString("u_id", getIntent().getStringExtra("u_id"));
                        ActUtil.toActiviy(WriteOrderActivity.this, PayCenterActivity.class, bundle);
                        finish();
                    } else if (entity.getCode() == 3) {
                        DialogUtils.showLoginDialog(WriteOrderActivity.this, s);
                    } else {
                        ToastUtil.showToast(entity.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    if (destroyed) {
                        return;
                    }
                    NetWorkDialog.getInstance(WriteOrderActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });

    }

    /**
     * 检查一下选中的设备
     */
    private void checkAllData() {
        list.clear();
        list.addAll(originalList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置按钮切换并且设置价格
     *
     * @param position 选择的年数
     */
    @SuppressLint("SetTextI18n")
    private void setBtBg(int position) {
        // The year count is stored and prices are recomputed before the buttons are restyled. Any
        // position other than 1 or 2 highlights the three-year button, while selectYearType keeps
        // the value that was passed in.
        selectYearType = position;
        setTotalPrice();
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

    /**
     * 设置价格
     */
    private void setTotalPrice() {
        // Nothing can be priced until a rate response with code 1 has arrived.
        if (data == null) {
            return;
        }
        // Starts again from zero so that a repeated call replaces the total instead of adding to
        // it.
        totalPrice = 0;
        //获取选中的套餐费率
        int price = 0;
        // type_rate_option selects the getter with the same number (1 to type_1, 2 to type_2, 3 to
        // type_3); any other value leaves price at 0.
        if (type_rate_option == 1) {
            price = data.getType_1_rate();

        } else if (type_rate_option == 2) {
            price = data.getType_2_rate();

        } else if (type_rate_option == 3) {
            price = data.getType_3_rate();

        }
        if (list.size() > 0) {
            // The loop variable shadows the field data, which is why the rate option is reached as
            // this.data below.
            for (ReceiptBean.ReceiptList data : list) {
                calendar = Calendar.getInstance();
                //判断服务期是否已经过了，过了就当前时间为续费开始时间，没过续费时间在服务期基础上加
                long temp = data.getServer_end_time() * 1000L - System.currentTimeMillis();
                // An end time that is now or still ahead is extended from that time, and one
                // already past is extended from now. In both cases selectYearType years plus 30
                // days are added, so with 2 years a device ending at time T is shown ending at T
                // plus 2 years plus 30 days.
                if (temp >= 0) {
                    calendar.setTimeInMillis(data.getServer_end_time() * 1000L);
                } else {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                }
                //加上续费年数
                calendar.add(Calendar.YEAR, selectYearType);
                calendar.add(Calendar.DATE, 30);
                //续费后服务期时间
                data.setServer_end_date_after_pay(calendar.getTimeInMillis());//未支付之前的服务期 续费后时间转成时间戳
                LogUtils.d("服务到期时间" + Util.getTime(new Date(data.getServer_end_date_after_pay())));
                // Connection type 3 adds the 4G rate to the package rate for each year. For
                // example, with a package rate of 6000, a 4G rate of 1000 and 2 years, this device
                // adds (6000 + 1000) x 2 = 14000, a device of another type adds 6000 x 2 = 12000,
                // and the two give a total of 26000.
                if (data.getConnection_type() == 3) {
                    //单价(套餐费率+4G费率)*年数
                    data.setPriceHint("(" + Util.changeF2Y(price) + "+" + Util.changeF2Y(this.data.getFour_g_plus_rate()) + ")" + "x" + selectYearType);
                    data.setPrice(Util.changeF2Y((this.data.getFour_g_plus_rate() + price) * selectYearType));
                    totalPrice = totalPrice + (this.data.getFour_g_plus_rate() + price) * selectYearType;
                } else {
                    //单价套餐费率*年数
                    data.setPriceHint(Util.changeF2Y(price) + "x" + selectYearType);
                    data.setPrice(Util.changeF2Y(price * selectYearType));
                    totalPrice = totalPrice + price * selectYearType;
                }
            }
            // An empty list skips both the adapter refresh and the total, so tvTotalPrice keeps
            // its previous text.
            mAdapter.notifyDataSetChanged();
            tvTotalPrice.setText(Util.changeF2Y(totalPrice));
        }
    }

    /**
     * 设置套餐背景
     *
     * @param position 选中的套餐位置
     */
    private void setPackageBg(int position) {
        // Panel positions map in reverse to rate options: position 1 (rlSixty) sets 3, position 2
        // sets 2, and position 3 (rlTwenty) sets 1, matching the labels that loadData fills from
        // the type_3, type_2 and type_1 rates. Any other position changes nothing. This method
        // only stores the option and restyles the panels; the callers run setTotalPrice.
        if (position == 1) {
            type_rate_option = 3;
            rlSixty.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            rlForty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            rlTwenty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            sixtyContent.setTextColor(getResources().getColor(R.color.color_058FF0));
            fortyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            twentyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            sixty.setTextColor(getResources().getColor(R.color.color_058FF0));
            forty.setTextColor(getResources().getColor(R.color.color_FF333333));
            twenty.setTextColor(getResources().getColor(R.color.color_FF333333));
        } else if (position == 2) {
            type_rate_option = 2;
            rlSixty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            rlForty.setBackgroundResource(R.drawable.bt_stroke1_058ff0_r5);
            rlTwenty.setBackgroundResource(R.drawable.bt_stroke1_999999_r5);
            sixtyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            fortyContent.setTextColor(getResources().getColor(R.color.color_058FF0));
            twentyContent.setTextColor(getResources().getColor(R.color.color_FF333333));
            sixty.setTextColor(getResources().getColor(R.color.color_FF333333));
            forty.setTextColor(getResources().getColor(R.color.color_058FF0));
            twenty.setTextColor(getResources().getColor(R.color.color_FF333333));
        } else if (position == 3) {
            type_rate_option = 1;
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
        // The flag is raised before unbind nulls the view fields, so a callback that runs later
        // sees it and returns before touching them.
        destroyed = true;
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels pending OkHttpUtils requests that carry this tag.
        OkHttpUtils.getInstance().cancelTag("getServicePayRateByUnitId");
    }

}
