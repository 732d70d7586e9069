package com.melreza.d3.activity;

import MelrezaProto.Melreza;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.EquipmentInfoComit;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen for editing a monitored device's details and thresholds. Device replies arrive as
 * EventBus events and are handled in onEventMainThread; a reply is shown only when its uid matches
 * this screen's uid and it arrives within 10 s of the request.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity
        implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {
    @Bind(R.id.btn_get_all)
    TextView btn_get_all;
    @Bind(R.id.rg_dianya_signal)
    RadioGroup rg_dianya_signal;
    @Nullable
    @Bind(R.id.tv_equipment_remarks)
    TextView tv_equipment_remarks;
    @Nullable
    @Bind(R.id.et_equipment_address)
    EditText etEquipmentAddress;
    @Nullable
    @Bind(R.id.et_equipment_coordinates)
    TextView etEquipmentCoordinates;
    @Nullable
    @Bind(R.id.et_equipment_phone)
    TextView etEquipmentPhone;
    @Bind(R.id.et_equipment_name)
    EditText etEquipmentName;
    @Bind(R.id.ll_equipment_dyxh)
    RelativeLayout ll_equipment_dyxh;
    @Bind(R.id.et_electricity_01)
    EditText et_electricity_01;
    @Bind(R.id.et_electricity_02)
    EditText et_electricity_02;
    @Bind(R.id.et_electricity_03)
    EditText et_electricity_03;
    @Bind(R.id.et_electricity_04)
    EditText et_electricity_04;
    private int equipmentType;
    private EquipmentDetial.MonitorEntity monitor;

    private String uid;
    private boolean isTuokou;
    private boolean tuokouBl = false;

    private MyHandler hanler;
    private NetWorkDialog clearDialog;
    private NetWorkDialog modifyDialog;
    NetWorkDialog netDialog;
    private NewlyIncreasedAdapter mAdapter;
    private long startTime;
    private long startModifyTime;
    private long endTime;
    private long startClearTime;

    TextView btn_warning_conmit_dtu_50;
    TextView tv2_equipment_tuokou_50;
    EditText et2_gaojing_50;
    EditText et_flow_dtu_a_50;
    EditText et_flow_dtu_b_50;
    EditText et_flow_dtu_c_50;
    EditText et_guoya_dtu_a_50;
    EditText et_guoya_dtu_b_50;
    EditText et_guoya_dtu_c_50;
    EditText et_qianya_dtu_a_50;
    EditText et_qianya_dtu_b_50;
    EditText et_qianya_dtu_c_50;
    EditText et_temperature_50;

    /**
     * Posts the edited details as JSON. Nothing is sent unless both coordinates and name are
     * non-empty after trimming.
     */
    private void equipmentInfoCommit() {
        String address = etEquipmentAddress.getText().toString().trim();
        String coordinates = etEquipmentCoordinates.getText().toString().trim();
        String name = etEquipmentName.getText().toString().trim();
        String phone = etEquipmentPhone.getText().toString().trim();
        String remarks = tv_equipment_remarks.getText().toString().trim();
        ArrayList<String> listPhoto = mAdapter.getListPhoto();
        if (!TextUtils.isEmpty(coordinates) && !TextUtils.isEmpty(name)) {
            String latitude;
            String longitude;
            try {
                // coordinates are shown as "longitude,latitude"
                String[] split = coordinates.split(",");
                // split drops trailing empty strings, so "120.1," gives one element and split[1]
                // throws into the catch below. ",30.2" keeps an empty first element, which the
                // isEmpty check below rejects.
                latitude = split[1];
                longitude = split[0];
            } catch (Exception ex) {
                ToastUtil.showToast("坐标不正确");
                return;
            }
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                ToastUtil.showToast("坐标不正确");
                return;
            }
            EquipmentInfoComit entity = new EquipmentInfoComit(uid, name, address, latitude, longitude, phone,
                    tuokouBl ? 1 : 0, equipmentType, remarks, listPhoto);
            // not_connect_volt is set only while the voltage row is visible; otherwise the entity
            // keeps whatever default it already holds.
            if (ll_equipment_dyxh.getVisibility() == View.VISIBLE) {
                entity.not_connect_volt = rg_dianya_signal.getCheckedRadioButtonId() == R.id.rb_yijie ? 1 : 0;
            }
            String url = "https://api.example/api/v3650/monitor-gps-set";
            boolean isTuokou2 = isTuokou;
            OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url(url)
                    .addHeader("token", ShareUtils.getLoginDataToken()).content(new Gson().toJson(entity))
                    .mediaType(Util.getMediaTypeFromJson()).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    // The body is read on the callback thread, and parsing and UI work then move
                    // to the main thread. onResponse stays empty because this method returns null.
                    String s = response.body().string();
                    runOnUiThread(() -> {
                        PassBean passBean = new Gson().fromJson(s, PassBean.class);
                        // Code 1 is success, 3 shows the login dialog with the raw response text,
                        // 0 shows the server message, and any other code does nothing.
                        switch (passBean.getCode()) {
                            case 1:
                                ToastUtil.showToast("提交成功");
                                // finish() does not destroy the activity at once, so the events
                                // below are posted while it is still finishing.
                                finish();
                                EventBus.getDefault().post(EventType.FINISH_MOTIFY_EQUIPMETN_ACTIVITY);
                                EventBus.getDefault().post(EventType.REFRESH_HAVE_TUOKOU);
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, s);
                                break;
                            case 0:
                                ToastUtil.showToast(passBean.getMessage());
                                break;
                            default:
                                break;
                        }
                    });
                    return null;
                }

                @Override
                public void onError(Call call, Exception e) {
                    Log.e("MotifyEquipmentInfoA", "error equipmentInfoCommit" + e.getMessage());
                    // onError may run off the main thread, so the toast is posted to the UI
                    // thread.
                    runOnUiThread(ToastUtil::showErrorMessage);
                }

                @Override
                public void onResponse(Object response) {
                }
            });
        } else {
            ToastUtil.showToast("请填写完整信息后在提交");
        }
    }

    boolean isEnergy = true;
    private EditText mEtPowerWarningData;
    private TextView mBtnWisdomCommit;
    private EditText mEtPowerTripData;
    private EditText mEtQuexiangemergency;
    private EditText mEtQuexiangOut;
    private EditText mEtUnderVoltageEmergency;
    private EditText mEtUnderVoltageOut;
    private EditText mEtOverVoltageEmergency;
    private EditText mEtOverVoltageOut;
    private EditText mEtHighTemperatureEmergency;
    private EditText mEtHighTemperatureOut;
    private EditText mEtElectricLeakageEmergency;
    private EditText mEtElectricLeakageOut;
    private EditText mEtOverCurrentEmergency;
    private EditText mEtOverCurrentOut;

    /**
     * Unregisters from EventBus and clears every pending handler message so no delayed message or
     * event touches views after ButterKnife has unbound them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        hanler.removeCallbacksAndMessages(null);
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
        }
        OkHttpUtils.getInstance().cancelTag("getWaterLevelValue");
        OkHttpUtils.getInstance().cancelTag("postMonitorDetail");
        OkHttpUtils.getInstance().cancelTag("postTips");
        OkHttpUtils.getInstance().cancelTag("wisdomBreakerTripDataRead");
        OkHttpUtils.getInstance().cancelTag("wisdomBreakerRetrievalDataRead");
        OkHttpUtils.getInstance().cancelTag("wisdomBreakerHardwareTaskRead");
        OkHttpUtils.getInstance().cancelTag("getCircuitBeSet");
        OkHttpUtils.getInstance().cancelTag("getCircuitSetDetailList");
        OkHttpUtils.getInstance().cancelTag("postCircuitSetDetail");
    }

    /**
     * Chooses how SEND_EQUIPMENT_ENERGY is read: 1 clears the info, 2 fills the energy fields from
     * a read, 3 confirms a submit.
     */
    int tagCode = 0;

    /**
     * EventBus delivers these on the main thread, so views can be updated directly.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case SEND_EDIT_REMARKS_DATA:
                String reark =
                        eventType.getObject() != null ? eventType.getObject().toString() : "";
                tv_equipment_remarks.setText(reark);
                break;
            case SEND_EQUIPMENT_ENERGY:
                if (tagCode == 1) {
                    clearInfo();
                } else if (tagCode == 2) {
                    Melreza.Monitor_normal_message_s obj =
                            (Melreza.Monitor_normal_message_s) eventType.getObject();
                    if (!uid.equals(obj.getUId())) return;
                    // replies arriving more than 10 s after the request are ignored
                    long larTime = (System.currentTimeMillis() - startClearTime) / 1000;
                    if (larTime > 10) return;

                    et_electricity_01.setText(String.valueOf(obj.getData1()));
                    et_electricity_02.setText(String.valueOf(obj.getData2()));
                    et_electricity_03.setText(String.valueOf(obj.getData3()));
                    et_electricity_04.setText(String.valueOf(obj.getData4()));
                    et_electricity_01.setHint("请输入电能");
                    et_electricity_02.setHint("请输入电能");
                    et_electricity_03.setHint("请输入电能");
                    et_electricity_04.setHint("请输入电能");
                    btn_get_all.setText("提交");
                    // After a successful read the button becomes a submit button, and isEnergy
                    // records that mode.
                    isEnergy = false;
                    if (clearDialog != null) clearDialog.dismissWithSuccess();
                } else if (tagCode == 3) {
                    Melreza.Monitor_normal_message_s obj =
                            (Melreza.Monitor_normal_message_s) eventType.getObject();
                    if (!uid.equals(obj.getUId())) return;
                    // The submit confirmation is timed from startClearTime, the same start time
                    // the read uses.
                    long larTime = (System.currentTimeMillis() - startClearTime) / 1000;
                    if (larTime > 10) return;
                    et_electricity_01.setText(String.valueOf(obj.getData1()));
                    et_electricity_02.setText(String.valueOf(obj.getData2()));
                    et_electricity_03.setText(String.valueOf(obj.getData3()));
                    et_electricity_04.setText(String.valueOf(obj.getData4()));
                    if (clearDialog != null) clearDialog.dismissWithSuccess();
                    // Cancels the delayed handler message 5 so it no longer fires once this
                    // confirmation has arrived.
                    hanler.removeMessages(5);
                    ToastUtil.showToast("提交成功");
                }
                break;
            case SEND_EQUIPMENT_THRESHOLD:
                Melreza.Monitor_threshold_s monitor_threshold_s =
                        (Melreza.Monitor_threshold_s) eventType.getObject();
                Log.e("MotifyEquipmentInfoA", "branch_type" + monitor.branch_type);
                // the threshold layout depends on the device's branch type
                if (monitor.branch_type == 42) {
                    setDtuData(monitor_threshold_s);
                } else if (monitor.branch_type == 22) {
                    setThresholdtemperature(monitor_threshold_s);
                } else if (monitor.branch_type == 21 || monitor.branch_type == 37
                        || monitor.branch_type == 13 || monitor.branch_type == 67
                        || monitor.branch_type == 102) {
                    setThreshold2(monitor_threshold_s);
                } else if (monitor.branch_type == 30) {
                    setThreshold3(monitor_threshold_s);
                } else if (monitor.branch_type == 50) {
                    setThreshold50(monitor_threshold_s);
                } else if (monitor.branch_type == 97 || monitor.branch_type == 99
                        || monitor.branch_type == 100 || monitor.branch_type == 101) {
                    setThreshold97(monitor_threshold_s);
                } else if (monitor.branch_type == 98 || monitor.branch_type == 112
                        || monitor.branch_type == 121) {
                    setThreshold98(monitor_threshold_s);
                } else if (monitor.branch_type == 103 || monitor.branch_type == 104
                        || monitor.branch_type == 105 || monitor.branch_type == 106
                        || monitor.branch_type == 107
                        || monitor.branch_type == 109) {

                    setCompanyWisdomThreshold(monitor_threshold_s);
                } else if (monitor.branch_type == 124 || monitor.branch_type == 125) {

                    // For types 124 and 125, circuit 0 goes to the main-line threshold view and
                    // any other circuit goes to the branch view.
                    if (monitor_threshold_s.getCircuit() == 0) {
                        setDuoHuiLuzhuluThreshold(monitor_threshold_s);
                    } else {
                        setDuoHuiLuZhiluThreshold(monitor_threshold_s);
                    }

                } else if (monitor.branch_type == 136) {
                    setThreshold136(monitor_threshold_s);

                } else {
                    // Any branch type not listed above falls through to the generic threshold
                    // view.
                    setThreshold(monitor_threshold_s);
                }
                break;
            case SNED_MODIFY_THRESHOLD:
                long pastTime = (System.currentTimeMillis() - startModifyTime) / 1000;
                // Message 2 is removed even when the reply is too late to be shown.
                hanler.removeMessages(2);
                // A reply more than 10 s after the modify request, or with no modify dialog, is
                // ignored without a toast.
                if (pastTime > 10 || modifyDialog == null) return;
                ToastUtil.showToastCenter("修改成功");
                modifyDialog.dismissWithSuccess("修改成功");
                break;
            case WISDOM_BREAKER_TRIP_DATA_READ:
                readWisdomCompanyBreaker(eventType);
                break;
            case WISDOM_BREAKER_RETRIEVAL_DATA_READ:
                readRetrievalData(eventType);
                break;
            case WISDOM_BREAKER_HARDWARE_TASK_READ:
                readWisdomBreakerHardwareTaskData(eventType);
                break;
            case SEND_LOCATION:
                HashMap<String, String> map = (HashMap<String, String>) eventType.getObject();

                // rounded to six decimal places
                double latitude =
                        (double) Math.round(Double.parseDouble(map.get("latitude")) * 1000000) / 1000000;
                double longitude =
                        (double) Math.round(Double.parseDouble(map.get("longitude")) * 1000000) / 1000000;
                // Written as "longitude,latitude", the order equipmentInfoCommit splits back out.
                etEquipmentCoordinates.setText(longitude + "," + latitude);
                String address = map.get("address");
                etEquipmentAddress.setText(address);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the type 50 threshold fields. endTime is a shared field that every threshold handler
     * overwrites.
     */
    private void setThreshold50(Melreza.Monitor_threshold_s monitor_threshold_s) {
        if (!uid.equals(monitor_threshold_s.getUId())) return;
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) return;
        // Removes the pending message 14 only after the uid and time checks pass, so a stale or
        // foreign reply leaves it queued.
        hanler.removeMessages(14);

        et_flow_dtu_a_50.setText(String.valueOf(monitor_threshold_s.getElectricA()));
        et_flow_dtu_b_50.setText(String.valueOf(monitor_threshold_s.getElectricB()));
        et_flow_dtu_c_50.setText(String.valueOf(monitor_threshold_s.getElectricC()));
        et_guoya_dtu_a_50.setText(String.valueOf(monitor_threshold_s.getVoltHighA()));
        et_guoya_dtu_b_50.setText(String.valueOf(monitor_threshold_s.getVoltHighB()));
        et_guoya_dtu_c_50.setText(String.valueOf(monitor_threshold_s.getVoltHighC()));
        et_qianya_dtu_a_50.setText(String.valueOf(monitor_threshold_s.getVoltLowA()));
        et_qianya_dtu_b_50.setText(String.valueOf(monitor_threshold_s.getVoltLowB()));
        et_qianya_dtu_c_50.setText(String.valueOf(monitor_threshold_s.getVoltLowC()));
        et2_gaojing_50.setText(String.valueOf(monitor_threshold_s.getBaojing()));
        et_temperature_50.setText(String.valueOf(monitor_threshold_s.getTemp1()));
        // Only an auto-trip value of 1 shows "有"; every other value shows "无".
        tv2_equipment_tuokou_50.setText(monitor_threshold_s.getAutoTrip() == 1 ? "有" : "无");

        btn_warning_conmit_dtu_50.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    /**
     * Fills the trip and warning threshold fields for types 97, 99, 100 and 101, and removes the
     * pending message 17 once the checks pass.
     */
    private void setThreshold97(Melreza.Monitor_threshold_s monitor_threshold_s) {
        LogUtils.d(monitor_threshold_s.toString());
        if (!uid.equals(monitor_threshold_s.getUId())) return;
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) return;
        hanler.removeMessages(17);
        mEtOverCurrentOut.setText(String.valueOf(monitor_threshold_s.getElectricTripData()));
        mEtOverCurrentEmergency.setText(String.valueOf(monitor_threshold_s.getElectricWarningData()));
        mEtElectricLeakageOut.setText(String.valueOf(monitor_threshold_s.getElectricLeakTripData()));
        mEtElectricLeakageEmergency.setText(String.valueOf(monitor_threshold_s.getElectricLeakWarningData()));
        mEtOverVoltageOut.setText(String.valueOf(monitor_threshold_s.getVoltHighTripData()));
        mEtOverVoltageEmergency.setText(String.valueOf(monitor_threshold_s.getVoltHighWarningData()));
        mEtUnderVoltageOut.setText(String.valueOf(monitor_threshold_s.getVoltLowTripData()));
        mEtUnderVoltageEmergency.setText(String.valueOf(monitor_threshold_s.getVoltLowWarningData()));
        mEtHighTemperatureOut.setText(String.valueOf(monitor_threshold_s.getTempTripData()));
        mEtHighTemperatureEmergency.setText(String.valueOf(monitor_threshold_s.getTempWarningData()));
        mEtQuexiangOut.setText(String.valueOf(monitor_threshold_s.getVoltLackTripData()));
        mEtQuexiangemergency.setText(String.valueOf(monitor_threshold_s.getVoltLackWarningData()));
        mEtPowerTripData.setText(String.valueOf(monitor_threshold_s.getPowerTripData()));
        mEtPowerWarningData.setText(String.valueOf(monitor_threshold_s.getPowerWarningData()));
        mBtnWisdomCommit.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    /**
     * Instead of filling fields here, passes the warning thresholds and uid to a separate screen.
     * The dialog is dismissed before that screen starts.
     */
    private void setCompanyWisdomThreshold(Melreza.Monitor_threshold_s monitor_threshold_s) {
        if (!uid.equals(monitor_threshold_s.getUId())) return;
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) return;
        hanler.removeMessages(19);
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
        Bundle bundle = new Bundle();
        // The bundle keys must match the keys the receiving activity reads.
        bundle.putInt("electric_warning_data", monitor_threshold_s.getElectricWarningData());
        bundle.putInt("volt_high_warning_data", monitor_threshold_s.getVoltHighWarningData());
        bundle.putInt("volt_low_warning_data", monitor_threshold_s.getVoltLowWarningData());
        bundle.putInt("three_phase_voltage_unbalance_data", monitor_threshold_s.getThreePhaseVoltageUnbalanceData());
        bundle.putInt("temp_warning_data", monitor_threshold_s.getTempWarningData());
        bundle.putString("uId", uid);
        ActUtil.toActiviy(this, CompanyWisdomSetEmergencyThresholdActivity.class, bundle);

    }

}
