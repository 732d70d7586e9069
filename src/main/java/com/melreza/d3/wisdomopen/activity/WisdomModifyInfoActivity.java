/*
 * Screen for editing one monitoring device, identified by the uid passed in the launching intent.
 * It loads the device's details into a locked form, lets the user unlock and submit them, and
 * fetches or writes fourteen threshold values. Network replies arrive through StringCallback and
 * are handed to the UI thread; loaded device details then pass through the Handler as
 * WHAT_GETED_WISDOM. Threshold fetch and write take two steps: the HTTP reply only starts a
 * 10-second wait, and the values or the confirmation arrive later as EventBus events, which cancel
 * the matching timeout message. Photos are held by the grid adapter, and local paths are uploaded
 * with per-file upload tokens while pendingUploads counts the uploads still to report.
 */
package com.melreza.d3.wisdomopen.activity;

import MelrezaProto.Melreza;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.EquipmentInfoComit;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.ThresholdEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.WisdomMultiQiniuToken;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.view.CustomGridView;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own Handler callback, click listener and add-photo listener, so UI taps, timeouts
 * and picker requests all land in methods of this class.
 */
public class WisdomModifyInfoActivity extends AbstractActivity implements ViewStub.OnInflateListener, Handler.Callback, View.OnClickListener, ModifyAddPhotoListener {

    /**
     * Message codes for the Handler: WHAT_TIME_OUT ends a threshold fetch, WHAT_GETED_TIME_OUT
     * ends a threshold write, and WHAT_GETED_WISDOM carries loaded device details.
     */
    private static final int WHAT_TIME_OUT = 17;
    private static final int WHAT_GETED_TIME_OUT = 2;
    private static final int WHAT_GETED_WISDOM = 7;

