package com.melreza.d3.activity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import com.melreza.d3.R;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.BranchType;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.ToastUtil;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    /**
     * Scrolled by message 6 using its measured height.
     */
    @Bind(R.id.sv_view)
    ScrollView sv_view;
    RelativeLayout rl_set_threshold;
    @Nullable @Bind(R.id.et_electric_leakage)
    EditText et_electric_leakage;
    @Nullable @Bind(R.id.et_flow)
    EditText et_flow;
    @Nullable @Bind(R.id.et_overvoltage)
    EditText et_overvoltage;
    @Nullable @Bind(R.id.et_undervoltage)
    EditText et_undervoltage;
    RelativeLayout rl_threshold_temperature;
    @Nullable @Bind(R.id.et_temperature)
    EditText et_temperature;
    @Nullable @Bind(R.id.et_temperature2)
    EditText et_temperature2;
    @Nullable @Bind(R.id.et_temperature3)
    EditText et_temperature3;
    @Nullable @Bind(R.id.et_temperature4)
    EditText et_temperature4;
    TextView btn_warning_conmit;
    TextView etBianbi;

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
    TextView btn_warning_conmit3;

    EditText et2_temperature;
    EditText et2_gaojing;
    EditText et2_yujing;
    TextView btn_warning_conmit4;
    EditText et_flow2;
    EditText et_overvoltage2;
    EditText et_undervoltage2;
    TextView tv2_equipment_tuokou;
    TextView btn_warning_conmit_dtu;
    TextView btn_warning_conmit_dtu2;

    EditText et_set_temperature01x;
    EditText et_set_temperature02x;
    EditText et_set_temperature03x;
    EditText et_set_temperature04x;
    EditText et_set_temperature05x;
    EditText et_set_temperature06x;
    EditText et_set_temperature07x;
    EditText et_set_temperature08x;

    EditText et_flow3;
    EditText et_electric_leakage2;
    TextView etBianbi2;

    EditText et_flow_dtu_a;
    EditText et_flow_dtu_b;
    EditText et_flow_dtu_c;
    EditText et_guoya_dtu_a;
    EditText et_guoya_dtu_b;
    EditText et_guoya_dtu_c;
    EditText et_qianya_dtu_a;
    EditText et_qianya_dtu_b;
    EditText et_qianya_dtu_c;
    EditText et_goudian_dtu_a;
    EditText et_goudian_dtu_b;
    EditText et_goudian_dtu_c;

    EditText et_temperature_50;
    EditText et2_gaojing_50;
    TextView btn_warning_conmit_dtu_50;
    TextView tv2_equipment_tuokou_50;

    EditText et_flow_dtu_a_50;
    EditText et_flow_dtu_b_50;
    EditText et_flow_dtu_c_50;
    EditText et_guoya_dtu_a_50;
    EditText et_guoya_dtu_b_50;
    EditText et_guoya_dtu_c_50;
    EditText et_qianya_dtu_a_50;
    EditText et_qianya_dtu_b_50;
    EditText et_qianya_dtu_c_50;

    CheckBox switch_all_button;
    /**
     * Keys are the checkboxes that the select-all box toggles.
     */
    private HashMap<CheckBox, Boolean> switchHashMap;
    @Bind(R.id.btn_get_all)
    TextView btn_get_all;

    private MyHandler hanler;
    NetWorkDialog netDialog;
    /**
     * These are kept apart from netDialog. Timeouts for messages 2 to 5 close only modifyDialog or
     * clearDialog.
     */
    private NetWorkDialog modifyDialog;
    private NetWorkDialog clearDialog;
    private TextView mBtn_warning_conmit_tb2n0;
    private EditText mEt_current_tb2n0_branch1;
    private EditText mEt_current_tb2n0_branch2;
    private EditText mEt_current_bt2n0_branch3;
    private EditText mEt_current_bt2n0_branch4;
    private EditText mEt_current_bt2n0_branch5;
    private EditText mEt_current_bt2n0_branch6;
    private TextView mBtnWisdomCommit;
    private TextView mMBtnLeakageCommit;
    private boolean isChecked;
    /**
     * Both flags start true. The read-timeout cases act only while isObtain is true, and case 4
     * acts only while isEnergy is true.
     */
    boolean isObtain = true, isEnergy = true;
    /**
     * Holds the activity only through a WeakReference, so a delayed timeout message still queued
     * does not keep a closed screen in memory. Every case starts by getting the activity back and
     * gives up if it is gone or finishing.
     */
    static class MyHandler extends Handler {
        WeakReference<MotifyEquipmentInfoActivity> mActivity;

        public MyHandler(MotifyEquipmentInfoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MotifyEquipmentInfoActivity activity = mActivity.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // A what value with no case here, such as 15, is ignored.
            switch (msg.what) {
                case 1: {//获取数据超时
                    // A timeout clears the fields only if the dialog is still showing and isObtain
                    // is true. If a reply has already closed the dialog, a late timeout message
                    // does nothing and leaves the received values in place.
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        // Each field is checked for null here because these views are bound as
                        // @Nullable and may not exist in the inflated layout.
                        if (activity.et_electric_leakage != null)  activity.et_electric_leakage.setText("");
                        if (activity.et_flow != null)  activity.et_flow.setText("");
                        if (activity.et_overvoltage != null)  activity.et_overvoltage.setText("");
                        if (activity.et_undervoltage != null)  activity.et_undervoltage.setText("");
                        if (activity.et_temperature != null)  activity.et_temperature.setText("");
                        if (activity.et_temperature2 != null)  activity.et_temperature2.setText("");
                        if (activity.et_temperature3 != null)  activity.et_temperature3.setText("");
                        if (activity.et_temperature4 != null)  activity.et_temperature4.setText("");
                        if (activity.etBianbi != null)  activity.etBianbi.setText("");
                        if (activity.btn_warning_conmit != null)  activity.btn_warning_conmit.setText("获取");
                    }
                    break;
                }
                case 2: {//修改失败
                    if (activity.modifyDialog != null && activity.modifyDialog.isShowing()) {
                        activity.modifyDialog.dismissWithFailure("超时,修改失败!");
                        ToastUtil.showToastCenter("超时,修改失败!");
                    }
                    break;
                }
                case 3: {//清零失败
                    if (activity.clearDialog != null && activity.clearDialog.isShowing()) {
                        activity.clearDialog.dismissWithFailure("超时,清零失败!");
                        ToastUtil.showToastCenter("超时,清零失败!");
                    }
                    break;
                }
                case 4: {//获取超时
                    // This timeout checks clearDialog and isEnergy, not netDialog and isObtain, so
                    // it is independent of the read dialogs above.
                    if (activity.clearDialog != null && activity.clearDialog.isShowing() && activity.isEnergy) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.clearDialog.dismissWithFailure("获取超时!");
                    }
                    break;
                }
                case 5: {//提交超时
                    // Submit timeouts share clearDialog with the clear and energy-read paths.
                    // Whichever of messages 3, 4 or 5 runs first while it shows dismisses it.
                    if (activity.clearDialog != null && activity.clearDialog.isShowing()) {
                        ToastUtil.showToastCenter("提交超时!");
                        activity.clearDialog.dismissWithFailure("提交超时!");
                    }
                    break;
                }
                case 6: {
                    // The scroll is posted rather than run directly, so it runs after the current
                    // message. With a measured height of 1200 and a button height of 120, off is
                    // 1080 and the view scrolls to y=1080. If off is zero or negative, nothing
                    // scrolls.
                    activity.hanler.post(() -> {
                        int off = activity.sv_view.getMeasuredHeight() - activity.btn_get_all.getHeight();
                        Log.e("MotifyEquipmentInfoA", "off---" + off);
                        if (off > 0) {
                            activity.sv_view.scrollTo(0, off);
                        }
                    });
                    break;
                }
                case 7: {
                    // msg.obj must be an EquipmentDetial, or the cast throws ClassCastException.
                    activity.setEquipmentDetial((EquipmentDetial) msg.obj);
                    break;
                }
                case 8: {//获取数据超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        // Unlike case 1, these fields have no null checks, so message 8 must only
                        // be sent after all of them have been assigned.
                        activity.et_set_temperature01.setText("");
                        activity.et_set_temperature02.setText("");
                        activity.et_set_temperature03.setText("");
                        activity.et_set_temperature04.setText("");
                        activity.et_set_temperature05.setText("");
                        activity.et_set_temperature06.setText("");
                        activity.et_set_temperature07.setText("");
                        activity.et_set_temperature08.setText("");
                        activity.et_set_temperature09.setText("");
                        activity.et_set_temperature10.setText("");
                        activity.btn_warning_conmit3.setText("获取");
                    }
                    break;
                }
                case 9: {
                    // Neither layout has a binding annotation or a null check, so message 9 must
                    // only arrive after both have been assigned.
                    activity.rl_threshold_temperature.setVisibility(View.VISIBLE);
                    activity.rl_set_threshold.setVisibility(View.GONE);
                    break;
                }
                case 10: {  //获取数据超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        activity.et_flow2.setText("");
                        activity.et_overvoltage2.setText("");
                        activity.et_undervoltage2.setText("");
                        activity.et2_temperature.setText("");
                        // On timeout the value is reset to the placeholder text "无" instead of an
                        // empty string.
                        activity.tv2_equipment_tuokou.setText("无");
                        activity.btn_warning_conmit4.setText("获取");
                        activity.et2_gaojing.setText("");
                        activity.et2_yujing.setText("");
                    }
                    break;
                }
                case 11: {
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        // This returns early once the dialog is already dismissed. The other x
                        // fields, et_flow3, et_electric_leakage2 and etBianbi2 are assumed to be
                        // set whenever et_set_temperature01x is.
                        if(activity.et_set_temperature01x == null) return;
                        activity.et_set_temperature01x.setText("");
                        activity.et_set_temperature02x.setText("");
                        activity.et_set_temperature03x.setText("");
                        activity.et_set_temperature04x.setText("");
                        activity.et_set_temperature05x.setText("");
                        activity.et_set_temperature06x.setText("");
                        activity.et_set_temperature07x.setText("");
                        activity.et_set_temperature08x.setText("");
                        activity.et_flow3.setText("");
                        activity.et_electric_leakage2.setText("");
                        activity.etBianbi2.setText("");
                        activity.btn_warning_conmit3.setText("获取");
                    }
                    break;
                }
                case 12: {
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        activity.et_goudian_dtu_a.setText("");
                        activity.et_goudian_dtu_b.setText("");
                        activity.et_goudian_dtu_c.setText("");
                        activity.btn_warning_conmit_dtu.setText("获取");
                    }
                    break;
                }
                case 13: {
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        activity.et_flow_dtu_a.setText("");
                        activity.et_flow_dtu_b.setText("");
                        activity.et_flow_dtu_c.setText("");
                        activity.et_guoya_dtu_a.setText("");
                        activity.et_guoya_dtu_b.setText("");
                        activity.et_guoya_dtu_c.setText("");
                        activity.et_qianya_dtu_a.setText("");
                        activity.et_qianya_dtu_b.setText("");
                        activity.et_qianya_dtu_c.setText("");
                        activity.btn_warning_conmit_dtu2.setText("获取");
                    }
                    break;
                }
                case 14: {
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        activity.et_flow_dtu_a_50.setText("");
                        activity.et_flow_dtu_b_50.setText("");
                        activity.et_flow_dtu_c_50.setText("");
                        activity.et_guoya_dtu_a_50.setText("");
                        activity.et_guoya_dtu_b_50.setText("");
                        activity.et_guoya_dtu_c_50.setText("");
                        activity.et_qianya_dtu_a_50.setText("");
                        activity.et_qianya_dtu_b_50.setText("");
                        activity.et_qianya_dtu_c_50.setText("");

                        activity.et_temperature_50.setText("");
                        activity.et2_gaojing_50.setText("");

                        activity.tv2_equipment_tuokou_50.setText("无");
                        activity.btn_warning_conmit_dtu_50.setText("获取");
                    }
                    break;
                }
                case 16: {
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        activity.mEt_current_tb2n0_branch1.setText("");
                        activity.mEt_current_tb2n0_branch2.setText("");
                        activity.mEt_current_bt2n0_branch3.setText("");
                        activity.mEt_current_bt2n0_branch4.setText("");
                        activity.mEt_current_bt2n0_branch5.setText("");
                        activity.mEt_current_bt2n0_branch6.setText("");
                        activity.mBtn_warning_conmit_tb2n0.setText("获取");
                    }
                    break;
                }
                case 17: {//获取超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        if (activity.mBtnWisdomCommit != null) activity.mBtnWisdomCommit.setText("获取");
                        if (activity.mMBtnLeakageCommit != null) activity.mMBtnLeakageCommit.setText("获取");
                    }
                    break;
                }
                // Performs the same reset as case 10.
                case 18: {//获取数据超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        activity.et_flow2.setText("");
                        activity.et_overvoltage2.setText("");
                        activity.et_undervoltage2.setText("");
                        activity.et2_temperature.setText("");
                        activity.tv2_equipment_tuokou.setText("无");
                        activity.btn_warning_conmit4.setText("获取");
                        activity.et2_gaojing.setText("");
                        activity.et2_yujing.setText("");
                    }
                    break;
                }
                case 19: {
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                    }
                    break;
                }
            }
        }
    }

    /**
     * The per-box listeners are removed before every box is set to the select-all state, so each
     * box's own listener does not fire back during the bulk update. They are reattached
     * afterwards, and enabling follows last. Keep this order.
     */
    class CheckAllChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switchSwitchTemperatureAllNoListener();
            for (Map.Entry<CheckBox, Boolean> checkBoxBooleanEntry : switchHashMap.entrySet()) {
                // Only the keys are used. The Boolean values in the map are neither read nor
                // updated here, and the HashMap visits boxes in no fixed order.
                checkBoxBooleanEntry.getKey().setChecked(switch_all_button.isChecked());
            }
            switchSwitchTemperatureAllListener();
            // This isChecked is the callback parameter, not the activity field of the same name.
            setAllCheckEnable(isChecked);
        }
    }

    /**
     * Callback that receives a BranchType.
     */
    public interface HttpCallBack {
        void call(BranchType branchType);
    }
}
