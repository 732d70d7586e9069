package com.melreza.d3.activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for editing a monitored device's details. Which extra settings panel appears is decided
 * in setEquipmentDetial from the monitor's device_type and branch_type. This class also handles
 * the clicks of the buttons inside those panels.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener,
        ModifyAddPhotoListener {

    @Bind(R.id.et_equipment_name)
    EditText etEquipmentName;
    @Nullable
    @Bind(R.id.et_equipment_phone)
    TextView etEquipmentPhone;
    @Nullable
    @Bind(R.id.et_equipment_coordinates)
    TextView etEquipmentCoordinates;
    @Nullable
    @Bind(R.id.et_equipment_address)
    EditText etEquipmentAddress;
    @Nullable
    @Bind(R.id.et_equipment_qrcodes)
    TextView et_equipment_qrcodes;
    @Nullable
    @Bind(R.id.et_equipment_types)
    TextView et_equipment_types;

    /**
     * DTU threshold inputs. They are assigned only when branch_type is 42 and stay null for every
     * other device.
     */
    EditText et_qianya_dtu_a, et_qianya_dtu_b, et_qianya_dtu_c
            , et_guoya_dtu_a, et_guoya_dtu_b, et_guoya_dtu_c
            , et_goudian_dtu_a, et_goudian_dtu_b, et_goudian_dtu_c
            , et_flow_dtu_a, et_flow_dtu_b, et_flow_dtu_c;


    private NewlyIncreasedAdapter mAdapter;
    private EditText mEt_access_rd_h;
    private EditText mEt_access_rd_i;

    TextView btn_warning_conmit_dtu2;

    TextView btn_warning_conmit_dtu;

    private TextView btn_intelligent_distribution_warning_conmit;

    /**
     * The PD2N4P rows and inputs below are looked up only for branch_type 91 to 93 and are null
     * otherwise.
     */
    private LinearLayout ll_current_pd2n4p_branch4;
    private LinearLayout ll_current_pd2n4p_branch5;
    private LinearLayout ll_current_pd2n4p_branch6;
    private LinearLayout ll_current_pd2n4p_branch7;
    private LinearLayout ll_current_pd2n4p_branch8;
    private LinearLayout ll_current_pd2n4p_branch9;

    private EditText mEt_current_bt2n0_branch6;
    private EditText mEt_current_bt2n0_branch5;
    private EditText mEt_current_bt2n0_branch4;
    private EditText mEt_current_bt2n0_branch3;
    private EditText mEt_current_tb2n0_branch2;
    private EditText mEt_current_tb2n0_branch1;
    private TextView mBtn_warning_conmit_tb2n0;

    private EditText mEt_current_pd2n4p_branch9;
    private EditText mEt_current_pd2n4p_branch8;
    private EditText mEt_current_pd2n4p_branch7;
    private EditText mEt_current_pd2n4p_branch6;
    private EditText mEt_current_pd2n4p_branch5;
    private EditText mEt_current_pd2n4p_branch4;
    private EditText mEt_current_pd2n4p_branch3;
    private EditText mEt_current_pd2n4p_branch2;
    private EditText mEt_current_pd2n4p_branch1;

    private EditText et_pd2n4p_temperature_coilout_a;
    private EditText et_pd2n4p_temperature_coilout_b;
    private EditText et_pd2n4p_temperature_coilout_c;
    private EditText et_pd2n4p_temperature_coilout_n;

    private EditText et_set_pd2n4p_temperature01;
    private EditText et_set_pd2n4p_temperature02;
    private EditText et_set_pd2n4p_temperature03;
    private EditText et_set_pd2n4p_temperature04;
    private EditText et_set_pd2n4p_temperature05;
    private EditText et_set_pd2n4p_temperature06;
    private EditText et_set_pd2n4p_temperature07;
    private EditText et_set_pd2n4p_temperature08;
    private EditText et_set_pd2n4p_temperature09;

    private EditText mEt_current_a_smart_terminal;
    private EditText mEt_current_b_smart_terminal;
    private EditText mEt_current_c_smart_terminal;
    private EditText mEt_access_rd_a;
    private EditText mEt_access_rd_b;
    private EditText mEt_access_rd_c;
    private EditText mEt_access_rd_d;
    private EditText mEt_access_rd_e;
    private EditText mEt_access_rd_f;
    private EditText mEt_access_rd_g;

    /**
     * The PD2N2 inputs are looked up only for branch_type 88 to 90.
     */
    private EditText mEt_current_pd2n2_branch1;
    private EditText mEt_current_pd2n2_branch2;
    private EditText mEt_current_pd2n2_branch3;
    private EditText mEt_current_pd2n2_branch4;
    private EditText mEt_current_pd2n2_branch5;
    private EditText mEt_current_pd2n2_branch6;
    private EditText mEt_current_pd2n2_branch7;
    private EditText mEt_current_pd2n2_branch8;
    private EditText mEt_current_pd2n2_branch9;
    private TextView mBtn_warning_conmit_pd2n2;

    @Bind(R.id.ll_equipment_tuokou)
    RelativeLayout ll_equipment_tuokou;
    /**
     * Compared in setEquipmentDetial for types 35, 36, 42 and 44. This is separate from
     * monitor.device_type, so it must hold the right value before that method runs.
     */
    private int device_type;
    /**
     * Copied from monitor.branch_type near the end of setEquipmentDetial.
     */
    private int equipmentType;
    private TextView mEt_pd2n4p_trip;
    private TextView mBtn_pd2n4p_open;
    private TextView mBtn_warning_conmit_pd2n4p;
    private TextView mBtn_warning_conmit_smart_terminal;
    /**
     * When false, setEquipmentDetial leaves both wiring radio buttons unchanged.
     */
    private boolean isTuokou;

    @Bind(R.id.ll_equipment_dyxh)
    RelativeLayout ll_equipment_dyxh;

    /**
     * Fills the form from detial.getMonitor() and shows the settings panel matching its type. The
     * branch chain is first-match-wins, so its order decides the precedence between branch_type
     * and device_type checks. Moving a case changes which panel a device gets. The caller must
     * supply a monitor with a non-null qr_codes list, and mAdapter must already exist.
     */
    private void setEquipmentDetial(EquipmentDetial detial) {
        monitor = detial.getMonitor();
        // This check is separate from the chain below. These types hide the dyxh row and load the
        // default fault-arc settings, then still continue into the chain.
        if (monitor.branch_type == 21 || monitor.branch_type == 37 || monitor.branch_type == 13 ||
                monitor.branch_type == 67 || monitor.branch_type == 102) {
            rl_warning.setVisibility(View.VISIBLE);
            ll_equipment_dyxh.setVisibility(View.GONE);
            view_dyxh.setVisibility(View.GONE);
            setDefaultFaultArc();

        }
        Log.e("MotifyEquipmentInfoA", "monitor.device_type" + monitor.device_type + ",monitor.branch_type" + monitor.branch_type);

        // These branch types need no extra layout. The empty branch still has to stay, because it
        // keeps them from reaching the later device_type cases.
        if (monitor.branch_type == 18 || monitor.branch_type == 19) {
            //类型18、19不需要额外的布局

        } else if (monitor.branch_type == 22) {
            setL620YSwitchLayout();
            setL620YThresholdLayout();
            initSwitchButton();
            rl_threshold_temperature.setVisibility(View.GONE);
            rl_set_threshold.setVisibility(View.VISIBLE);
            if (rl_alarm_message != null) {
                rl_alarm_message.setVisibility(View.GONE);
            }
            ll_equipment_dyxh.setVisibility(View.GONE);
            view_dyxh.setVisibility(View.GONE);
            // Hidden here, but a device with device_type 10 shows the row again further down.
            ll_equipment_tuokou.setVisibility(View.GONE);
            viewTuokou.setVisibility(View.GONE);

            // The threshold inputs start disabled for this type.
            setThresholdEnable(false);

        } else if (monitor.branch_type == 30) {//L620X
            if (rl_alarm_message != null) {
                rl_alarm_message.setVisibility(View.GONE);
            }
            ll_equipment_dyxh.setVisibility(View.GONE);
            view_dyxh.setVisibility(View.GONE);
            ll_equipment_tuokou.setVisibility(View.GONE);
            viewTuokou.setVisibility(View.GONE);
            setL620Xthresholdx();
        } else if (monitor.branch_type == 42) {
            rl_warning.setVisibility(View.VISIBLE);
            View subView = getViewSubView(R.id.vs_branch_dtu_message);
            rl_warning_dtu = (RelativeLayout) subView.findViewById(R.id.rl_warning_dtu);
            rl_layout_params_dtu = (RelativeLayout) subView.findViewById(R.id.rl_layout_params_dtu);
            tv_start_off_dtu = (TextView) subView.findViewById(R.id.tv_start_off_dtu);

            et_goudian_dtu_a = (EditText) subView.findViewById(R.id.et_goudian_dtu_a);
            et_goudian_dtu_b = (EditText) subView.findViewById(R.id.et_goudian_dtu_b);
            et_goudian_dtu_c = (EditText) subView.findViewById(R.id.et_goudian_dtu_c);
            et_flow_dtu_a = (EditText) subView.findViewById(R.id.et_flow_dtu_a);
            et_flow_dtu_b = (EditText) subView.findViewById(R.id.et_flow_dtu_b);
            et_flow_dtu_c = (EditText) subView.findViewById(R.id.et_flow_dtu_c);

            et_guoya_dtu_a = (EditText) subView.findViewById(R.id.et_guoya_dtu_a);
            et_guoya_dtu_b = (EditText) subView.findViewById(R.id.et_guoya_dtu_b);
            et_guoya_dtu_c = (EditText) subView.findViewById(R.id.et_guoya_dtu_c);

            et_qianya_dtu_a = (EditText) subView.findViewById(R.id.et_qianya_dtu_a);
            et_qianya_dtu_b = (EditText) subView.findViewById(R.id.et_qianya_dtu_b);
            et_qianya_dtu_c = (EditText) subView.findViewById(R.id.et_qianya_dtu_c);

            btn_warning_conmit_dtu2 = (TextView) subView.findViewById(R.id.btn_warning_conmit_dtu2);
            btn_warning_conmit_dtu = (TextView) subView.findViewById(R.id.btn_warning_conmit_dtu);


            // All three DTU buttons go to this activity's onClick, so the view ids tell them apart
            // there.
            tv_start_off_dtu.setOnClickListener(this);
            btn_warning_conmit_dtu.setOnClickListener(this);
            btn_warning_conmit_dtu2.setOnClickListener(this);


        } else if (monitor.device_type == 3) {
            rl_warning.setVisibility(View.VISIBLE);
            rl_set_water_level.setVisibility(View.VISIBLE);
            getWaterLevelValue();

        } else if (monitor.branch_type == 50) {//故障电弧
            rl_warning.setVisibility(View.VISIBLE);
            setFaultArcBranchType50();
        }
        else if (detial.getMonitor().branch_type == 94) {
            rl_warning.setVisibility(View.VISIBLE);
            View subView = getViewSubView(R.id.vs_smart_terminal_tb2n0_layout);
            mBtn_warning_conmit_tb2n0 = (TextView) subView.findViewById(R.id.btn_warning_conmit_tb2n0);
            mEt_current_tb2n0_branch1 = (EditText) subView.findViewById(R.id.et_current_tb2n0_branch1);
            mEt_current_tb2n0_branch2 = (EditText) subView.findViewById(R.id.et_current_tb2n0_branch2);
            mEt_current_bt2n0_branch3 = (EditText) subView.findViewById(R.id.et_current_bt2n0_branch3);
            mEt_current_bt2n0_branch4 = (EditText) subView.findViewById(R.id.et_current_bt2n0_branch4);
            mEt_current_bt2n0_branch5 = (EditText) subView.findViewById(R.id.et_current_bt2n0_branch5);
            mEt_current_bt2n0_branch6 = (EditText) subView.findViewById(R.id.et_current_bt2n0_branch6);
            mBtn_warning_conmit_tb2n0.setOnClickListener(this);

        } else if (detial.getMonitor().branch_type == 78 || detial.getMonitor().branch_type == 79 || detial.getMonitor().branch_type == 80) {
            rl_warning.setVisibility(View.VISIBLE);
            View subView = getViewSubView(R.id.vs_smart_terminal_block_layout);
            mBtn_warning_conmit_smart_terminal = (TextView) subView.findViewById(R.id.btn_warning_conmit_smart_terminal);
            mEt_current_a_smart_terminal = (EditText) subView.findViewById(R.id.et_current_a_smart_terminal);
            mEt_current_b_smart_terminal = (EditText) subView.findViewById(R.id.et_current_b_smart_terminal);
            mEt_current_c_smart_terminal = (EditText) subView.findViewById(R.id.et_current_c_smart_terminal);
            mEt_access_rd_a = (EditText) subView.findViewById(R.id.et_access_rd_a);
            mEt_access_rd_b = (EditText) subView.findViewById(R.id.et_access_rd_b);
            mEt_access_rd_c = (EditText) subView.findViewById(R.id.et_access_rd_c);
            mEt_access_rd_d = (EditText) subView.findViewById(R.id.et_access_rd_d);
            mEt_access_rd_e = (EditText) subView.findViewById(R.id.et_access_rd_e);
            mEt_access_rd_f = (EditText) subView.findViewById(R.id.et_access_rd_f);
            mEt_access_rd_g = (EditText) subView.findViewById(R.id.et_access_rd_g);
            mEt_access_rd_h = (EditText) subView.findViewById(R.id.et_access_rd_h);
            mEt_access_rd_i = (EditText) subView.findViewById(R.id.et_access_rd_i);

            mBtn_warning_conmit_smart_terminal.setOnClickListener(this);
            RelativeLayout mRl_tb1n6 = (RelativeLayout) subView.findViewById(R.id.rl_tb1n6);
            RelativeLayout mRl_tb1n9 = (RelativeLayout) subView.findViewById(R.id.rl_tb1n9);
            // A branch_type of 78 keeps both rows at their layout default. 79 also shows tb1n6,
            // and 80 shows both tb1n6 and tb1n9.
            if (detial.getMonitor().branch_type == 79) {
                mRl_tb1n6.setVisibility(View.VISIBLE);
            }
            if (detial.getMonitor().branch_type == 80) {
                mRl_tb1n6.setVisibility(View.VISIBLE);
                mRl_tb1n9.setVisibility(View.VISIBLE);
            }
        }

        else if (monitor.device_type == 32) {
            // Uses the same stub as the fallback case of device_type 32 below. It hides
            // temperature inputs 2 to 4 and renames the first label, so only one temperature is
            // edited.
            if (monitor.branch_type == 87) {
                rl_warning.setVisibility(View.VISIBLE);
                View subView = getViewSubView(R.id.vs_set_intelligent_distribution);
                btn_intelligent_distribution_warning_conmit = (TextView) subView.findViewById(R.id.btn_intelligent_distribution_warning_conmit);
                mEt_intelligent_distribution_electric_current = (EditText) subView.findViewById(R.id.et_intelligent_distribution_electric_current);
                mEt_intelligent_distribution_overvoltage = (EditText) subView.findViewById(R.id.et_intelligent_distribution_overvoltage);
                mEt_intelligent_distribution_undervoltage = (EditText) subView.findViewById(R.id.et_intelligent_distribution_undervoltage);
                mEt_intelligent_distribution_temperature = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature);
                mEt_intelligent_distribution_temperature2 = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature2);
                mEt_intelligent_distribution_temperature3 = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature3);
                mEt_intelligent_distribution_temperature4 = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature4);

                btn_intelligent_distribution_warning_conmit.setOnClickListener(this);

                LinearLayout ll_intelligent_distribution_temperature2 = (LinearLayout) subView.findViewById(R.id.ll_intelligent_distribution_temperature2);
                LinearLayout ll_intelligent_distribution_temperature3 = (LinearLayout) subView.findViewById(R.id.ll_intelligent_distribution_temperature3);
                LinearLayout ll_intelligent_distribution_temperature4 = (LinearLayout) subView.findViewById(R.id.ll_intelligent_distribution_temperature4);
                View view_intelligent_distribution_temperature2 = (View) subView.findViewById(R.id.view_intelligent_distribution_temperature2);
                View view_intelligent_distribution_temperature3 = (View) subView.findViewById(R.id.view_intelligent_distribution_temperature3);
                View view_intelligent_distribution_temperature4 = (View) subView.findViewById(R.id.view_intelligent_distribution_temperature4);
                TextView tv_intelligent_distribution_temperature = (TextView) subView.findViewById(R.id.tv_intelligent_distribution_temperature);
                ll_intelligent_distribution_temperature2.setVisibility(View.GONE);
                ll_intelligent_distribution_temperature3.setVisibility(View.GONE);
                ll_intelligent_distribution_temperature4.setVisibility(View.GONE);
                view_intelligent_distribution_temperature2.setVisibility(View.GONE);
                view_intelligent_distribution_temperature3.setVisibility(View.GONE);
                view_intelligent_distribution_temperature4.setVisibility(View.GONE);
                tv_intelligent_distribution_temperature.setText("温度");
            } else if (monitor.branch_type == 88 || monitor.branch_type == 89 || monitor.branch_type == 90) {//PD2N2
                rl_warning.setVisibility(View.VISIBLE);
                View subView = getViewSubView(R.id.vs_smart_terminal_pd2n2_layout);
                mBtn_warning_conmit_pd2n2 = (TextView) subView.findViewById(R.id.btn_warning_conmit_pd2n2);
                mBtn_warning_conmit_pd2n2.setOnClickListener(this);
                mEt_total_current_pd2n2 = (EditText) subView.findViewById(R.id.et_total_current_pd2n2);
                mEt_current_pd2n2_branch1 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch1);
                mEt_current_pd2n2_branch2 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch2);
                mEt_current_pd2n2_branch3 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch3);
                mEt_current_pd2n2_branch4 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch4);
                mEt_current_pd2n2_branch5 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch5);
                mEt_current_pd2n2_branch6 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch6);
                mEt_current_pd2n2_branch7 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch7);
                mEt_current_pd2n2_branch8 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch8);
                mEt_current_pd2n2_branch9 = (EditText) subView.findViewById(R.id.et_current_pd2n2_branch9);
                RelativeLayout rl_current_pd2n2_branch9 = (RelativeLayout) subView.findViewById(R.id.rl_current_pd2n2_branch9);
                RelativeLayout rl_current_pd2n2_branch6 = (RelativeLayout) subView.findViewById(R.id.rl_current_pd2n2_branch6);

                // Type 90 keeps all nine branch rows. 89 hides row 9, and 88 hides rows 6 and 9.
                // Any other value leaves the layout as inflated.
                switch (monitor.branch_type) {
                    case 89:
                        rl_current_pd2n2_branch9.setVisibility(View.GONE);
                        break;
                    case 88:
                        rl_current_pd2n2_branch6.setVisibility(View.GONE);
                        rl_current_pd2n2_branch9.setVisibility(View.GONE);
                        break;
                }
            } else if (monitor.branch_type == 91 || monitor.branch_type == 92 || monitor.branch_type == 93) {//PD2N4P
                rl_warning.setVisibility(View.VISIBLE);
                View subView = getViewSubView(R.id.vs_hs_pd2n4p_layout);
                mBtn_warning_conmit_pd2n4p = (TextView) subView.findViewById(R.id.btn_warning_conmit_pd2n4p);
                mRl_pd2n4p_params = (RelativeLayout) subView.findViewById(R.id.rl_pd2n4p_params);
                rl_current_pd2n4p_branch9 = (RelativeLayout) subView.findViewById(R.id.rl_current_pd2n4p_branch9);
                mBtn_pd2n4p_open = (TextView) subView.findViewById(R.id.btn_pd2n4p_Open);
                mBtn_warning_conmit_pd2n4p.setOnClickListener(this);
                mBtn_pd2n4p_open.setOnClickListener(this);
                mEt_total_current_pd2n4p = (EditText) subView.findViewById(R.id.et_total_current_pd2n4p);
                mEt_current_pd2n4p_branch1 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch1);
                mEt_current_pd2n4p_branch2 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch2);
                mEt_current_pd2n4p_branch3 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch3);
                mEt_current_pd2n4p_branch4 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch4);
                mEt_current_pd2n4p_branch5 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch5);
                mEt_current_pd2n4p_branch6 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch6);
                mEt_current_pd2n4p_branch7 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch7);
                mEt_current_pd2n4p_branch8 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch8);
                mEt_current_pd2n4p_branch9 = (EditText) subView.findViewById(R.id.et_current_pd2n4p_branch9);
                mEt_pd2n4p_temperature_incomingline_a = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_incomingline_a);
                mEt_pd2n4p_temperature_incomingline_b = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_incomingline_b);
                mEt_pd2n4p_temperature_incomingline_c = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_incomingline_c);
                mEt_pd2n4p_temperature_incomingline_n = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_incomingline_n);

                et_pd2n4p_temperature_coilout_a = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_coilout_a);
                et_pd2n4p_temperature_coilout_b = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_coilout_b);
                et_pd2n4p_temperature_coilout_c = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_coilout_c);
                et_pd2n4p_temperature_coilout_n = (EditText) subView.findViewById(R.id.et_pd2n4p_temperature_coilout_n);

                et_set_pd2n4p_temperature01 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature01);
                et_set_pd2n4p_temperature02 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature02);
                et_set_pd2n4p_temperature03 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature03);
                et_set_pd2n4p_temperature04 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature04);
                et_set_pd2n4p_temperature05 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature05);
                et_set_pd2n4p_temperature06 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature06);
                et_set_pd2n4p_temperature07 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature07);
                et_set_pd2n4p_temperature08 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature08);
                et_set_pd2n4p_temperature09 = (EditText) subView.findViewById(R.id.et_set_pd2n4p_temperature09);
                rl_set_pd2n4p_temperature04 = (RelativeLayout) subView.findViewById(R.id.rl_set_pd2n4p_temperature04);
                rl_set_pd2n4p_temperature05 = (RelativeLayout) subView.findViewById(R.id.rl_set_pd2n4p_temperature05);
                rl_set_pd2n4p_temperature06 = (RelativeLayout) subView.findViewById(R.id.rl_set_pd2n4p_temperature06);
                rl_set_pd2n4p_temperature07 = (RelativeLayout) subView.findViewById(R.id.rl_set_pd2n4p_temperature07);
                rl_set_pd2n4p_temperature08 = (RelativeLayout) subView.findViewById(R.id.rl_set_pd2n4p_temperature08);
                rl_set_pd2n4p_temperature09 = (RelativeLayout) subView.findViewById(R.id.rl_set_pd2n4p_temperature09);
                ll_current_pd2n4p_branch4 = (LinearLayout) subView.findViewById(R.id.ll_current_pd2n4p_branch4);
                ll_current_pd2n4p_branch5 = (LinearLayout) subView.findViewById(R.id.ll_current_pd2n4p_branch5);
                ll_current_pd2n4p_branch6 = (LinearLayout) subView.findViewById(R.id.ll_current_pd2n4p_branch6);
                ll_current_pd2n4p_branch7 = (LinearLayout) subView.findViewById(R.id.ll_current_pd2n4p_branch7);
                ll_current_pd2n4p_branch8 = (LinearLayout) subView.findViewById(R.id.ll_current_pd2n4p_branch8);
                ll_current_pd2n4p_branch9 = (LinearLayout) subView.findViewById(R.id.ll_current_pd2n4p_branch9);
                view_current_pd2n4p_branch4 = (View) subView.findViewById(R.id.view_current_pd2n4p_branch4);
                view_current_pd2n4p_branch5 = (View) subView.findViewById(R.id.view_current_pd2n4p_branch5);
                view_current_pd2n4p_branch6 = (View) subView.findViewById(R.id.view_current_pd2n4p_branch6);
                view_current_pd2n4p_branch7 = (View) subView.findViewById(R.id.view_current_pd2n4p_branch7);
                view_current_pd2n4p_branch8 = (View) subView.findViewById(R.id.view_current_pd2n4p_branch8);
                LinearLayout mLl_pd2n4p_trip = (LinearLayout) subView.findViewById(R.id.ll_pd2n4p_trip);
                mEt_pd2n4p_trip = (TextView) subView.findViewById(R.id.et_pd2n4p_trip);
                mLl_pd2n4p_trip.setOnClickListener(this);

                // Type 93 keeps every row. 92 hides branches and temperature settings 7 to 9. 91
                // hides 4 to 9. The divider views only go up to branch 8, so row 9 has no divider
                // to hide.
                switch (monitor.branch_type) {
                    case 91:
                        rl_current_pd2n4p_branch9.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature04.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature05.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature06.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature07.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature08.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature09.setVisibility(View.GONE);

                        ll_current_pd2n4p_branch4.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch5.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch6.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch7.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch8.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch9.setVisibility(View.GONE);

                        view_current_pd2n4p_branch4.setVisibility(View.GONE);
                        view_current_pd2n4p_branch5.setVisibility(View.GONE);
                        view_current_pd2n4p_branch6.setVisibility(View.GONE);
                        view_current_pd2n4p_branch7.setVisibility(View.GONE);
                        view_current_pd2n4p_branch8.setVisibility(View.GONE);
                        break;
                    case 92:
                        rl_current_pd2n4p_branch9.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature07.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature08.setVisibility(View.GONE);
                        rl_set_pd2n4p_temperature09.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch7.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch8.setVisibility(View.GONE);
                        ll_current_pd2n4p_branch9.setVisibility(View.GONE);
                        view_current_pd2n4p_branch7.setVisibility(View.GONE);
                        view_current_pd2n4p_branch8.setVisibility(View.GONE);
                        break;
                }
            } else {
                rl_warning.setVisibility(View.VISIBLE);
                View subView = getViewSubView(R.id.vs_set_intelligent_distribution);
                btn_intelligent_distribution_warning_conmit = (TextView) subView.findViewById(R.id.btn_intelligent_distribution_warning_conmit);
                mEt_intelligent_distribution_electric_current = (EditText) subView.findViewById(R.id.et_intelligent_distribution_electric_current);
                mEt_intelligent_distribution_overvoltage = (EditText) subView.findViewById(R.id.et_intelligent_distribution_overvoltage);
                mEt_intelligent_distribution_undervoltage = (EditText) subView.findViewById(R.id.et_intelligent_distribution_undervoltage);
                mEt_intelligent_distribution_temperature = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature);
                mEt_intelligent_distribution_temperature2 = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature2);
                mEt_intelligent_distribution_temperature3 = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature3);
                mEt_intelligent_distribution_temperature4 = (EditText) subView.findViewById(R.id.et_intelligent_distribution_temperature4);

                btn_intelligent_distribution_warning_conmit.setOnClickListener(this);
            }
        } else if (device_type == 35) {
            if (monitor.branch_type == 97 || monitor.branch_type == 99 ||
                    monitor.branch_type == 100 || monitor.branch_type == 101) {
                setWisdomDevice();
            } else if (monitor.branch_type == 103 || monitor.branch_type == 104 || monitor.branch_type == 105 || monitor.branch_type == 106
                    || monitor.branch_type == 107 || monitor.branch_type == 109 || monitor.branch_type == 129 || monitor.branch_type == 134) {
                setCompanyWisdomDevice();
            }
        } else if (device_type == 36) {//漏电保护器
            setLeakageProtector();
        } else if (device_type == 42) {//多回路在线监测
            // Loads the circuit settings only after the multi-circuit layout has been set up.
            setDuoHuiLuZaiXianJiance();
            getCircuitBeSet();
        } else if (monitor.branch_type == 126) {
            setWenGan126();
        } else if (monitor.branch_type == 127) {
            setPressure127();
        } else if (device_type == 44) {
            // Only branch_type 136 has a panel for device_type 44. Other values get none.
            if (monitor.branch_type == 136) {
                setDensity136();
            }
        }

        // This runs after the whole chain, so for device_type 10 it shows the tuokou row again
        // even where a branch above hid it.
        if (monitor.device_type == 10) {
            ll_equipment_tuokou.setVisibility(View.VISIBLE);
            if (viewTuokou != null)
                viewTuokou.setVisibility(View.VISIBLE);
        }


        String latitude = monitor.getLatitude();
        String longitude = monitor.getLongitude();
        int not_connect_volt = monitor.getNot_connect_volt();
        String name = monitor.getName();
        String phoneNumber = monitor.getPhone_number();
        String address = monitor.getPosition();
        String remark = monitor.remarks;

        // A null picture list leaves the adapter's current pictures as they are. A non-null list
        // replaces both the shown list and the photo list.
        if (monitor.remark_pictures != null) {
            mAdapter.setAdapterList(monitor.remark_pictures);
            mAdapter.setListPhoto(monitor.remark_pictures);
            mAdapter.notifyDataSetChanged();
        }

        // Only a value of 1 checks rbYijie. Any other value, including 0, checks rbWeijie.
        if (isTuokou) {
            if (not_connect_volt == 1) {
                rbYijie.setChecked(true);
            } else {
                rbWeijie.setChecked(true);
            }
        }
        // Only has_tk == 1 counts as present. tuokouBl is kept in step with this text.
        tv_equipment_tuokou.setText(monitor.getHas_tk() == 1 ? "有" : "无");
        tuokouBl = (monitor.getHas_tk() == 1);
        tv_equipment_remarks.setText(remark == null ? "" : remark);

        // The codes are joined with no separator. For example, ["A1", "B2"] shows as "A1B2". An
        // empty list shows an empty field, while a null list throws here.
        List<String> qr_codes = monitor.qr_codes;        //设备二维码
        String qr_code = "";
        if (!qr_codes.isEmpty()) {
            for (String qr_c : qr_codes) {
                qr_code = qr_code + qr_c;
            }
        }
        et_equipment_qrcodes.setText(qr_code);

        // Set before the async lookup below, so it holds the current type whether or not the
        // callback has run.
        equipmentType = monitor.branch_type;
        // Builds a map from type code to display name. In each row, item 0 is parsed as the int
        // code and item 1 is the name, so a row ["22", "X"] maps 22 to "X". A non-numeric code
        // throws NumberFormatException. With duplicate codes, the last row wins. A type missing
        // from the list gets null from map.get.
        getBranchType(type -> {
            HashMap<Integer, String> map = new HashMap<>();
            if (type.branch_type_info != null) {
                for (int i = 0; i < type.branch_type_info.size(); i++)
                    map.put(Integer.parseInt(type.branch_type_info.get(i).get(0)), type.branch_type_info.get(i).get(1));
            }
            et_equipment_types.setText(map.get(monitor.branch_type));

        });

        // Null text fields are shown as empty strings rather than the word "null".
        etEquipmentName.setText(name == null ? "" : name);
        //光标移到行尾
        etEquipmentName.setSelection(etEquipmentName.getText().length());

        etEquipmentAddress.setText(address == null ? "" : address);

        // Latitude and longitude are joined with a comma, for example "30.5,114.3". Plain string
        // concatenation is used here, so a null part shows as the text "null".
        etEquipmentCoordinates.setText(latitude + "," + longitude);

        etEquipmentPhone.setText(phoneNumber == null ? "" : phoneNumber);

        // Runs last, after every field above has its text.
        setEdittextSetting();

    }
}
