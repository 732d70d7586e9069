/*
 * Sends a Wi-Fi name and password to a device through the UDP helpers started in initData, then
 * reacts to the device's reply. A save click validates the fields, hands the port to searchSSID
 * and passes the built bytes to smt. The reply arrives as a SEND_UDP_MESSAGE event and either
 * shows an error prompt or marks success. Once success is marked, the next network-connected
 * callback opens ConnectWifiActivity with recordId and finishes. The multicast lock, helpers,
 * EventBus registration and network observer set up in initData are released in onDestroy.
 */
package com.melreza.d3.activity.wifiset;

import android.app.ProgressDialog;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentItem;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.udp.SearchSSID;
import com.melreza.d3.net.udp.SendMsgThread;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Tool;
import com.melreza.d3.util.netchange.NetStateChangeObserver;
import com.melreza.d3.util.netchange.NetStateChangeReceiver;
import com.melreza.d3.util.netchange.NetworkType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class NetworkSettingActivity extends AbstractActivity implements NetStateChangeObserver {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.et_wifi_name)
    EditText et_wifi_name;
    @Bind(R.id.tv_port)
    EditText et_port;
    @Bind(R.id.et_wifi_psd)
    EditText et_wifi_password;
    @Bind(R.id.iv_wifi_list)
    View ivWifiList;
    private SearchSSID searchSSID;
    private SendMsgThread smt;
    /**
     * 记录id
     */
    private int recordId;
    private ProgressDialog dialog;
    private NetWorkDialog netWorkDialog;
    private WifiManager.MulticastLock lock;

    /**
     * isSetNetSuc lets onNetConnected move on only after a matching reply. isJump makes the jump
     * happen once, even if connect callbacks repeat.
     */
    private boolean isSetNetSuc = false;
    private boolean isJump=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_set;
    }

    @Override
    protected void initData() {
        title.setVisibility(View.GONE);
        imRight.setVisibility(View.GONE);
        ivWifiList.setVisibility(View.INVISIBLE);

        hindState();
        initWifi();
        handlerParams();
        EventBus.getDefault().register(this);
        NetStateChangeReceiver.registerReceiver(this);
        NetStateChangeReceiver.registerObserver(this);

        // netWorkDialog must exist before any save click, because onClick shows it and the reply
        // handlers dismiss it.
        netWorkDialog = new NetWorkDialog(this);
        netWorkDialog.setMessage("设置中...");
    }

    private void initWifi() {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) this.getApplication().getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        // The multicast lock lets the Wi-Fi stack deliver multicast packets to this app. It stays
        // held until onDestroy releases it.
        lock = wifi.createMulticastLock("fawifi");
        lock.acquire();
        //进度条
        dialog = new ProgressDialog(this);
        dialog.setMessage("Search...");
        //开启UDP端口监听，接收返回的信息
        searchSSID = new SearchSSID(this);
        searchSSID.start();
        // smt gets the already started searchSSID, so anything it sends goes through that same
        // object.
        smt = new SendMsgThread(searchSSID);
        smt.start();
    }

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // If the extras bundle is missing, recordId stays at 0. If the bundle lacks the key,
        // recordId becomes -1.
        recordId = bundle.getInt("recordId", -1);

    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // isConnectNetwork comes from the base class, and all three conditions must hold. For
        // example, a connect callback that arrives before the success reply finds isSetNetSuc
        // false and does nothing.
        if (isSetNetSuc&&isConnectNetwork() && !isJump) {
            isJump=true;
            netWorkDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("recordId", recordId);
            ActUtil.toActiviy(this, ConnectWifiActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onNetDisconnected() {
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.SEND_UDP_MESSAGE) {
            try {
                LogUtils.d("收到设备返回信息");
                LogUtils.d(Arrays.toString((byte[]) eventType.getObject()));
                byte[] result = new byte[]{-7, 16, 0x04, 0x04, 0, 40, -107, 94};
                // The reply is compared by its Arrays.toString text against a fixed eight-byte
                // sequence. Any other content, including a shorter or longer array, counts as
                // failure. A payload that is not a byte[] throws ClassCastException, which is only
                // logged, so neither outcome runs.
                if (Arrays.toString(result).equals(Arrays.toString((byte[]) eventType.getObject()))) {
                    showSuc();
                } else {
                    showError();
                }
            } catch (Exception e) {
                LogUtils.d(e.toString());
            }
        }
    }

    private void goWifiActivity(ArrayList<EquipmentItem> equipItemList) {
        Bundle bundleWifi = new Bundle();
        bundleWifi.putSerializable("", equipItemList);
        this.finish();
    }

    //设置成功
    private void showSuc() {
        // The old dialog closes in its success state and a fresh one covers the reconnect wait.
        // isSetNetSuc is set last, so only after this can onNetConnected jump.
        netWorkDialog.dismissWithSuccess();
        netWorkDialog = new NetWorkDialog(this);
        netWorkDialog.setMessage("网络恢复中...");
        netWorkDialog.show();
        isSetNetSuc = true;
    }

    //设置失败
    private void showError() {
        netWorkDialog.dismissWithFailure();
        // Confirm closes the screen. Cancel keeps it open so the user can edit the fields and send
        // again.
        new AlertDialog(this).builder().setMsg("wifi设置失败，是否返回").setPositiveButton("确定", (view) -> {
            finish();
        }).setNegativeButton("取消", (view) -> {
        }).show();
    }

    @OnClick({R.id.tv_add_electrical_box, R.id.iv_wifi_list, R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                //返回
                this.finish();
                return;
            case R.id.iv_wifi_list:
                // The list search needs only the port, not the name or password.
                if (StringUtils.isEmpty(et_port.getText().toString())) {
                    ToastUtil.showToast("端口号不能为空");
                    return;
                }

                // The port is set before the dialog shows and the message is queued.
                if (!takeTargetPort()) {
                    return;
                }
                dialog.show();
                smt.putMsg(Contant.searchCode);
                break;
            case R.id.tv_add_electrical_box:
                // Fields are checked in the order name, password, port, and only the first empty
                // one is reported.
                if (StringUtils.isEmpty(et_wifi_name.getText().toString())) {
                    ToastUtil.showToast("账号不能为空");
                    return;
                }
                if (StringUtils.isEmpty(et_wifi_password.getText().toString())) {
                    ToastUtil.showToast("密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(et_port.getText().toString())) {
                    ToastUtil.showToast("端口号不能为空");
                    return;
                }
                if (!takeTargetPort()) {
                    return;
                }
                // The bytes are built from the name and password only. The port goes to searchSSID
                // instead.
                byte[] choose_data = Tool.generate_data(et_wifi_name.getText().toString(), et_wifi_password.getText().toString());
                smt.putMsg(choose_data);
                netWorkDialog.show();
                break;
        }
    }

    /**
     * Hands the typed port to searchSSID. A port that is not a number is told and gives false.
     */
    private boolean takeTargetPort() {
        try {
            // Integer.parseInt also throws for text outside the int range, such as 99999999999, so
            // that case is reported the same way as 80a.
            searchSSID.setTargetPort(Integer.parseInt(et_port.getText().toString()));
            return true;
        } catch (NumberFormatException e) {
            ToastUtil.showToast("端口号格式错误");
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind clears the bound view fields, and nothing later in this method
        // touches them.
        super.onDestroy();
        ButterKnife.unbind(this);
        lock.release();
        // Sending is switched off on smt before searchSSID, which smt sends through, is closed.
        smt.setSend(false);
        searchSSID.setReceive(false);
        searchSSID.close();
        if (dialog != null)
            dialog.dismiss();
        EventBus.getDefault().unregister(this);
        // These calls pair with the registrations in initData, and the dialogs are dismissed so
        // none stays attached to the finished activity.
        NetStateChangeReceiver.unRegisterReceiver(this);
        NetStateChangeReceiver.unRegisterObserver(this);
        if (netWorkDialog!=null){
            netWorkDialog.dismiss();
        }
    }
}
