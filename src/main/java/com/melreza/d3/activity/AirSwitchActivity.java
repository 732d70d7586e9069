/*
 * Screen that lists the monitors sharing one DTU with a given u_id and sends on/off commands to
 * them together. getbatchequipment loads the list over HTTP and stores dtu_sn and mList, which
 * later commands and events read. Pull-to-refresh reloads the list after 500 ms through the
 * Handler. Each command button first checks connectivity, then posts one of two switch requests
 * for dtu_sn, and dims all four buttons until a Timer re-enables them after 10 s, or 20 s when
 * isCompany is set. Per-monitor results arrive as BatchMsgEvent through EventBus and are matched
 * to a row by u_id.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.AirSwitchAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.BatchCommandBean;
import com.melreza.d3.entity.BatchEquipmentEntity;
import com.melreza.d3.entity.ControlSwitch;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.net.event.BatchMsgEvent;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import pl.droidsonroids.gif.GifImageView;

public class AirSwitchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,Handler.Callback {
    private static final String TAG = "AirSwitchActivity";
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.btn_order_open)
    Button btnOrderOpen;
    @Bind(R.id.btn_order_close)
    Button btnOrderClose;
    @Bind(R.id.all_open)
    Button btnAllOpen;
    @Bind(R.id.all_close)
    Button btnAllClose;
    @Bind(R.id.rl_bottom_layout)
    View rl_bottom_layout;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Set only by a successful load, and sent in the body of both command requests.
     */
    private String dtu_sn;
    private String c_id;
    private AirSwitchAdapter airSwitchAdapter;
    /**
     * Defaults to 0 when the extra is absent, which keeps the all-on/all-off buttons visible.
     */
    private int fenzhi_type;
    /**
     * The value that sendCommandAndBtnUnEnabled applies to all four buttons. Clicks set it to
     * false and the timer sets it back to true.
     */
    private boolean isEnable = true;
    /**
     * The last loaded monitors. onEventMainThread searches this list by u_id and uses the index
     * found as the row position.
     */
    private List<BatchEquipmentEntity.MonitorsEntity>  mList;
    /**
     * When true, the lockout grows from 10 s to 20 s and the orderControlSwitch toast changes to
     * match.
     */
    private boolean isCompany = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_operation);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Runs after bind because it hides buttons, and it may start the load, whose callback sets
        // the list adapter.
        hanlderParams();
        // From here until onDestroy, onEventMainThread receives BatchMsgEvent on the main thread.
        EventBus.getDefault().register(this);
	    mRefreshLayout.setOnRefreshListener(this);
        // mHandler uses this activity as its Callback, so the delayed refresh message lands in
        // handleMessage.
        mHandler = new Handler(this);
    }

    private void hanlderParams() {
        Bundle b = getIntent().getExtras();
        // Without extras nothing is loaded and c_id stays null. The type check below still runs,
        // with fenzhi_type at 0.
        if (b != null){
            c_id = b.getString("u_id");
            fenzhi_type = b.getInt("fenzhi_type",0);
            getbatchequipment();
        }
         // For these six type codes the all-on/all-off buttons are removed and isCompany is set.
         // For example, type 105 leaves only the two order buttons, with a 20 s lockout.
         if (fenzhi_type == 103 || fenzhi_type == 104 || fenzhi_type == 105
                 || fenzhi_type == 106 || fenzhi_type == 107 || fenzhi_type == 109){
            btnAllOpen.setVisibility(View.GONE);
            btnAllClose.setVisibility(View.GONE);
             isCompany = true;
        }
    }

    @Override
    @OnClick({R.id.iv_return_image,R.id.all_close,R.id.all_open,R.id.btn_order_close,R.id.btn_order_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.all_open:
            // Each command case checks the network first. When offline it only shows the settings
            // dialog, and the buttons stay enabled.
            if(!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()){
                setNetwork();
                break;
               }
            // The order is: send the request, clear isEnable, dim the buttons with
            // sendCommandAndBtnUnEnabled, then start the timer that restores them.
            controlAllSwitch(1);
            isEnable = false;
            sendCommandAndBtnUnEnabled();
            timeTenSecond();
                break;
            case R.id.all_close:
            if(!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()){
                setNetwork();
                break;
               }
            controlAllSwitch(0);
            isEnable = false;
            sendCommandAndBtnUnEnabled();
            timeTenSecond();
                break;
            case R.id.btn_order_open:
            if(!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()){
                setNetwork();
                break;
               }
                orderControlSwitch(1);
                isEnable = false;
                sendCommandAndBtnUnEnabled();
                timeTenSecond();
                break;
            case R.id.btn_order_close:
                if(!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()){
                    setNetwork();
                    break;
                   }
                orderControlSwitch(0);
                isEnable = false;
                sendCommandAndBtnUnEnabled();
                timeTenSecond();
                break;
        }
        // super.onClick runs for every id after the switch, including the return image after
        // finish.
        super.onClick(view);
    }


    public void setButtonEnable(Button button, boolean enable) {
        button.setEnabled(enable);
        if (!enable){
            // mutate gives this button its own drawable state, so setting alpha 100 (disabled) or
            // 255 (enabled) does not change other views that share the background resource.
            button.getBackground().mutate().setAlpha(100);
        }else {
            button.getBackground().mutate().setAlpha(255);
        }
    }

    /**
     * 获取设备数据
     */
    private void getbatchequipment() {
        Log.e(TAG, "getbatchequipment——c_id--:"+c_id);
        // Sends the login token as a header and c_id as u_id. The result is applied inside
        // parseNetworkResponse, not in onResponse.
        OkHttpUtils
                .get()
                .url("https://api.vendor.example/api/v3650/get-monitors-in-same-dtu-by-u-id")
                .addHeader("token",ShareUtils.getLoginDataToken())
                .addParams("u_id",c_id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the worker thread; Gson parsing and every view
                        // change then run on the UI thread.
                        final String json = response.body().string();
                        Log.e(TAG, "getbatchequipment--:"+json);
                        runOnUiThread(()->{
                            BatchEquipmentEntity batchEquipment = new Gson().fromJson(json, BatchEquipmentEntity.class);
                            // Only code 1 replaces dtu_sn and mList. Any other code keeps the
                            // earlier values and shows a toast.
                            if (batchEquipment.code == 1){
                                dtu_sn = batchEquipment.dtu_sn;
                                mList = batchEquipment.monitors;
                                // For a null or empty list the adapter is cleared. setAdapter runs
                                // either way.
                                if(mList==null||mList.size()==0){
                                    airSwitchAdapter = null;
                                    runOnUiThread(() -> ToastUtil.showToast("没有dtu"));
                                }else {
                                    airSwitchAdapter = new AirSwitchAdapter(getApplication(),mList);
                                }
                                // listview is checked because the response can arrive after
                                // onDestroy has unbound the views.
                                if (listview != null) listview.setAdapter(airSwitchAdapter);
                            }else {
                                Log.e(TAG, "getbatchequipment数据获取失败:");
                                runOnUiThread(()->ToastUtil.showToast("没有dtu"));
                            }
                        });
                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows the generic error toast, and the list is
                        // left as it was.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }
                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }
    // 设置子item的控件状态
    private void setHintViewGone(){
        // Visits only the rows currently attached to the list, hiding any hint animation left from
        // a previous command before a new one is sent.
        for (int i = 0; i < listview.getChildCount(); i++) {
            View contentView = listview.getChildAt(i);
            if (contentView == null)continue;
            View background = contentView.findViewById(R.id.im_device_hint);
            if (background.getVisibility() == View.VISIBLE) {
                background.setVisibility(View.GONE);
            }
        }
    }

    private void setControlLoadView(int switchCommand, int position){
        runOnUiThread(() -> {
            // position is a data index, and getChildAt counts from the first visible row.
            int index = position - listview.getFirstVisiblePosition();
            // Rows outside the visible range are skipped. For example, with the first visible row
            // at 3 and 5 children, position 7 gives index 4 and is drawn, while position 9 gives 6
            // and is ignored.
            if(index < 0 || index >= listview.getChildCount()) return;
            View mContentView = listview.getChildAt(index);
            if (mContentView == null) return;
            GifImageView displayGif = (GifImageView) mContentView.findViewById(R.id.im_device_hint);
            TextView tvState = (TextView) mContentView.findViewById(R.id.tv_device_switch);
            displayGif.setVisibility(View.VISIBLE);
            // Command 0 shows open_gf with the off label and colour. Any other value shows
            // close_gf with the on label and colour.
            if (switchCommand == 0){
                displayGif.setImageResource(R.drawable.open_gf);
                tvState.setText("关");
                tvState.setTextColor(getResources().getColor(R.color.device_switch_off));
            }else {
                displayGif.setImageResource(R.drawable.close_gf);
                tvState.setText("开");
                tvState.setTextColor(getResources().getColor(R.color.device_switch_on));
            }
        });
    }

    public void onEventMainThread(BatchMsgEvent event){
        BatchCommandBean bathCommandBean = event.getBatchCommandBean();
        if (bathCommandBean != null){

            // Only type-1 events that carry a command bean change the UI. Type 2 is accepted and
            // ignored.
            if (event.getType()==1){
                int position =-1;

                // Linear search for the first monitor whose u_id equals the event's u_id. A null
                // mList means no load has succeeded yet, so no row matches.
                for (int i = 0; mList != null && i <mList.size() ; i++) {
                    BatchEquipmentEntity.MonitorsEntity monitorsEntity = mList.get(i);
                    String u_id = monitorsEntity.u_id;
                    String u_id1 = bathCommandBean.getU_id();
                    if (u_id.equals(u_id1)){
                        position=i;
                        break;
                    }
                }
                // -1 means no monitor in mList matched, so nothing is drawn.
                if (position!=-1){
                    setControlLoadView(bathCommandBean.getSwitch_command(), position);
                }
            }else
            if (event.getType()==2){

            }
        }
    }

    /**
     * 批量设备控制开关
     * @param type
     */
    private void orderControlSwitch(int type) {
        // The toast follows isCompany so it states the same delay that timeTenSecond will use.
        ToastUtil.showToast(isCompany ? "20秒后方可再次操作" : "10秒后方可再次操作");
        setHintViewGone();
        // The body is the JSON of ControlSwitch(dtu_sn, type), where onClick passes 1 for open and
        // 0 for close.
        OkHttpUtils
                .postString()
                .url("https://api.vendor.example/api/v3650/switch-multi-monitor-by-dtu")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new ControlSwitch(dtu_sn, type)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        PassBean passBean = new Gson().fromJson(response, PassBean.class);
                        // Only failures are shown here. Success triggers no reload, so rows change
                        // only through BatchMsgEvent.
                        if (!(passBean.getCode() == 1)) {
                            runOnUiThread(() -> ToastUtil.showToast(passBean.getMessage()));
                        }
                        return null;
                    }
                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage) ;
                    }
                });
    }

    /**
     * 全开全关
     * @param type
     */
    private void controlAllSwitch(int type) {
        // The toast always says 10 s. For isCompany types the buttons that reach this method are
        // hidden.
        ToastUtil.showToast("10秒后方可再次操作");
        setHintViewGone();
        OkHttpUtils
                .postString().url("https://api.vendor.example/api/v3650/switch-multi-monitor-by-dtu-at-same-time")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new ControlSwitch(dtu_sn, type)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        PassBean passBean = new Gson().fromJson(response, PassBean.class);
                        if (passBean!=null){
                            Log.e("AirSwitchActivity", response);
                            // Unlike orderControlSwitch, success here reloads the list with
                            // getbatchequipment, so the rows show the new states.
                            if (passBean.getCode()==1){
                                getbatchequipment();
                            }else {
                                runOnUiThread(() ->ToastUtil.showToast(passBean.getMessage()));
                            }
                        }
                        return null;
                    }
                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage) ;
                    }
                });
    }

    /**
     * 发送命令时全开全关全部按钮不可操作
     */
    private void sendCommandAndBtnUnEnabled() {
        // Each view is null-checked because the timer can fire after unbind. The bottom bar's
        // alpha mirrors the buttons: 100 while locked, 255 when free.
        if (btnOrderOpen != null) setButtonEnable(btnOrderOpen, isEnable);
        if (btnOrderClose != null) setButtonEnable(btnOrderClose, isEnable);
        if (btnAllClose != null) setButtonEnable(btnAllClose, isEnable);
        if (btnAllOpen != null) setButtonEnable(btnAllOpen, isEnable);
        if (isEnable) {
            if (rl_bottom_layout != null) rl_bottom_layout.getBackground().mutate().setAlpha(255);
        } else {
            if (rl_bottom_layout != null) rl_bottom_layout.getBackground().mutate().setAlpha(100);
        }
    }

    private void timeTenSecond() {
        // Normal types wait 10 000 ms and isCompany types wait 20 000 ms.
        long time = 10*1000;
        if (isCompany){
            time = 20000;
        }
        // TimerTask runs on the Timer's own thread, so the reset is posted to the UI thread. Each
        // command creates a new Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()->{
                    isEnable = true;
                    sendCommandAndBtnUnEnabled();
                });
            }
        },time);
    }

    /**
     * 手机没有网络时
     */
    private void setNetwork() {
        // The positive action opens network settings through Util.setNetwork; cancel only shows a
        // toast.
        new AlertDialog(AirSwitchActivity.this).builder()
                .setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", view -> Util.setNetwork(AirSwitchActivity.this))
                .setNegativeButton("取消",v->{
                    ToastUtil.showToast("当前网络状况不佳！ 无法获取数据！");
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops BatchMsgEvent delivery now that the bound views have been released.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Created in onCreate; onRefresh relies on it being set.
     */
    private Handler mHandler;
    @Override
    public void onRefresh() {
        // Posts message 1 after 500 ms. handleMessage then stops the spinner and starts the
        // reload, so the spinner closes before the new data arrives.
        mHandler.sendEmptyMessageDelayed(1,500);
    }
    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what==1){
            if(mRefreshLayout!=null){
                mRefreshLayout.setRefreshing(false);
            }
	         getbatchequipment();
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
