package com.melreza.d3.activity;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.Pd2n4pEntity;
import com.melreza.d3.entity.Thread127Entity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import okhttp3.Request;

public class MotifyEquipmentInfoActivity extends BaseActivity
        implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {
    @Nullable
    @Bind(R.id.tv_equipment_id_info)
    TextView tvUid;
    private String uid;
    private TextView btnPressure127Ccommit;
    private EditText etPressHigh;
    private MyHandler hanler;
    private EditText etPressLow;
    /**
     * Parses the pressure-threshold reply on the calling thread and applies it on the UI thread.
     * Code 0 only shows the server's message. Code 1 decides whether the high and low pressure
     * fields become editable.
     */
    private void hand127State(final String json) {
        final Thread127Entity msg = GsonUtils.getInstance().fromJson(json, Thread127Entity.class);
        LogUtils.e(json);
        runOnUiThread(() -> {
            if (msg.getCode() == 0) {
                ToastUtil.showToast(msg.getMessage());
            } else if (msg.getCode() == 1) {
                // A code-1 reply without a threshold block ends here, so nothing below reads a
                // null threshold.
                if (msg.getThreshold() == null) {
                    ToastUtil.showToast("获取数据异常");
                    return;
                }
                // need_send 0: the fields are always unlocked. They are prefilled unless both
                // limits are 0, which is treated as a device with no limits set yet.
                if (msg.getThreshold().getNeed_send() == 0) {
                    etPressHigh.setEnabled(true);
                    etPressLow.setEnabled(true);
                    btnPressure127Ccommit.setText("提交");
                    if (msg.getThreshold().getPressure_high() == 0
                            && msg.getThreshold().getPressure_low() == 0) {
                        ToastUtil.showToast("新设备请设置阈值");
                    } else {
                        etPressHigh.setText(String.valueOf(msg.getThreshold().getPressure_high()));
                        etPressLow.setText(String.valueOf(msg.getThreshold().getPressure_low()));
                    }

                } else if (msg.getThreshold().getNeed_send() == 1) {
                    // Both limits at 0 is again treated as a new device, so the fields are
                    // unlocked without the pending-values dialog.
                    if (msg.getThreshold().getPressure_high() == 0
                            && msg.getThreshold().getPressure_low() == 0) {
                        etPressHigh.setEnabled(true);
                        etPressLow.setEnabled(true);
                        btnPressure127Ccommit.setText("提交");
                        ToastUtil.showToast("新设备请设置阈值");
                    } else {
                        // The fields stay as they were unless the user picks "重新设置". "取消" only
                        // closes the dialog.
                        new AlertDialog(MotifyEquipmentInfoActivity.this).builder()
                                .setMsg("等待设置,上次提交高压" + msg.getThreshold().getPressure_high() + "kpa,低压"
                                        + msg.getThreshold().getPressure_low() + "kpa")
                                .setNegativeButton("重新设置", view -> {
                                    // Prefills the pending values before unlocking, so a resubmit
                                    // starts from the last submitted limits.
                                    etPressHigh.setText(String.valueOf(msg.getThreshold().getPressure_high()));
                                    etPressLow.setText(String.valueOf(msg.getThreshold().getPressure_low()));
                                    etPressHigh.setEnabled(true);
                                    etPressLow.setEnabled(true);
                                    btnPressure127Ccommit.setText("提交");
                                }).setPositiveButton("取消", view -> {
                        }).show();
                    }

                }
            }
        });
    }
    private TextView mEt_pd2n4p_trip;private EditText mEt_total_current_pd2n4p;
    private EditText mEt_current_pd2n4p_branch1;private EditText mEt_current_pd2n4p_branch2;private EditText mEt_current_pd2n4p_branch3;private EditText mEt_current_pd2n4p_branch4;private EditText mEt_current_pd2n4p_branch5;private EditText mEt_current_pd2n4p_branch6;private EditText mEt_current_pd2n4p_branch7;private EditText mEt_current_pd2n4p_branch8;
    private EditText mEt_current_pd2n4p_branch9;
    private EditText mEt_pd2n4p_temperature_incomingline_a;private EditText mEt_pd2n4p_temperature_incomingline_b;private EditText mEt_pd2n4p_temperature_incomingline_c;
    private EditText mEt_pd2n4p_temperature_incomingline_n;
    private EditText et_pd2n4p_temperature_coilout_a;private EditText et_pd2n4p_temperature_coilout_b;private EditText et_pd2n4p_temperature_coilout_c;
    private EditText et_pd2n4p_temperature_coilout_n;
    private EditText et_set_pd2n4p_temperature01;private EditText et_set_pd2n4p_temperature02;private EditText et_set_pd2n4p_temperature03;private EditText et_set_pd2n4p_temperature04;private EditText et_set_pd2n4p_temperature05;private EditText et_set_pd2n4p_temperature06;private EditText et_set_pd2n4p_temperature07;
    private EditText et_set_pd2n4p_temperature08;
    private EditText et_set_pd2n4p_temperature09;



    /**
     * Copies every threshold value into its field. Callers must pass a message whose threshold is
     * set. Upper-case suffixes (A/B/C/N) fill the incoming-line fields and lower-case ones
     * (a/b/c/n) fill the coil-out fields.
     */
    private void setPd2n4pEntity(Pd2n4pEntity msg) {
        mEt_total_current_pd2n4p.setText(String.valueOf(msg.threshold.electric));
        mEt_current_pd2n4p_branch1.setText(String.valueOf(msg.threshold.electric1));
        mEt_current_pd2n4p_branch2.setText(String.valueOf(msg.threshold.electric2));
        mEt_current_pd2n4p_branch3.setText(String.valueOf(msg.threshold.electric3));
        mEt_current_pd2n4p_branch4.setText(String.valueOf(msg.threshold.electric4));
        mEt_current_pd2n4p_branch5.setText(String.valueOf(msg.threshold.electric5));
        mEt_current_pd2n4p_branch6.setText(String.valueOf(msg.threshold.electric6));
        mEt_current_pd2n4p_branch7.setText(String.valueOf(msg.threshold.electric7));
        mEt_current_pd2n4p_branch8.setText(String.valueOf(msg.threshold.electric8));
        mEt_current_pd2n4p_branch9.setText(String.valueOf(msg.threshold.electric9));
        mEt_pd2n4p_temperature_incomingline_a.setText(String.valueOf(msg.threshold.tempaccA));
        mEt_pd2n4p_temperature_incomingline_b.setText(String.valueOf(msg.threshold.tempaccB));
        mEt_pd2n4p_temperature_incomingline_c.setText(String.valueOf(msg.threshold.tempaccC));
        mEt_pd2n4p_temperature_incomingline_n.setText(String.valueOf(msg.threshold.tempaccN));
        et_pd2n4p_temperature_coilout_a.setText(String.valueOf(msg.threshold.tempacca));
        et_pd2n4p_temperature_coilout_b.setText(String.valueOf(msg.threshold.tempaccb));
        et_pd2n4p_temperature_coilout_c.setText(String.valueOf(msg.threshold.tempaccc));
        et_pd2n4p_temperature_coilout_n.setText(String.valueOf(msg.threshold.tempaccn));
        et_set_pd2n4p_temperature01.setText(String.valueOf(msg.threshold.tempacc1));
        et_set_pd2n4p_temperature02.setText(String.valueOf(msg.threshold.tempacc2));
        et_set_pd2n4p_temperature03.setText(String.valueOf(msg.threshold.tempacc3));
        et_set_pd2n4p_temperature04.setText(String.valueOf(msg.threshold.tempacc4));
        et_set_pd2n4p_temperature05.setText(String.valueOf(msg.threshold.tempacc5));
        et_set_pd2n4p_temperature06.setText(String.valueOf(msg.threshold.tempacc6));
        et_set_pd2n4p_temperature07.setText(String.valueOf(msg.threshold.tempacc7));
        et_set_pd2n4p_temperature08.setText(String.valueOf(msg.threshold.tempacc8));
        et_set_pd2n4p_temperature09.setText(String.valueOf(msg.threshold.tempacc9));
        // Only 0 shows "否". Any other value, such as 1 or 2, shows "是".
        mEt_pd2n4p_trip.setText(msg.threshold.tempTrip==0?"否":"是");
    }

    /**
     * Requests the detail for uid. hanler must already exist, because a code-1 reply is passed to
     * it.
     */
    private void getDataFromService(){
        // tvUid is @Nullable and may be unbound in this layout, so it is only filled when present.
        if (tvUid != null){
            tvUid.setText(uid);
        }
        HttpManager.getInstance().postMonitorDetail(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(final String json) {
                Log.e("MotifyEquipmentInfoA",json);
                runOnUiThread(() -> {
                    Gson gson = new Gson();
                    EquipmentDetial target = gson.fromJson(json,EquipmentDetial.class);
                    // Code 1 hands the parsed detail to hanler as message 7. Code 3 opens the
                    // login dialog. Any other code shows the raw reply as a failure.
                    if(target.getCode()==1){
                        Message msg = hanler.obtainMessage();
                        msg.what = 7;
                        msg.obj = target;
                        hanler.sendMessage(msg);
                    }else if(target.getCode()==3){
                        DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this,json);
                    }else {
                        ToastUtil.showFailMessage(json);
                    }
                });
                // The reply is fully handled above, so nothing is returned to the callback.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

}
