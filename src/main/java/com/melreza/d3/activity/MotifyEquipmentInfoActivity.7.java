package com.melreza.d3.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.melreza.d3.R;
import com.melreza.d3.listener.ModifyAddPhotoListener;

/**
 * Screen for editing one device's parameters. Views in the base layout are bound by ButterKnife,
 * but each device type fills a separate section through one of the set* methods below, and that
 * section's views are looked up from the view returned by getViewSubView. Every click in every
 * section goes to this class's single onClick, so handlers must tell sources apart by view id.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener
        , ModifyAddPhotoListener {
    TextView btn_warning_conmit;
    TextView btn_warning_conmit_dtu_50;
    TextView btn_warning_conmit4;
    TextView btn_warning_conmitx;
    RelativeLayout rl_layout_params;


    private LinearLayout mLl_temperature;
    RelativeLayout rl_threshold_temperature;
    @Bind(R.id.view_dyxh)
    View view_dyxh;
    RelativeLayout rl_alarm_message;

    TextView tv_start_off;
    @Bind(R.id.rl_warning)
    RelativeLayout rl_warning;
    @Nullable
    @Bind(R.id.view_tuokou)
    View viewTuokou;
    @Bind(R.id.ll_equipment_tuokou)
    RelativeLayout ll_equipment_tuokou;
    TextView tv2_equipment_tuokou;
    TextView tv2_equipment_tuokou_50;
    @Bind(R.id.ll_equipment_dyxh)
    RelativeLayout ll_equipment_dyxh;


    /**
     * Assigned only in setFaultArcBranchType50; null until that method runs.
     */
    EditText et_flow_dtu_a_50;
    EditText et_flow_dtu_b_50;
    EditText et_flow_dtu_c_50;
    EditText et_guoya_dtu_a_50;
    EditText et_guoya_dtu_b_50;
    EditText et_guoya_dtu_c_50;
    EditText et_qianya_dtu_a_50;
    EditText et_qianya_dtu_b_50;
    EditText et_qianya_dtu_c_50;
    EditText et2_gaojing_50;
    EditText et_temperature_50;

    /**
     * Assigned in setDefaultFaultArc, except et_flow3, which only setL620Xthresholdx assigns.
     */
    EditText et_flow2;
    EditText et_flow3;
    /**
     * Both setDefaultFaultArc and setL620Xthresholdx write this field, so it refers to whichever
     * section was set up last.
     */
    EditText et_electric_leakage2;
    EditText et_overvoltage2;
    EditText et_undervoltage2;
    EditText et2_temperature;
    EditText et2_gaojing;
    EditText et2_yujing;

    @Nullable
    @Bind(R.id.et_flow)
    EditText et_flow;
    @Nullable
    @Bind(R.id.et_electric_leakage)
    EditText et_electric_leakage;
    @Nullable
    @Bind(R.id.et_overvoltage)
    EditText et_overvoltage;
    @Nullable
    @Bind(R.id.et_undervoltage)
    EditText et_undervoltage;
    @Nullable
    @Bind(R.id.et_temperature)
    EditText et_temperature;
    @Nullable
    @Bind(R.id.et_temperature2)
    EditText et_temperature2;
    @Nullable
    @Bind(R.id.et_temperature3)
    EditText et_temperature3;
    @Nullable
    @Bind(R.id.et_temperature4)
    EditText et_temperature4;

    /**
     * etBianbi comes from setZaiXianJianCe and etBianbi2 from setL620Xthresholdx. Both are
     * clickable TextViews, not text inputs.
     */
    TextView etBianbi;
    TextView etBianbi2;
    /**
     * Filled by setL620YSwitchLayout. Ten per-channel boxes plus one "all" box.
     */
    CheckBox switch_all_button;
    CheckBox switch_temperature01;
    CheckBox switch_temperature02;
    CheckBox switch_temperature03;
    CheckBox switch_temperature04;
    CheckBox switch_temperature05;
    CheckBox switch_temperature06;
    CheckBox switch_temperature07;
    CheckBox switch_temperature08;
    CheckBox switch_temperature09;
    CheckBox switch_temperature10;
    RelativeLayout rl_set_threshold;
    TextView btn_warning_conmit3;
    /**
     * Channels 01-10 come from setL620YThresholdLayout. The x variants below come from
     * setL620Xthresholdx and cover only 01-08.
     */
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
    EditText et_set_temperature01x;
    EditText et_set_temperature02x;
    EditText et_set_temperature03x;
    EditText et_set_temperature04x;
    EditText et_set_temperature05x;
    EditText et_set_temperature06x;
    EditText et_set_temperature07x;
    EditText et_set_temperature08x;
    RelativeLayout rl_set_thresholdx;
    private TextView mEtElectricLeak;

    /**
     * Filled by setWisdomDevice. Each alarm kind has a paired Out and Emergency input.
     */
    private EditText mEtOverCurrentOut,
            mEtOverCurrentEmergency;
    private EditText mEtElectricLeakageOut, mEtElectricLeakageEmergency;
    private EditText mEtOverVoltageOut, mEtOverVoltageEmergency;
    private EditText mEtUnderVoltageOut, mEtUnderVoltageEmergency;
    private EditText mEtHighTemperatureOut, mEtHighTemperatureEmergency;
    private EditText mEtQuexiangOut, mEtQuexiangemergency;
    private TextView mBtnWisdomCommit;
    private EditText mEtPowerWarningData;
    private EditText mEtPowerTripData;
    private EditText mEtEmperature;
    private EditText mEtElectric;
    /**
     * Rows of the setL620YThresholdLayout section. They are stored, but no listener is attached
     * when they are looked up.
     */
    RelativeLayout rl_set_temperature01;
    RelativeLayout rl_set_temperature02;
    RelativeLayout rl_set_temperature03;
    RelativeLayout rl_set_temperature04;
    RelativeLayout rl_set_temperature05;
    RelativeLayout rl_set_temperature06;
    RelativeLayout rl_set_temperature07;
    RelativeLayout rl_set_temperature08;
    RelativeLayout rl_set_temperature09;
    RelativeLayout rl_set_temperature10;


    /**
     * Online-monitoring layout. Unlike the other device types, this one also shows the tuokou and
     * dyxh rows and their divider views from the base layout.
     */
    private void setZaiXianJianCe() {
        rl_warning.setVisibility(View.VISIBLE);
        ll_equipment_tuokou.setVisibility(View.VISIBLE);
        viewTuokou.setVisibility(View.VISIBLE);
        ll_equipment_dyxh.setVisibility(View.VISIBLE);
        view_dyxh.setVisibility(View.VISIBLE);

        // Lookups are scoped to this section, so ids reused in other sections cannot be picked up
        // by mistake.
        View mVs_zaixian_layout = getViewSubView(R.id.vs_zaixian_layout);
        etBianbi = (TextView) mVs_zaixian_layout.findViewById(R.id.et_bianbi);
        rl_alarm_message = (RelativeLayout) mVs_zaixian_layout.findViewById(R.id.rl_alarm_message);
        mLl_temperature = (LinearLayout) mVs_zaixian_layout.findViewById(R.id.ll_temperature);
        btn_warning_conmit = (TextView) mVs_zaixian_layout.findViewById(R.id.btn_warning_conmit);
        tv_start_off = (TextView) mVs_zaixian_layout.findViewById(R.id.tv_start_off);
        et_temperature = (EditText) mVs_zaixian_layout.findViewById(R.id.et_temperature);
        et_temperature2 = (EditText) mVs_zaixian_layout.findViewById(R.id.et_temperature2);
        et_temperature3 = (EditText) mVs_zaixian_layout.findViewById(R.id.et_temperature3);
        et_temperature4 = (EditText) mVs_zaixian_layout.findViewById(R.id.et_temperature4);
        et_undervoltage = (EditText) mVs_zaixian_layout.findViewById(R.id.et_undervoltage);
        et_overvoltage = (EditText) mVs_zaixian_layout.findViewById(R.id.et_overvoltage);
        et_electric_leakage = (EditText) mVs_zaixian_layout.findViewById(R.id.et_electric_leakage);
        et_flow = (EditText) mVs_zaixian_layout.findViewById(R.id.et_flow);
        rl_layout_params = (RelativeLayout) mVs_zaixian_layout.findViewById(R.id.rl_layout_params);
        // Clicks on the commit button, the bianbi text and the start/off text all reach onClick.
        btn_warning_conmit.setOnClickListener(this);
        etBianbi.setOnClickListener(this);
        tv_start_off.setOnClickListener(this);

    }

    /**
     * L620Y threshold section: ten temperature inputs, a commit button, a switch icon and a
     * clickable threshold row.
     */
    private void setL620YThresholdLayout() {
        View mVs_set_l620y_threshold_layout = getViewSubView(R.id.vs_set_l620y_threshold_layout);

        btn_warning_conmit3 = (TextView) mVs_set_l620y_threshold_layout.findViewById(R.id.btn_warning_conmit3);
        rl_set_threshold = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_threshold);

        // Kept only as a local, so onClick has to recognise it by its id, tv_switch4.
        ImageView mTv_switch = (ImageView) mVs_set_l620y_threshold_layout.findViewById(R.id.tv_switch4);
        et_set_temperature01 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature01);
        et_set_temperature02 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature02);
        et_set_temperature03 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature03);
        et_set_temperature04 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature04);
        et_set_temperature05 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature05);
        et_set_temperature06 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature06);
        et_set_temperature07 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature07);
        et_set_temperature08 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature08);
        et_set_temperature09 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature09);
        et_set_temperature10 = (EditText) mVs_set_l620y_threshold_layout.findViewById(R.id.et_set_temperature10);
        rl_set_temperature01 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature01);
        rl_set_temperature02 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature02);
        rl_set_temperature03 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature03);
        rl_set_temperature04 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature04);
        rl_set_temperature05 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature05);
        rl_set_temperature06 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature06);
        rl_set_temperature07 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature07);
        rl_set_temperature08 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature08);
        rl_set_temperature09 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature09);
        rl_set_temperature10 = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_temperature10);
        btn_warning_conmit3.setOnClickListener(this);
        mTv_switch.setOnClickListener(this);
        rl_set_threshold.setOnClickListener(this);

    }

    /**
     * L620Y switch section. The confirm button (btn_warning_conmit2) and the switch icon
     * (tv_switch2) are locals, so onClick must match them by id.
     */
    private void setL620YSwitchLayout() {
        View mVs_set_l620y_switch_layout = getViewSubView(R.id.vs_set_l620y_switch_layout);
        rl_threshold_temperature = (RelativeLayout) mVs_set_l620y_switch_layout.findViewById(R.id.rl_threshold_temperature);
        TextView mTv_sure = (TextView) mVs_set_l620y_switch_layout.findViewById(R.id.btn_warning_conmit2);
        ImageView mTv_switch = (ImageView) mVs_set_l620y_switch_layout.findViewById(R.id.tv_switch2);
        switch_all_button = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_all_button);
        switch_temperature01 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature01);
        switch_temperature02 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature02);
        switch_temperature03 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature03);
        switch_temperature04 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature04);
        switch_temperature05 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature05);
        switch_temperature06 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature06);
        switch_temperature07 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature07);
        switch_temperature08 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature08);
        switch_temperature09 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature09);
        switch_temperature10 = (CheckBox) mVs_set_l620y_switch_layout.findViewById(R.id.switch_temperature10);
        mTv_sure.setOnClickListener(this);
        mTv_switch.setOnClickListener(this);
    }

    /**
     * Fault-arc section for branch type 50, with per-phase A/B/C inputs for flow, guoya and
     * qianya.
     */
    private void setFaultArcBranchType50() {
        View mVs_fault_arc_branch_type_50 = getViewSubView(R.id.vs_fault_arc_branch_type_50);
        btn_warning_conmit_dtu_50 = (TextView) mVs_fault_arc_branch_type_50.findViewById(R.id.btn_warning_conmit_dtu_50);
        // Registered for clicks but not stored as a field. onClick identifies it by ll_tuokou_50.
        LinearLayout ll_tuokou_50 = (LinearLayout) mVs_fault_arc_branch_type_50.findViewById(R.id.ll_tuokou_50);
        et_flow_dtu_a_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_flow_dtu_a_50);
        et_flow_dtu_b_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_flow_dtu_b_50);
        et_flow_dtu_c_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_flow_dtu_c_50);
        et_guoya_dtu_a_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_guoya_dtu_a_50);
        et_guoya_dtu_b_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_guoya_dtu_b_50);
        et_guoya_dtu_c_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_guoya_dtu_c_50);
        et_qianya_dtu_a_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_qianya_dtu_a_50);
        et_qianya_dtu_b_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_qianya_dtu_b_50);
        et_qianya_dtu_c_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_qianya_dtu_c_50);
        et_temperature_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et_temperature_50);
        et2_gaojing_50 = (EditText) mVs_fault_arc_branch_type_50.findViewById(R.id.et2_gaojing_50);
        tv2_equipment_tuokou_50 = (TextView) mVs_fault_arc_branch_type_50.findViewById(R.id.tv2_equipment_tuokou_50);
        btn_warning_conmit_dtu_50.setOnClickListener(this);
        ll_tuokou_50.setOnClickListener(this);

    }

    /**
     * Default fault-arc section. The clickable temperature row is a local and is matched in
     * onClick by ll2_temperature2.
     */
    private void setDefaultFaultArc() {
        View mVs_fault_arc = getViewSubView(R.id.vs_fault_arc);
        btn_warning_conmit4 = (TextView) mVs_fault_arc.findViewById(R.id.btn_warning_conmit4);
        tv2_equipment_tuokou = (TextView) mVs_fault_arc.findViewById(R.id.tv2_equipment_tuokou);
        LinearLayout ll2_temperature2 = (LinearLayout) mVs_fault_arc.findViewById(R.id.ll2_temperature2);

        et_flow2 = (EditText) mVs_fault_arc.findViewById(R.id.et_flow2);
        et_electric_leakage2 = (EditText) mVs_fault_arc.findViewById(R.id.et_electric_leakage2);
        et_overvoltage2 = (EditText) mVs_fault_arc.findViewById(R.id.et_overvoltage2);
        et_undervoltage2 = (EditText) mVs_fault_arc.findViewById(R.id.et_undervoltage2);
        et2_temperature = (EditText) mVs_fault_arc.findViewById(R.id.et2_temperature);
        et2_gaojing = (EditText) mVs_fault_arc.findViewById(R.id.et2_gaojing);
        et2_yujing = (EditText) mVs_fault_arc.findViewById(R.id.et2_yujing);
        btn_warning_conmit4.setOnClickListener(this);
        ll2_temperature2.setOnClickListener(this);


    }

    /**
     * L620X threshold section. It reuses et_electric_leakage2 for the view with id
     * et_electric_leakage3.
     */
    private void setL620Xthresholdx() {
        View mVs_alarm_l620x_layout = getViewSubView(R.id.vs_alarm_l620x_layout);
        rl_set_thresholdx = (RelativeLayout) mVs_alarm_l620x_layout.findViewById(R.id.rl_set_thresholdx);
        btn_warning_conmitx = (TextView) mVs_alarm_l620x_layout.findViewById(R.id.btn_warning_conmitx);
        etBianbi2 = (TextView) mVs_alarm_l620x_layout.findViewById(R.id.et_bianbi3);
        ImageView mTv_switch = (ImageView) mVs_alarm_l620x_layout.findViewById(R.id.tv_switch3);
        et_set_temperature01x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature01x);
        et_set_temperature02x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature02x);
        et_set_temperature03x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature03x);
        et_set_temperature04x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature04x);
        et_set_temperature05x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature05x);
        et_set_temperature06x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature06x);
        et_set_temperature07x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature07x);
        et_set_temperature08x = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_set_temperature08x);
        // This overwrites any reference setDefaultFaultArc stored in the same field.
        et_electric_leakage2 = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_electric_leakage3);
        et_flow3 = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_flow3);

        btn_warning_conmitx.setOnClickListener(this);
        etBianbi2.setOnClickListener(this);
        mTv_switch.setOnClickListener(this);

    }

    /**
     * Only rl_warning is shown from the base layout. The tuokou and dyxh rows keep whatever
     * visibility they had.
     */
    private void setWisdomDevice() {
        rl_warning.setVisibility(View.VISIBLE);
        View mVs_wisdom = getViewSubView(R.id.vs_wisdom);
        mBtnWisdomCommit = (TextView) mVs_wisdom.findViewById(R.id.btn_wisdom_commit);
        mBtnWisdomCommit.setOnClickListener(this);


        mEtOverCurrentOut = (EditText) mVs_wisdom.findViewById(R.id.et_volt_high);
        mEtOverCurrentEmergency = (EditText) mVs_wisdom.findViewById(R.id.et_over_current_emergency);

        mEtElectricLeakageOut = (EditText) mVs_wisdom.findViewById(R.id.et_electric_leakage_out);
        mEtElectricLeakageEmergency = (EditText) mVs_wisdom.findViewById(R.id.et_electric_leakage_emergency);

        mEtOverVoltageOut = (EditText) mVs_wisdom.findViewById(R.id.et_over_voltage_out);
        mEtOverVoltageEmergency = (EditText) mVs_wisdom.findViewById(R.id.et_over_voltage_emergency);

        mEtUnderVoltageOut = (EditText) mVs_wisdom.findViewById(R.id.et_under_voltage_out);
        mEtUnderVoltageEmergency = (EditText) mVs_wisdom.findViewById(R.id.et_under_voltage_emergency);

        mEtHighTemperatureOut = (EditText) mVs_wisdom.findViewById(R.id.et_high_temperature_out);
        mEtHighTemperatureEmergency = (EditText) mVs_wisdom.findViewById(R.id.et_high_temperature_emergency);

        mEtQuexiangOut = (EditText) mVs_wisdom.findViewById(R.id.et_quexiang_out);
        mEtQuexiangemergency = (EditText) mVs_wisdom.findViewById(R.id.et_quexiang_emergency);
        // et_electric and et_electric_leak are also used in setLeakageProtector. Each lookup
        // searches only its own section, so the two do not collide.
        mEtPowerWarningData = (EditText) mVs_wisdom.findViewById(R.id.et_electric);
        mEtPowerTripData = (EditText) mVs_wisdom.findViewById(R.id.et_electric_leak);

        // The time-task button is not kept. onClick must match it by btn_wisdom_time_task.
        mVs_wisdom.findViewById(R.id.btn_wisdom_time_task)
                .setOnClickListener(this);

    }

    /**
     * 公司保护器
     */
    private void setCompanyWisdomDevice() {
        // The four set buttons are not stored, so onClick tells them apart by their ids
        // btn_company_wisdom_set1 to set4.
        rl_warning.setVisibility(View.VISIBLE);
        View mVs_wisdom = getViewSubView(R.id.vs_company_wisdom);

        mVs_wisdom.findViewById(R.id.btn_company_wisdom_set1)
                .setOnClickListener(this);
        mVs_wisdom.findViewById(R.id.btn_company_wisdom_set2)
                .setOnClickListener(this);
        mVs_wisdom.findViewById(R.id.btn_company_wisdom_set3)
                .setOnClickListener(this);
        mVs_wisdom.findViewById(R.id.btn_company_wisdom_set4)
                .setOnClickListener(this);

    }


    /**
     * Leakage-protector section. For branch types other than 112 and 121, the temperature row and
     * mEtEmperature are left untouched, so mEtEmperature is only assigned by this method for those
     * two types.
     */
    private void setLeakageProtector() {

        rl_warning.setVisibility(View.VISIBLE);
        View mVs_wisdom = getViewSubView(R.id.vs_leakage_protector);
        mVs_wisdom.findViewById(R.id.ll_electric_leak).setOnClickListener(this);
        mMBtnLeakageCommit = (TextView) mVs_wisdom.findViewById(R.id.btn_leakage_commit);
        mMBtnLeakageCommit.setOnClickListener(this);

        // The id et_volt_high also appears in the wisdom section. Here it is resolved inside the
        // leakage-protector section.
        mEtVoltHigh = (EditText) mVs_wisdom.findViewById(R.id.et_volt_high);
        mEtVoltLow = (EditText) mVs_wisdom.findViewById(R.id.et_volt_low);
        mEtElectricLeak = (TextView) mVs_wisdom.findViewById(R.id.et_electric_leak);
        mEtElectric = (EditText) mVs_wisdom.findViewById(R.id.et_electric);

        // these branch types also show a temperature input and wider value ranges
        if (monitor.branch_type == 112 || monitor.branch_type == 121) {
            View mLl_temperature = mVs_wisdom.findViewById(R.id.ll_temperature);
            TextView mEtElectricHint = (TextView) mVs_wisdom.findViewById(R.id.et_electric_hint);
            mEtEmperature = (EditText) mVs_wisdom.findViewById(R.id.et_temperature);

            // Only the hint label changes. The shown code sets no limit on what the field accepts.
            mEtElectricHint.setText("( 50-800 )");
            TextView mEtElectricLeakHint = (TextView) mVs_wisdom.findViewById(R.id.et_electric_leak_hint);

            mEtElectricLeakHint.setText("( 30-800 )");

            // The temperature row is made visible only on this branch, so the other branch types
            // get no temperature input here.
            mLl_temperature.setVisibility(View.VISIBLE);
        }

    }

}
