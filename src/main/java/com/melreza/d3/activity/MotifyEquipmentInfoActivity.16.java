package com.melreza.d3.activity;

import MelrezaProto.Melreza;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import com.melreza.d3.R;
import com.melreza.d3.activity.threshold.activity.DuoHuiLuZhiLuThresholdActivity;
import com.melreza.d3.activity.threshold.activity.DuoHuiLuZhuLuThresholdActivity;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen reads device thresholds back into its fields, clears energy values, and collects
 * photos for the adapter. Every threshold callback accepts a reply only for the current uid and
 * only within 10 seconds of the request time.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    private String uid;
    @Bind(R.id.et_electricity_01)
    EditText et_electricity_01;

    @Bind(R.id.et_electricity_02)
    EditText et_electricity_02;

    @Bind(R.id.et_electricity_03)
    EditText et_electricity_03;

    @Bind(R.id.et_electricity_04)
    EditText et_electricity_04;
    private long startTime;
    private long endTime;
    private NewlyIncreasedAdapter mAdapter;
    NetWorkDialog netDialog;
    TextView btn_warning_conmit;
    @Nullable
    @Bind(R.id.et_electric_leakage)
    EditText et_electric_leakage;
    private int electric_leakage;
    @Nullable
    @Bind(R.id.et_flow)
    EditText et_flow;
    private int flow;
    @Nullable
    @Bind(R.id.et_overvoltage)
    EditText et_overvoltage;
    private int overvoltage;
    @Nullable
    @Bind(R.id.et_undervoltage)
    EditText et_undervoltage;
    private int undervoltage;
    @Nullable
    @Bind(R.id.et_temperature)
    EditText et_temperature;
    private int temperature;
    private int temperature1;
    @Bind(R.id.et_temperature2)
    @Nullable
    EditText et_temperature2;
    private int temperature2;

    @Bind(R.id.et_temperature3)
    @Nullable
    EditText et_temperature3;
    private int temperature3;

    @Bind(R.id.et_temperature4)
    @Nullable
    EditText et_temperature4;
    private int temperature4;
    TextView etBianbi;
    @Bind(R.id.btn_get_all)
    TextView btn_get_all;
    private MyHandler hanler;
    boolean isObtain = true;
    boolean isEnergy = true;
    TextView btn_warning_conmit3;
    TextView btn_warning_conmit4;
    private int bianbi;

    private NetWorkDialog clearDialog;
    private long startClearTime;
    private int yujingInteger;
    private int baojingInteger;
    EditText et2_yujing;
    EditText et2_gaojing;
    EditText et2_temperature;
    EditText et_flow2;
    EditText et_overvoltage2;
    EditText et_undervoltage2;
    TextView tv2_equipment_tuokou;
    private TextView mMBtnLeakageCommit;
    private EditText mEtTemp126;
    private TextView btnWenganCommit;
    private EditText etDensity;
    private TextView btnDensityCommit;
    private EditText mEtElectric;
    private TextView mEtElectricLeak;
    private EditText mEtEmperature;
    private EditText mEtVoltLow;
    private EditText mEtVoltHigh;

    private void setDuoHuiLuzhuluThreshold(Melreza.Monitor_threshold_s statetemp) {
        // Replies carrying another device's UId are dropped, so a late answer for a different
        // device cannot overwrite this screen.
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        // Integer division truncates, so a reply after 10999 ms gives 10 and is still accepted,
        // while one after 11000 ms gives 11 and is ignored.
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        // A reply that arrives too late returns before removeMessages, so the queued message 1
        // still runs.
        if (endTime > 10) {
            return;
        }
        hanler.removeMessages(1);

        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismissWithSuccess();
        }
        Bundle bundle = new Bundle();
        bundle.putString("electric", String.valueOf(statetemp.getElectric()));
        bundle.putString("temp", String.valueOf(statetemp.getTemp1()));
        bundle.putString("volt_high", String.valueOf(statetemp.getVoltHigh()));
        bundle.putString("electric_leak", String.valueOf(statetemp.getElectricLeak()));
        bundle.putInt("ratio", statetemp.getRatio());
        bundle.putString("volt_low", String.valueOf(statetemp.getVoltLow()));
        bundle.putString("u_id", uid);
        ActUtil.toActiviy(this, DuoHuiLuZhuLuThresholdActivity.class, bundle);

    }

    /**
     * Builds the same bundle as setDuoHuiLuzhuluThreshold plus the "circuit" key, then opens the
     * ZhiLu screen instead of the ZhuLu one.
     */
    private void setDuoHuiLuZhiluThreshold(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {
            return;
        }
        hanler.removeMessages(1);

        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismissWithSuccess();
        }
        Bundle bundle = new Bundle();
        bundle.putString("electric", String.valueOf(statetemp.getElectric()));
        bundle.putString("temp", String.valueOf(statetemp.getTemp1()));
        bundle.putString("volt_high", String.valueOf(statetemp.getVoltHigh()));
        bundle.putString("electric_leak", String.valueOf(statetemp.getElectricLeak()));
        // The ratio travels as an int, while every other threshold is turned into a String first.
        bundle.putInt("ratio", statetemp.getRatio());
        bundle.putString("volt_low", String.valueOf(statetemp.getVoltLow()));
        bundle.putString("u_id", uid);
        bundle.putInt("circuit", statetemp.getCircuit());
        ActUtil.toActiviy(this, DuoHuiLuZhiLuThresholdActivity.class, bundle);

    }

    // 126的指令回调
    private void setThreshold126(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {
            return;
        }
        mEtTemp126.setText(String.valueOf(statetemp.getTemp1()));
        hanler.removeMessages(19);
        btnWenganCommit.setText("提交");
        // Unlike the DuoHuiLu callbacks, the dialog is dismissed here without first checking that
        // it is showing.
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    // 136的指令回调
    private void setThreshold136(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {
            return;
        }
        // Shares message 19 with setThreshold126, so a reply to either request removes the other's
        // queued message too.
        hanler.removeMessages(19);
        btnDensityCommit.setText("提交");
        etDensity.setText(String.valueOf(statetemp.getDensityData()));
        // The density field is re-enabled only after a value has been received.
        etDensity.setEnabled(true);
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    // 98的指令回调
    private void setThreshold98(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {
            return;
        }
        hanler.removeMessages(17);
        mEtVoltHigh.setText(String.valueOf(statetemp.getVoltHigh()));
        mEtVoltLow.setText(String.valueOf(statetemp.getVoltLow()));
        mEtElectricLeak.setText(String.valueOf(statetemp.getElectricLeak()));
        // Only mEtEmperature is null-checked here. The other views in this method must exist when
        // a reply arrives.
        if (mEtEmperature != null) {
            mEtEmperature.setText(String.valueOf(statetemp.getTemp1()));
        }
        mEtElectric.setText(String.valueOf(statetemp.getElectric()));

        mMBtnLeakageCommit.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    private void setDtuData(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Part 1 fills only the goudian fields and drops message 12. Any other part value fills
        // the flow, guoya and qianya fields and drops message 13, so each part only clears its own
        // message.
        if (statetemp.getPart() == 1) {
            endTime = (currentTime - startTime) / 1000;
            if (endTime > 10) {
                return;
            }
            hanler.removeMessages(12);
            et_goudian_dtu_a.setText(String.valueOf(statetemp.getBuyElectricA()));
            et_goudian_dtu_b.setText(String.valueOf(statetemp.getBuyElectricB()));
            et_goudian_dtu_c.setText(String.valueOf(statetemp.getBuyElectricC()));
            btn_warning_conmit_dtu.setText("提交");
        } else {
            endTime = (currentTime - startTime) / 1000;
            if (endTime > 10) {
                return;
            }
            hanler.removeMessages(13);
            et_flow_dtu_a.setText(String.valueOf(statetemp.getElectricA()));
            et_flow_dtu_b.setText(String.valueOf(statetemp.getElectricB()));
            et_flow_dtu_c.setText(String.valueOf(statetemp.getElectricC()));
            et_guoya_dtu_a.setText(String.valueOf(statetemp.getVoltHighA()));
            et_guoya_dtu_b.setText(String.valueOf(statetemp.getVoltHighB()));
            et_guoya_dtu_c.setText(String.valueOf(statetemp.getVoltHighC()));
            et_qianya_dtu_a.setText(String.valueOf(statetemp.getVoltLowA()));
            et_qianya_dtu_b.setText(String.valueOf(statetemp.getVoltLowB()));
            et_qianya_dtu_c.setText(String.valueOf(statetemp.getVoltLowC()));
            btn_warning_conmit_dtu2.setText("提交");
        }

        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }


    }

    EditText et_goudian_dtu_a;
    EditText et_goudian_dtu_b;
    EditText et_goudian_dtu_c;
    EditText et_flow_dtu_a;
    EditText et_flow_dtu_b;
    EditText et_flow_dtu_c;
    EditText et_guoya_dtu_a;
    EditText et_guoya_dtu_b;
    EditText et_guoya_dtu_c;
    EditText et_qianya_dtu_a;
    EditText et_qianya_dtu_b;
    EditText et_qianya_dtu_c;
    TextView btn_warning_conmit_dtu;
    TextView btn_warning_conmit_dtu2;

    private void setThresholdtemperature(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {
            return;
        }

        // Only the first four temperatures are kept in fields. Temperatures 5 to 10 go straight to
        // their views.
        temperature1 = statetemp.getTemp1();
        et_set_temperature01.setText(String.valueOf(temperature1));

        temperature2 = statetemp.getTemp2();
        et_set_temperature02.setText(String.valueOf(temperature2));

        temperature3 = statetemp.getTemp3();
        et_set_temperature03.setText(String.valueOf(temperature3));

        temperature4 = statetemp.getTemp4();
        et_set_temperature04.setText(String.valueOf(temperature4));

        int temperature5 = statetemp.getTemp5();
        et_set_temperature05.setText(String.valueOf(temperature5));

        int temperature6 = statetemp.getTemp6();
        et_set_temperature06.setText(String.valueOf(temperature6));

        int temperature7 = statetemp.getTemp7();
        et_set_temperature07.setText(String.valueOf(temperature7));

        int temperature8 = statetemp.getTemp8();
        et_set_temperature08.setText(String.valueOf(temperature8));


        int temperature9 = statetemp.getTemp9();
        et_set_temperature09.setText(String.valueOf(temperature9));

        int temperature10 = statetemp.getTemp10();
        et_set_temperature10.setText(String.valueOf(temperature10));

        btn_warning_conmit3.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    EditText et_set_temperature01;
    EditText et_set_temperature02;
    EditText et_set_temperature03;
    EditText et_set_temperature04;
    EditText et_set_temperature05;
    EditText et_set_temperature06;
    EditText et_set_temperature07;
    EditText et_set_temperature08;
    EditText et_set_temperature09;
    EditText et_set_temperature10;

    private void setThreshold(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {
            return;
        }

        // Each value is stored in its field even when the matching @Nullable view is absent from
        // the layout, so the fields still hold the last reply.
        electric_leakage = statetemp.getElectricLeak();
        if (et_electric_leakage != null) {
            et_electric_leakage.setText(String.valueOf(electric_leakage));
        }

        flow = statetemp.getElectric();
        if (et_flow != null) {
            et_flow.setText(String.valueOf(flow));
        }

        overvoltage = statetemp.getVoltHigh();
        if (et_overvoltage != null) {
            et_overvoltage.setText(String.valueOf(overvoltage));
        }

        undervoltage = statetemp.getVoltLow();
        if (et_undervoltage != null) {
            et_undervoltage.setText(String.valueOf(undervoltage));
        }

        temperature = statetemp.getTemp1();
        if (et_temperature != null) {
            et_temperature.setText(String.valueOf(temperature));
        }
        temperature2 = statetemp.getTemp2();
        if (et_temperature2 != null) {
            et_temperature2.setText(String.valueOf(temperature2));

        }
        temperature3 = statetemp.getTemp3();
        if (et_temperature3 != null) {
            et_temperature3.setText(String.valueOf(temperature3));
        }
        temperature4 = statetemp.getTemp4();
        if (et_temperature4 != null) {
            et_temperature4.setText(String.valueOf(temperature4));

        }


        // The ratio is shown multiplied by 100, so a reply with ratio 5 displays "500". The stored
        // bianbi keeps the raw value.
        bianbi = statetemp.getRatio();
        if (etBianbi != null) {
            etBianbi.setText(String.valueOf(bianbi * 100));
        }

        // This only runs after a reply has passed the UId and time checks.
        isObtain = false;
        if (btn_warning_conmit != null) {
            btn_warning_conmit.setText("提交");
        }

        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    private void setThreshold2(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        endTime = (System.currentTimeMillis() - startTime) / (1000);
        if (endTime > 10) {
            return;
        }

        flow = statetemp.getElectric();
        et_flow2.setText(String.valueOf(flow));

        overvoltage = statetemp.getVoltHigh();
        et_overvoltage2.setText(String.valueOf(overvoltage));

        undervoltage = statetemp.getVoltLow();
        et_undervoltage2.setText(String.valueOf(undervoltage));

        temperature = statetemp.getTemp1();
        et2_temperature.setText(String.valueOf(temperature));

        yujingInteger = statetemp.getYujing();
        baojingInteger = statetemp.getBaojing();
        Log.e("MotifyEquipmentInfoA", "statetemp.getAuto()" + statetemp.getAutoTrip());
        // Only an AutoTrip value of exactly 1 shows "有". Zero or any other value shows "无".
        tv2_equipment_tuokou.setText(statetemp.getAutoTrip() == 1 ? "有" : "无");


        isObtain = false;
        btn_warning_conmit4.setText("提交");

        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
        // Both counts are written after the dialog is dismissed, but they come from the same
        // reply, so the order does not change what is shown.
        et2_gaojing.setText(String.valueOf(baojingInteger));
        et2_yujing.setText(String.valueOf(yujingInteger));
    }

    private void clearInfo() {
        // The clear reply is honoured only within the same truncated 10-second window, measured
        // from startClearTime instead of startTime.
        if ((System.currentTimeMillis() - startClearTime) / 1000 > 10) {
            return;
        }
        // Without clearDialog, nothing is reset and no toast is shown.
        if (clearDialog != null) {


            // All four energy fields are reset together to "0.0", and their hints are restored for
            // new input.
            et_electricity_01.setText("0.0");
            et_electricity_02.setText("0.0");
            et_electricity_03.setText("0.0");
            et_electricity_04.setText("0.0");

            et_electricity_01.setHint("请输入电能");
            et_electricity_02.setHint("请输入电能");
            et_electricity_03.setHint("请输入电能");
            et_electricity_04.setHint("请输入电能");


            ToastUtil.showToastCenter("清零成功");
            clearDialog.dismissWithSuccess("清零成功");
            btn_get_all.setText("提交");
            // isEnergy is set to false only after a clear inside the time window succeeds.
            isEnergy = false;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored. The request code is passed on so
        // the adapter can tell which source the paths came from.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            // Code 10086 returns a single path under "result", which is wrapped in a one-element
            // list so the adapter gets the same type as for 10097.
            String result = data.getStringExtra("result");
            List<String> takeResults = new ArrayList<>();
            takeResults.add(result);
            mAdapter.setResultPicture(takeResults, 10086);
        } else if (requestCode == 10097 && resultCode == RESULT_OK && data != null) {
            // Code 10097 returns a whole list of paths under the same "result" key.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(pathList, 10097);
        }
    }

    @Override
    public void onAddClick(int type, int maxSize, boolean isValid) {

        // Types 1 and 2 use different selector dialogs with identical actions. Any other type does
        // nothing.
        if (type == 1) {

            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    // A camera failure is caught, logged and reported with a toast, so it does not
                    // end the activity.
                    try {
                        ISNavUtil.getInstance().openCamera(MotifyEquipmentInfoActivity.this);
                    } catch (Exception e) {
                        Log.e("MotifyEquipmentInfoA", "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    // When isValid is false, choosing the album does nothing. maxSize is passed
                    // through as the selection limit.
                    if (isValid) {
                        ISNavUtil.getInstance().selectPicture(MotifyEquipmentInfoActivity.this, maxSize);
                    }
                }
            });
        } else if (type == 2) {
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(MotifyEquipmentInfoActivity.this);
                    } catch (Exception e) {
                        Log.e("MotifyEquipmentInfoA", "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (isValid) {
                        ISNavUtil.getInstance().selectPicture(MotifyEquipmentInfoActivity.this, maxSize);
                    }
                }
            });
        }
    }
}