    /**
     * Optional bindings: the binder looks these up with findOptionalView, so they can be null when
     * the layout lacks them. setEquipmentDetial checks two of them before use.
     */
    @Nullable
    @Bind(R.id.et_equipment_coordinates)
    TextView etEquipmentCoordinates;
    @Bind(R.id.et_equipment_name)
    EditText etEquipmentName;
    @Nullable
    @Bind(R.id.et_equipment_address)
    EditText etEquipmentAddress;
    @Bind(R.id.gv_processing_addpic)
    CustomGridView gvProcessingAddpic;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.btn_conmit)
    TextView btn_conmit;
    @Bind(R.id.ll_equipment_remarks)
    RelativeLayout ll_equipment_remarks;
    @Bind(R.id.rl_emp_info)
    RelativeLayout rl_emp_info;
    @Bind(R.id.ll_coordinates)
    RelativeLayout ll_coordinates;
    @Nullable
    @Bind(R.id.tv_equipment_remarks)
    TextView tv_equipment_remarks;
    @Bind(R.id.iv_back)
    View ivBack;
    @Bind(R.id.tv_equipment_id_info)
    TextView tvUid;
    @Bind(R.id.view_traslation)
    View view_traslation;
    @Bind(R.id.rl_warning)
    View rl_warning;
    /**
     * Must be true for WHAT_TIME_OUT to close the fetch dialog. It is set to true again each time
     * a threshold write is accepted.
     */
    private boolean isObtain = true;
    private NewlyIncreasedAdapter mAdapter;
    private Handler handler;
    private WisdomMultiQiniuToken qiniuToken;
    /**
     * Adapter indices of photos that still need uploading, in ascending order. pendingUploads
     * counts those not yet reported, and the upload dialog closes when it reaches 0.
     */
    private ArrayList<Integer> listCount;
    private NetWorkDialog modifyDialog;
    /**
     * Set from the device's has_tk value, where 1 means true, and sent back on submit as 1 or 0.
     */
    private boolean tuokouBl = false;
    /**
     * Time at which the last threshold fetch was accepted. setThreshold97 drops values that arrive
     * more than 10 whole seconds later.
     */
    private long startTime;
    /**
     * Time at which the last threshold write was accepted. The SNED_MODIFY_THRESHOLD event
     * measures against it.
     */
    private long startModifyTime;
    /**
     * Whole seconds from startTime to the latest threshold event. Integer division truncates, so
     * 10.9 s counts as 10.
     */
    private long endTime;
    private boolean isTuokou;
    private NetWorkDialog netDialog;
    /**
     * Copied from the device's branch_type and sent back unchanged on submit.
     */
    private int equipmentType;
    private EquipmentDetial.MonitorEntity monitor;
    private String uid;


    /**
     * The order matters. uid must be read before getDataFromService uses it, the handler must
     * exist before any network callback posts to it, and initDatas must create mAdapter before
     * infoSetEnabled touches it. The form starts locked.
     */
    @Override
    protected void initData() {
        handlerParams();
        setWisdomDevice();
        handler = new Handler(this);
        initDatas();
        infoSetEnabled(false);
        getDataFromService();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        EventBus.getDefault().register(this);


    }

    /**
     * Wires the photo grid to an adapter that reports add-photo taps back through onAddClick, and
     * routes the submit and back buttons to onClick. The true flag set here is replaced right
     * after by infoSetEnabled(false) in initData.
     */
    private void initDatas() {
        mAdapter = new NewlyIncreasedAdapter(this, 7);
        mAdapter.setFlag(true);
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
        btn_conmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * When the intent has no extras, uid stays null and isTuokou stays false.
     */
    private void handlerParams() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        uid = extras.getString("UserCard");
        isTuokou = extras.getBoolean("isTuokou", false);
    }

    /**
     * These threshold views are found with findViewById in setWisdomDevice rather than bound. Each
     * field feeds one key in commitWisdomInfo and is filled by one getter in setThreshold97.
     */
    private TextView mBtnWisdomCommit;
    private EditText mEtOverCurrentOut;
    private EditText mEtOverCurrentEmergency;
    private EditText mEtElectricLeakageOut;
    private EditText mEtElectricLeakageEmergency;
    private EditText mEtOverVoltageOut;
    private EditText mEtOverVoltageEmergency;
    private EditText mEtUnderVoltageOut;
    private EditText mEtUnderVoltageEmergency;
    private EditText mEtHighTemperatureOut;
    private EditText mEtHighTemperatureEmergency;
    private EditText mEtQuexiangOut;
    private EditText mEtQuexiangemergency;
    private EditText mEtPowerTripData;
    private EditText mEtPowerWarningData;

    /**
     * Sets the title and finds the threshold button and the fourteen inputs. It runs in initData
     * and again in setEquipmentDetial, which reassigns the same fields.
     */
    private void setWisdomDevice() {
        mTitle.setText("修改参数");
        mBtnWisdomCommit = (TextView) findViewById(R.id.btn_wisdom_commit);
        mBtnWisdomCommit.setOnClickListener(this);
        mEtOverCurrentOut = (EditText) findViewById(R.id.et_volt_high);
        mEtOverCurrentEmergency = (EditText) findViewById(R.id.et_over_current_emergency);
        mEtElectricLeakageOut = (EditText) findViewById(R.id.et_electric_leakage_out);
        mEtElectricLeakageEmergency = (EditText) findViewById(R.id.et_electric_leakage_emergency);
        mEtOverVoltageOut = (EditText) findViewById(R.id.et_over_voltage_out);
        mEtOverVoltageEmergency = (EditText) findViewById(R.id.et_over_voltage_emergency);
        mEtUnderVoltageOut = (EditText) findViewById(R.id.et_under_voltage_out);
        mEtUnderVoltageEmergency = (EditText) findViewById(R.id.et_under_voltage_emergency);
        mEtHighTemperatureOut = (EditText) findViewById(R.id.et_high_temperature_out);
        mEtHighTemperatureEmergency = (EditText) findViewById(R.id.et_high_temperature_emergency);
        mEtQuexiangOut = (EditText) findViewById(R.id.et_quexiang_out);
        mEtQuexiangemergency = (EditText) findViewById(R.id.et_quexiang_emergency);
        mEtPowerTripData = (EditText) findViewById(R.id.et_electric_leak);
        mEtPowerWarningData = (EditText) findViewById(R.id.et_electric);
    }

    /**
     * Reads all fourteen inputs and rejects the whole set if any value is out of range. Otherwise
     * it posts them as a map keyed by the server field names.
     */
    private void commitWisdomInfo() {
        // An empty box becomes -1 through stringConverInt, and -1 fails the min-0 check below, so
        // every box must be filled.
        final int electric_trip_data = stringConverInt(mEtOverCurrentOut.getText().toString());
        final int electric_warning_data = stringConverInt(mEtOverCurrentEmergency.getText().toString());
        final int electric_leak_trip_data = stringConverInt(mEtElectricLeakageOut.getText().toString());
        final int electric_leak_warning_data = stringConverInt(mEtElectricLeakageEmergency.getText().toString());
        final int volt_high_trip_data = stringConverInt(mEtOverVoltageOut.getText().toString());
        final int volt_high_warning_data = stringConverInt(mEtOverVoltageEmergency.getText().toString());
        final int volt_low_trip_data = stringConverInt(mEtUnderVoltageOut.getText().toString());
        final int volt_low_warning_data = stringConverInt(mEtUnderVoltageEmergency.getText().toString());
        final int temp_trip_data = stringConverInt(mEtHighTemperatureOut.getText().toString());
        final int temp_warning_data = stringConverInt(mEtHighTemperatureEmergency.getText().toString());
        final int volt_lack_trip_data = stringConverInt(mEtQuexiangOut.getText().toString());
        final int volt_lack_warning_data = stringConverInt(mEtQuexiangemergency.getText().toString());
        final int power_trip_data = stringConverInt(mEtPowerTripData.getText().toString());
        final int power_warning_data = stringConverInt(mEtPowerWarningData.getText().toString());

        // The first two keys allow 0..655 and the rest 0..65535, bounds inclusive. For example,
        // 700 in the first box, or -1 from an empty box, shows the toast and sends nothing.
        if (compareMinAndMax(0, 655, electric_trip_data) ||
                compareMinAndMax(0, 655, electric_warning_data) ||
                compareMinAndMax(0, 65535, electric_leak_trip_data) ||
                compareMinAndMax(0, 65535, electric_leak_warning_data) ||
                compareMinAndMax(0, 65535, volt_high_trip_data) ||
                compareMinAndMax(0, 65535, volt_high_warning_data) ||
                compareMinAndMax(0, 65535, volt_low_trip_data) ||
                compareMinAndMax(0, 65535, volt_low_warning_data) ||
                compareMinAndMax(0, 65535, temp_trip_data) ||
                compareMinAndMax(0, 65535, temp_warning_data) ||
                compareMinAndMax(0, 65535, volt_lack_trip_data) ||
                compareMinAndMax(0, 65535, volt_lack_warning_data) ||
                compareMinAndMax(0, 65535, power_trip_data) ||
                compareMinAndMax(0, 65535, power_warning_data)

                ) {
            ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
            return;
        }

        Map<String, Integer> map = new HashMap<>();
        map.put("electric_trip_data", electric_trip_data);
        map.put("electric_warning_data", electric_warning_data);
        map.put("electric_leak_trip_data", electric_leak_trip_data);
        map.put("electric_leak_warning_data", electric_leak_warning_data);
        map.put("volt_high_trip_data", volt_high_trip_data);
        map.put("volt_high_warning_data", volt_high_warning_data);
        map.put("volt_low_trip_data", volt_low_trip_data);
        map.put("volt_low_warning_data", volt_low_warning_data);
        map.put("temp_trip_data", temp_trip_data);
        map.put("temp_warning_data", temp_warning_data);
        map.put("volt_lack_trip_data", volt_lack_trip_data);
        map.put("volt_lack_warning_data", volt_lack_warning_data);
        map.put("power_trip_data", power_trip_data);
        map.put("power_warning_data", power_warning_data);

        Log.e(TAG, map.toString());
        setThresholdMap(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_conmit toggles on its own label. While it reads 编辑, a tap unlocks the form and
            // hides view_traslation; otherwise a tap locks the form, resets the label and submits.
            // The form is locked before equipmentInfoCommit validates, so a rejected submit leaves
            // the form locked with the edit label showing.
            case R.id.btn_conmit:
                if (btn_conmit.getText().toString().equals("编辑")) {
                    btn_conmit.setText("提交");
                    view_traslation.setVisibility(View.GONE);
                    infoSetEnabled(true);
                } else {
                    infoSetEnabled(false);
                    btn_conmit.setText("编辑");
                    equipmentInfoCommit();
                    view_traslation.setVisibility(View.VISIBLE);
                }
                break;
            // The threshold button's label selects the action: 获取 starts a fetch, and any other
            // label asks for confirmation before writing.
            case R.id.btn_wisdom_commit:
                if (mBtnWisdomCommit.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    // The confirming action is attached to the negative button; the positive
                    // button only closes the dialog.
                    new AlertDialog(this)
                            .builder()
                            .setTitle("请确认阈值正确!")
                            .setNegativeButton("确定", v1 -> commitWisdomInfo())
                            .setPositiveButton("取消", v1 -> {
                            }).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Locks or unlocks the device-info inputs and the photo grid together. The adapter flag is
     * followed by notifyDataSetChanged so the grid redraws in the new mode.
     */
    private void infoSetEnabled(boolean flag) {
        rl_emp_info.setEnabled(flag);
        rl_emp_info.setClickable(flag);
        etEquipmentCoordinates.setEnabled(flag);
        etEquipmentName.setEnabled(flag);
        etEquipmentAddress.setEnabled(flag);
        etEquipmentCoordinates.setClickable(flag);
        etEquipmentName.setClickable(flag);
        ll_coordinates.setEnabled(flag);
        ll_equipment_remarks.setEnabled(flag);
        ll_coordinates.setClickable(flag);
        ll_equipment_remarks.setClickable(flag);
        mAdapter.setFlag(flag);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 提交设备信息
     */
    private void equipmentInfoCommit() {
        // Address, coordinates and name are required after trimming; remarks and photos may be
        // empty.
        final String address = etEquipmentAddress.getText().toString().trim();
        final String coordinates = etEquipmentCoordinates.getText().toString().trim();
        final String name = etEquipmentName.getText().toString().trim();
        final String remarks = tv_equipment_remarks.getText().toString().trim();
        ArrayList<String> listPhoto = mAdapter.getListPhoto();

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(coordinates) || TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写完整信息后在提交");
            return;
        }

        String jingdu;
        String weidu;

        // Coordinates are expected as two parts around a comma; the first part goes to jingdu and
        // the second to weidu. With no comma, or with a trailing comma as in "30.1," (split drops
        // trailing empty strings), split[1] throws and the catch shows the toast.
        try {
            final String[] split = coordinates.split(",");
            weidu = split[1];
            jingdu = split[0];
        } catch (Exception e) {
            ToastUtil.showToast("坐标不正确");
            return;
        }

        // A leading comma, as in ",120.2", gives an empty first part, and this check catches it.
        if (TextUtils.isEmpty(jingdu) || TextUtils.isEmpty(weidu)) {
            ToastUtil.showToast("坐标不正确");
            return;
        }
        // The coordinate arguments go in weidu, jingdu order. The sixth argument is an empty
        // string, and has_tk is sent as 1 or 0 from tuokouBl.
        final EquipmentInfoComit equipmentInfoComit = new EquipmentInfoComit(
                uid,
                name,
                address,
                weidu,
                jingdu,
                "",
                tuokouBl ? 1 : 0,
                equipmentType,
                remarks,
                listPhoto
        );
        // The name and photo list are also assigned to these fields directly after construction.
        equipmentInfoComit.monitor_name = name;
        equipmentInfoComit.remark_pictures_text = listPhoto;
        LogUtils.d("提交基本信息" + GsonUtils.getInstance().toJson(equipmentInfoComit));
        // Reply code 1 closes the screen and posts two events. Code 0 shows the server message, 3
        // opens the login dialog, and 2 or any other code does nothing.
        HttpUtils.getInstance().updateMonitorInfo(GsonUtils.getInstance().toJson(equipmentInfoComit),
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String json) {
                        LogUtils.d("提交基本信息返回值" + GsonUtils.getInstance().toJson(equipmentInfoComit));
                        runOnUiThread(() -> {
                            PassBean passBean = new Gson().fromJson(json, PassBean.class);
                            int code = passBean.getCode();
                            switch (code) {
                                case 0:
                                    ToastUtil.showToast(passBean.getMessage());
                                    break;
                                case 1:
                                    ToastUtil.showToast("提交成功");
                                    finish();
                                    EventBus.getDefault().post(EventType.FINISH_MOTIFY_EQUIPMETN_ACTIVITY);
                                    EventBus.getDefault().post(EventType.REFRESH_HAVE_TUOKOU);
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(WisdomModifyInfoActivity.this, json);
                                    break;
                            }
                        });
                        // Returns null because the reply is handled entirely inside runOnUiThread.
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, "error equipmentInfoCommit" + e.getMessage());
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }
                });

    }

    /**
     * Empty text gives -1, which the range checks reject. Non-numeric or too-large text makes
     * Integer.parseInt throw NumberFormatException, which this method does not catch.
     */
    private int stringConverInt(String intString) {
        if (TextUtils.isEmpty(intString)) return -1;
        return Integer.parseInt(intString);
    }

    /**
     * Forwards -1 as the flag.
     */
    private void setThresholdMap(Map<String, Integer> map) {
        setThresholdMap(map, -1);
    }

    /**
     * Sends the thresholds for uid. Reply code 1 only means the request was accepted: it opens a
     * non-cancelable dialog and arms a 10-second WHAT_GETED_TIME_OUT, and the outcome arrives
     * later as the SNED_MODIFY_THRESHOLD event.
     */
    private void setThresholdMap(Map<String, Integer> map, int flag) {
        final ThresholdEntity msg = new ThresholdEntity(uid, map);
        LogUtils.d("提交的json" + GsonUtils.getInstance().toJson(msg));
        HttpUtils.getInstance().postThreshold(GsonUtils.getInstance().toJson(msg), new StringCallback() {
                    @Override
                    protected String parseNetworkString(String json) {
                        runOnUiThread(() -> {
                            LogUtils.d(json);
                            ParserWeb parserWeb = new Gson().fromJson(json, ParserWeb.class);
                            switch (parserWeb.getCode()) {
                                case 0:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    break;
                                case 1:
                                    modifyDialog = new NetWorkDialog(WisdomModifyInfoActivity.this);
                                    modifyDialog.setCancelable(false);
                                    modifyDialog.setMessage(parserWeb.getMessage());
                                    modifyDialog.show();
                                    startModifyTime = System.currentTimeMillis();
                                    handler.sendEmptyMessageDelayed(WHAT_GETED_TIME_OUT, 10000);
                                    isObtain = true;
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(WisdomModifyInfoActivity.this, json);
                                    break;
                                default:
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }
                });

    }


    /**
     * Receives EventBus events on the main thread. The registration is made in initData and
     * dropped in onDestroy.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case SEND_EQUIPMENT_THRESHOLD:
                // The event carries the fetched thresholds as its object; setThreshold97 checks
                // that they belong to this uid.
                Melreza.Monitor_threshold_s monitor_threshold_s = (Melreza.Monitor_threshold_s) eventType.getObject();
                if (monitor != null) Log.e(TAG, "branch_type" + monitor.branch_type);
                setThreshold97(monitor_threshold_s);
                break;
            case SNED_MODIFY_THRESHOLD:
                // Whole seconds since the write was accepted; success is shown only within 10 s.
                // For example, 10.9 s gives 10 and counts, while 11.0 s does not. The label
                // returns to 获取 in either case.
                long endModifyTime = (System.currentTimeMillis() - startModifyTime) / 1000;
                handler.removeMessages(WHAT_GETED_TIME_OUT);
                if (endModifyTime <= 10 && modifyDialog != null) {
                    ToastUtil.showToastCenter("修改成功");
                    modifyDialog.dismissWithSuccess("修改成功");
                }
                mBtnWisdomCommit.setText("获取");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to fetch thresholds for uid. Reply code 1 starts the wait: startTime is
     * recorded, the dialog is created once and reused on later fetches, and WHAT_TIME_OUT fires
     * after 10 s unless setThreshold97 removes it first.
     */
    private void getThreshold() {
        HttpUtils.getInstance().getThreshold(
                uid,
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String json) {
                        runOnUiThread(() -> {
                            LogUtils.e("getThreshold: " + json);
                            int code = new Gson().fromJson(json, ParserWeb.class).getCode();
                            switch (code) {
                                case 0:
                                    ToastUtil.showFailMessage(json);
                                    break;
                                case 1:
                                    startTime = System.currentTimeMillis();
                                    if (netDialog == null) {
                                        netDialog = new NetWorkDialog(WisdomModifyInfoActivity.this);
                                        netDialog.setMessage("正在获取阈值");
                                        netDialog.setCancelable(false);
                                    }
                                    netDialog.show();
                                    handler.sendEmptyMessageDelayed(WHAT_TIME_OUT, 10000);

                                    break;
                                case 2:
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(WisdomModifyInfoActivity.this, json);
                                    break;

                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }
                }
        );
    }


    /**
     * Runs on the main thread for messages sent to handler, and returns false in every branch.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_GETED_WISDOM:
                setEquipmentDetial((EquipmentDetial) msg.obj);
                break;
            case WHAT_TIME_OUT:
                // Does nothing unless a fetch dialog is still showing. So a late WHAT_TIME_OUT is
                // harmless when no fetch is pending.
                if (netDialog == null || !netDialog.isShowing() || !isObtain) {
                    return false;
                }
                ToastUtil.showToastCenter("获取超时!");
                netDialog.dismissWithFailure("获取超时!");
                if (mBtnWisdomCommit != null) mBtnWisdomCommit.setText("获取");
                break;
            case WHAT_GETED_TIME_OUT:
                // A write timeout acts only if its dialog is still showing. If a success has
                // already dismissed the dialog, this branch does nothing.
                if (modifyDialog == null || !modifyDialog.isShowing()) {
                    return false;
                }
                modifyDialog.dismissWithFailure("超时,修改失败!");
                ToastUtil.showToastCenter("超时,修改失败!");
                break;
        }
        return false;
    }

    /**
     * Shows the uid at once. The detail is handed to the handler as WHAT_GETED_WISDOM.
     */
    private void getDataFromService() {
        tvUid.setText(uid);
        // Reply code 1 is passed on as WHAT_GETED_WISDOM rather than applied directly. Code 3
        // opens the login dialog, and any other code shows the raw reply as a failure.
        HttpUtils.getInstance().monitorInfo(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String json) {
                LogUtils.d("获取到的设备基本信息" + json);
                runOnUiThread(() -> {
                    EquipmentDetial equipmentDetial = new Gson().fromJson(json, EquipmentDetial.class);
                    if (equipmentDetial.getCode() == 1) {
                        Message obtain = handler.obtainMessage();
                        obtain.what = WHAT_GETED_WISDOM;
                        obtain.obj = equipmentDetial;
                        handler.sendMessage(obtain);
                    } else if (equipmentDetial.getCode() == 3) {
                        DialogUtils.showLoginDialog(WisdomModifyInfoActivity.this, json);
                    } else {
                        ToastUtil.showFailMessage(json);
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());

            }
        });
    }

    /**
     * Fills the form from the loaded device and keeps monitor for later logging. setWisdomDevice
     * runs again here and finds the threshold views afresh.
     */
    private void setEquipmentDetial(EquipmentDetial equipmentDetial) {
        monitor = equipmentDetial.getMonitor();
        setWisdomDevice();
        final String latitude = monitor.getLatitude();
        final String longtitude = monitor.getLongitude();
        monitor.getNot_connect_volt();
        String monitor_name = monitor.getMonitor_name();
        monitor.getPhone_number();
        final String position = monitor.getPosition();
        final String remarks = monitor.remarks;
        // Server photos go into both the shown list and listPhoto, so an unchanged set is
        // submitted as it is.
        if (monitor.remark_pictures_text != null) {
            mAdapter.setAdapterList(monitor.remark_pictures_text);
            mAdapter.setListPhoto(monitor.remark_pictures_text);
            mAdapter.notifyDataSetChanged();
        }

        // A has_tk of 1 means true, and any other value means false.
        tuokouBl = (monitor.getHas_tk()==1);
        tv_equipment_remarks.setText(remarks == null ? "" : remarks);
        equipmentType = (monitor.branch_type);



        etEquipmentName.setText(monitor_name == null ? "" : monitor_name);
        etEquipmentName.setSelection(etEquipmentName.getText().length());
        if (etEquipmentAddress != null) {
            etEquipmentAddress.setText(position == null ? "" : position);
        }
        if (etEquipmentCoordinates != null) {
            // Written as latitude,longitude, the same form that equipmentInfoCommit splits apart.
            // A null part shows as the text "null".
            etEquipmentCoordinates.setText(latitude + "," + longtitude);
        }
    }


    /**
     * Applies fetched thresholds only if they are for this uid and arrive within 10 whole seconds
     * of startTime; a late reply is dropped. On success it cancels the timeout and fills the
     * fourteen inputs in the same order commitWisdomInfo reads them. It then switches the button
     * to submit mode.
     */
    private void setThreshold97(Melreza.Monitor_threshold_s threshold) {

        if (!uid.equals(threshold.getUId())) //判断是否同一份设置阈值的参数
            return;

        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) return;
        handler.removeMessages(WHAT_TIME_OUT);
        mEtOverCurrentOut.setText(String.valueOf(threshold.getElectricTripData()));
        mEtOverCurrentEmergency.setText(String.valueOf(threshold.getElectricWarningData()));
        mEtElectricLeakageOut.setText(String.valueOf(threshold.getElectricLeakTripData()));
        mEtElectricLeakageEmergency.setText(String.valueOf(threshold.getElectricLeakWarningData()));
        mEtOverVoltageOut.setText(String.valueOf(threshold.getVoltHighTripData()));
        mEtOverVoltageEmergency.setText(String.valueOf(threshold.getVoltHighWarningData()));
        mEtUnderVoltageOut.setText(String.valueOf(threshold.getVoltLowTripData()));
        mEtUnderVoltageEmergency.setText(String.valueOf(threshold.getVoltLowWarningData()));
        mEtHighTemperatureOut.setText(String.valueOf(threshold.getTempTripData()));
        mEtHighTemperatureEmergency.setText(String.valueOf(threshold.getTempWarningData()));
        mEtQuexiangOut.setText(String.valueOf(threshold.getVoltLackTripData()));
        mEtQuexiangemergency.setText(String.valueOf(threshold.getVoltLackWarningData()));
        mEtPowerTripData.setText(String.valueOf(threshold.getPowerTripData()));
        mEtPowerWarningData.setText(String.valueOf(threshold.getPowerWarningData()));
        mBtnWisdomCommit.setText("提交");
        if (netDialog != null) netDialog.dismissWithSuccess();
    }


    /**
     * Prepares an upload. listPhoto is rebuilt from the entries that start with http, and the
     * indices of the other entries (local paths) go into listCount. For example, an adapter list
     * [A, B, C] where only A starts with http gives listPhoto [A] and listCount [1, 2], so two
     * tokens are requested. It returns without a dialog when nothing local needs uploading.
     */
    public void qiniuService() {
        ArrayList<String> adapterList = mAdapter.getAdapterList();
        mAdapter.getListPhoto().clear();
        if (adapterList == null || adapterList.size() == 0) return;
        listCount = new ArrayList<>();
        for (int i = 0; i < adapterList.size(); i++) {
            if (adapterList.get(i).startsWith("http")) {
                mAdapter.getListPhoto().add(adapterList.get(i));
            } else {
                //添加位置，以便以后使用校验是否遍历完
                listCount.add(i);
            }
        }
        if (listCount.size() == 0) return;
        pendingUploads = listCount.size();
        qiNiuDilaog = new NetWorkDialog(this);
        qiNiuDilaog.show();
        getMultiQinuiToken(listCount);
    }

    /**
     * Requests one upload token per pending index, sending the count and the saved login token as
     * a header. The body is read on the callback thread and parsed on the UI thread.
     */
    private void getMultiQinuiToken(final ArrayList<Integer> listCount) {
        OkHttpUtils.get().url("https://c.service.example/personal-api/v1100/get-multi-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("count", String.valueOf(listCount.size()))
                .build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.d("图片上传七牛" + json);
                runOnUiThread(() -> {
                    qiniuToken = new Gson().fromJson(json, WisdomMultiQiniuToken.class);
                    // Codes 0, 2 and 3 close the dialog with failure, and code 3 also opens the
                    // login dialog.
                    switch (qiniuToken.getCode()) {
                        case 0:
                            qiNiuDilaog.dismissWithFailure();
                            ToastUtil.showErrorMessage();
                            break;
                        case 1:
                            // The k-th token is paired with the k-th pending index. For listCount
                            // [1, 2], token 0 uploads adapter entry 1 and token 1 uploads entry 2.
                            // The inner break stops at the first match for index i.
                            List<WisdomMultiQiniuToken.TokenKeyUrlListBean> listBeens = qiniuToken.getToken_key_url_list();
                            for (int i = 0; i < mAdapter.getAdapterList().size(); i++) {
                                for (int k = 0; k < listCount.size(); k++) {
                                    if (i == listCount.get(k)) {
                                        uploadpicture(listBeens.get(k).getQiniu_key(),
                                                listBeens.get(k).getToken(),
                                                listBeens.get(k).getUrl(),
                                                mAdapter.getAdapterList().get(i),
                                                i);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 2:
                            qiNiuDilaog.dismissWithFailure();
                            break;
                        case 3:
                            qiNiuDilaog.dismissWithFailure();
                            DialogUtils.showLoginDialog(WisdomModifyInfoActivity.this, json);
                            break;

                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // Token request failed. Local paths are dropped from the shown list so that only
                // already-uploaded URLs remain (listPhoto holds only those), and the dialog reports
                // failure.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    ArrayList<String> adapterList = mAdapter.getAdapterList();
                    for (int i = 0; i < adapterList.size(); i++) {
                        if (!adapterList.get(i).startsWith("http")) {
                            adapterList.remove(i);
                            // Step back after a removal, because the next entry has shifted into
                            // index i.
                            i--;
                        }
                    }

                    qiNiuDilaog.dismissWithFailure();
                    mAdapter.notifyDataSetChanged();
                });

            }

            // Nothing to do here; parseNetworkResponse has already handled the reply.
            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Dialog shown while photos upload. qiniuService creates it, and the report that brings
     * pendingUploads to 0 closes it.
     */
    NetWorkDialog qiNiuDilaog;
    private int pendingUploads;

    /**
     * Uploads one local photo. A successful upload appends its URL to listPhoto in completion
     * order. A failed upload removes its local path from the adapter list. A missing bitmap, key
     * or token skips the upload; if it was the last pending one it closes the dialog with failure.
     */
    public void uploadpicture(String key, String token, final String url, String path, final int position) {
        UploadManager uploadManager = new UploadManager();
        Bitmap bitmap = BitmapUtils.convertToBitmap(path);
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空------>");
            dismissIfLastQueued(position);
            return;
        }
        if (key != null && token != null) {
            // BitmapUtils re-encodes the bitmap to bytes before the Qiniu UploadManager sends it
            // under the given key and token.
            uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), key, token,
                    (key1, info, response) -> {
                        ArrayList<String> listPhoto = mAdapter.getListPhoto();
                        ArrayList<String> adapterList = mAdapter.getAdapterList();
                        // Status 200 counts as success.
                        if (info.statusCode == 200) {
                            listPhoto.add(url);
                        } else {
                            // Since path is a String, remove(path) removes by value: it drops the
                            // first entry equal to that path, and later positions shift down.
                            adapterList.remove(path);
                            ToastUtil.showToast("图片上传失败");
                        }
                        runOnUiThread(() -> {
                            mAdapter.notifyDataSetChanged();
                        });


                        // The dialog closes when the last pending upload reports, whether it
                        // succeeded or failed.
                        if (--pendingUploads == 0) {
                            if (qiNiuDilaog != null)
                                qiNiuDilaog.dismissWithSuccess();
                        }
                    }, null);
        } else {
            dismissIfLastQueued(position);
        }
    }

    /**
     * Shares the counter with the upload callback, so a skipped upload still counts toward closing
     * the dialog. Here the close is reported as a failure.
     */
    private void dismissIfLastQueued(int position) {
        if (--pendingUploads == 0 && qiNiuDilaog != null) {
            qiNiuDilaog.dismissWithFailure();
        }
    }


    /**
     * ButterKnife.unbind runs the binder's unbind, which nulls every bound field. The EventBus
     * registration from initData is dropped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes deliver pictures: 10086 returns one path as a string extra, and 10097
        // returns a list. Both go to the adapter tagged with their code.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            List<String> list = new ArrayList<>();
            list.add(result);
            mAdapter.setResultPicture(list, 10086);
        } else if (requestCode == 10097 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(photos, 10097);
        }
    }

    @Override
    public void onAddClick(int type, final int maxNumNoTakePhoto, final boolean currentNet) {
        // Types 1 and 2 open different selector dialogs with the same actions, and other types do
        // nothing. The album opens only when currentNet is true and is limited to
        // maxNumNoTakePhoto picks. Camera failures are caught and shown as a toast.
        if (type == 1) {
            //相机和相册的选择器
            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(WisdomModifyInfoActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (currentNet) {
                        ISNavUtil.getInstance().selectPicture(WisdomModifyInfoActivity.this, maxNumNoTakePhoto);
                    }

                }
            });

        } else if (type == 2) {
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    //拍照
                    try {
                        ISNavUtil.getInstance().openCamera(WisdomModifyInfoActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (currentNet) {
                        ISNavUtil.getInstance().selectPicture(WisdomModifyInfoActivity.this, maxNumNoTakePhoto);
                    }
                }
            });
        }
    }


    /**
     * 判断current是否超出MIN和MAX之间的范围
     */
    private boolean compareMinAndMax(int min, int max, int current) {
        // The bounds are inclusive. With 0 and 655, the value 655 passes, while 656 and -1 fail.
        if (current < min || current > max) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Supplies the layout whose views the binder and setWisdomDevice look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_wisdom_motify_equipment;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {

    }
}
