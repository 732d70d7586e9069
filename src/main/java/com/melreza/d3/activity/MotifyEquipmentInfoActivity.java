package com.melreza.d3.activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.MultiQiniuToken;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.view.MyGridView;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 修改设备信息
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {
	/**
	 * Kept at 20 characters, inside the 23-character limit older Android versions enforce for log
	 * tags.
	 */
	private static final String TAG = "MotifyEquipmentInfoA";
	@Bind(R.id.et_equipment_name)
	EditText etEquipmentName;//设备名称
	/**
	 * Optional binding. A layout without this id leaves the field null, so any use must tolerate
	 * null.
	 */
	@Nullable
	@Bind(R.id.tv_equipment_id_info)
	TextView tvUid;
	@Nullable
	@Bind(R.id.et_equipment_qrcodes)
	TextView et_equipment_qrcodes;//二维码
	@Nullable
	@Bind(R.id.et_equipment_types)
	TextView et_equipment_types;//设备型号
	@Nullable
	@Bind(R.id.et_equipment_coordinates)
	TextView etEquipmentCoordinates;//设备坐标
	@Nullable
	@Bind(R.id.tv_equipment_ttuokou)
	TextView tv_equipment_tuokou;//设备拖口
	TextView tv2_equipment_tuokou;
	TextView tv2_equipment_tuokou_50;
	@Nullable
	@Bind(R.id.et_equipment_address)
	EditText etEquipmentAddress;//设备地址
	@Nullable
	@Bind(R.id.tv_equipment_remarks)
	TextView tv_equipment_remarks;
	@Nullable
	@Bind(R.id.et_equipment_phone)
	TextView etEquipmentPhone;//设备电话
	@Nullable
	@Bind(R.id.gv_processing_addpic)
	MyGridView gvProcessingAddpic;

	@Nullable
	@Bind(R.id.et_temperature)
	EditText et_temperature;
	@Nullable
	@Bind(R.id.et_temperature2)
	EditText et_temperature2;
	EditText et_temperature_50;
	@Nullable
	@Bind(R.id.et_temperature3)
	EditText et_temperature3;
	@Nullable
	@Bind(R.id.et_temperature4)
	EditText et_temperature4;
	@Nullable
	@Bind(R.id.et_electric_leakage)
	EditText et_electric_leakage;
	EditText et_electric_leakage2;

	@Nullable
	@Bind(R.id.et_low_level)
	EditText et_low_level;
	@Nullable
	@Bind(R.id.et_high_water)
	EditText et_high_water;

	@Nullable
	@Bind(R.id.et_overvoltage)
	EditText et_overvoltage;
	EditText et_overvoltage2;
	@Nullable
	@Bind(R.id.et_undervoltage)
	EditText et_undervoltage;
	EditText et_undervoltage2;
	@Nullable
	@Bind(R.id.et_flow)
	EditText et_flow;

	EditText et_flow2;
	EditText et_set_temperature01;
	EditText et_set_temperature02;
	EditText et_set_temperature03;
	EditText et_set_temperature04;
	EditText et_set_temperature05;
	EditText et_set_temperature06;
	EditText et_set_temperature07;
	EditText et_set_temperature08;
	TextView etBianbi;
	EditText et_set_temperature09;
	EditText et_set_temperature10;
	TextView etBianbi2;
	EditText et_set_temperature01x;
	EditText et_set_temperature02x;
	EditText et_set_temperature03x;
	EditText et_set_temperature04x;
	EditText et_set_temperature05x;
	EditText et_set_temperature06x;
	EditText et_set_temperature07x;
	EditText et_set_temperature08x;

	/**
	 * The four electricity fields and the layouts below are required bindings, so
	 * activity_motify_equipment must contain every one of these ids.
	 */
	@Bind(R.id.et_electricity_01)
	EditText et_electricity_01;
	@Bind(R.id.et_electricity_02)
	EditText et_electricity_02;
	@Bind(R.id.et_electricity_03)
	EditText et_electricity_03;
	@Bind(R.id.et_electricity_04)
	EditText et_electricity_04;
	@Bind(R.id.ll_equipment_dyxh)
	RelativeLayout ll_equipment_dyxh;
	@Bind(R.id.view_dyxh)
	View view_dyxh;
	@Bind(R.id.rl_emp_info)
	RelativeLayout rl_emp_info;
	@Bind(R.id.ll_equipment_remarks)
	RelativeLayout ll_equipment_remarks;//备注
	@Nullable
	@Bind(R.id.ll_equipment_pic)
	RelativeLayout ll_equipment_pic;//图纸
	@Nullable
	@Bind(R.id.rl_set_water_level)
	RelativeLayout rl_set_water_level;//液位设置


	@Bind(R.id.iv_return_image)
	ImageView ivReturnImage;
	@Bind(R.id.btn_conmit)
	TextView btn_conmit;
	@Bind(R.id.btn_clear)
	TextView BtnClear;
	@Bind(R.id.btn_get_all)
	TextView btn_get_all;
	@Bind(R.id.rb_yijie)
	RadioButton rbYijie;
	@Bind(R.id.rb_weijie)
	RadioButton rbWeijie;
	@Bind(R.id.rg_dianya_signal)
	RadioGroup rg_dianya_signal;
	@Bind(R.id.ll_equipment_type)
	RelativeLayout ll_equipment_type;
	@Bind(R.id.ll_coordinates)
	RelativeLayout ll_coordinates;
	@Bind(R.id.ll_equipment_tuokou)
	RelativeLayout ll_equipment_tuokou;
	@Nullable
	@Bind(R.id.rl_electricity)
	RelativeLayout rl_electricity;
	@Bind(R.id.sv_view)
	ScrollView sv_view;
	/**
	 * 设备信息
	 **/
	private int equipmentType;
	private int device_type;

	private int flow;

	/**
	 * 设备报警参数信息
	 **/
	private int temperature;
	private int temperature1;
	private int temperature2;
	private int temperature3;
	private int temperature4;
	private int temperature5;
	private int temperature6;
	private int temperature7;
	private int temperature8;
	private int temperature9;
	private int temperature10;

	private int electric_leakage;


	private int overvoltage;

	private int undervoltage;
	private int bianbi;
	private String uid;
	private boolean isTuokou;
	private boolean isChecked;
	@Bind(R.id.rl_warning)
	RelativeLayout rl_warning;

	RelativeLayout rl_set_threshold;
	RelativeLayout rl_set_thresholdx;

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
	RelativeLayout rl_threshold_temperature;
	@Bind(R.id.view_traslation)
	View view_trasiewlation;

	/**
	 * These switches are not bound by ButterKnife. They must be assigned before initSwitchButton
	 * runs, because that method uses them as map keys.
	 */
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
	CheckBox switch_all_button;


	private NewlyIncreasedAdapter mAdapter;
	private MultiQiniuToken qiniuToken;
	private MyHandler hanler;
	private int yujingInteger;
	private int baojingInteger;
	private List<Integer> duoHuiLuSelectLineList;
	private View duohuiluline1;
	private View duohuiluline2;
	private View duohuiluline3;
	private View duohuiluline4;
	private View duohuiluline5;
	private View duohuiluline6;
	private View duohuiluline7;
	private View duohuiluzhilu1_layout;
	private View duohuiluzhilu2_layout;
	private View duohuiluzhilu3_layout;
	private View duohuiluzhilu4_layout;
	private View duohuiluzhilu5_layout;
	private View duohuiluzhilu6_layout;
	private View duohuiluzhilu7_layout;
	private View duohuiluzhilu8_layout;
	private View duohuiluzhulu_layout;
	TextView btn_warning_conmit;
	RelativeLayout rl_layout_params;
	private View duohuiluzhululine;

	@Nullable
	@Bind(R.id.view_tuokou)
	View viewTuokou;
	@Nullable
	@Bind(R.id.view_bianbi)
	View view_bianbi;
	TextView btn_warning_conmitx;
	TextView tv_start_off;
	private TextView btnWenganCommit;
	private TextView btnPressure127Ccommit;

	private TextView mBtnWisdomCommit;
	private NetWorkDialog modifyDialog;
	private NetWorkDialog clearDialog;
	NetWorkDialog netDialog;
	NetWorkDialog qiNiuDilaog;
	OptionsPickerView optionsPickerView;
	OptionsPickerView optionsPickerView2;
	private EquipmentDetial.MonitorEntity monitor;
	private ArrayList<Integer> listCount;
	private EditText mEtPowerTripData;
	private EditText mEtPowerWarningData;
	private EditText mEtElectric;
	private EditText etPressHigh;
	private EditText etPressLow;
	private EditText mEtOverVoltageOut;
	private EditText mEtUnderVoltageOut;
	private EditText mEtOverVoltageEmergency;
	private EditText mEtUnderVoltageEmergency;
	private EditText mEtElectricLeakageOut;
	private EditText mEtElectricLeakageEmergency;
	private EditText mEtOverCurrentOut;
	private EditText mEtOverCurrentEmergency;
	private EditText mEtEmperature;
	private EditText mEtHighTemperatureOut;
	private EditText mEtHighTemperatureEmergency;
	private EditText mEtQuexiangOut;
	private EditText mEtQuexiangemergency;
	private EditText mEtTemp126;
	private Object waterLevelValue;
	private EditText mEtVoltHigh;
	private EditText mEtVoltLow;
	private EditText etDensity;
	private TextView btnDensityCommit;
	private TextView mMBtnLeakageCommit;
	private TextView mEtElectricLeak;
	private TextView mBtn_v56_open;
	private TextView mTv_v56_trip;
	private EditText mEt_v56_outside_in_temperature;
	private EditText mEt_v56_in_l_temperature;
	private EditText mEt_v56_in_n_temperature;
	private EditText mEt_v56_voltage;
	private EditText mEt_v56_electric_current;
	private EditText mEt_v56_outside_out_temperature;
	private EditText mEt_v56_out_l_temperature;
	private EditText mEt_v56_out_n_temperature;
	private EditText mEt_v56_leakag;
	private EditText mEt_v56_arc_alarm;
	private TextView mTv_v56_warning_conmit;
	private EditText mEt_total_current_pd2n4p;
	private EditText mEt_current_pd2n4p_branch1;
	private EditText mEt_current_pd2n4p_branch2;
	private EditText mEt_current_pd2n4p_branch3;
	private EditText mEt_current_pd2n4p_branch4;
	private EditText mEt_current_pd2n4p_branch5;
	private EditText mEt_current_pd2n4p_branch6;
	private EditText mEt_current_pd2n4p_branch7;
	private EditText mEt_current_pd2n4p_branch8;
	private EditText mEt_current_pd2n4p_branch9;
	private EditText mEt_pd2n4p_temperature_incomingline_a;
	private EditText mEt_pd2n4p_temperature_incomingline_b;
	private EditText mEt_pd2n4p_temperature_incomingline_c;
	private EditText mEt_pd2n4p_temperature_incomingline_n;
	private EditText et_pd2n4p_temperature_coilout_a;
	private EditText et_pd2n4p_temperature_coilout_b;
	private EditText et_pd2n4p_temperature_coilout_c;
	private EditText et_pd2n4p_temperature_coilout_n;
	private LinearLayout mLl_temperature;
	private LinearLayout mLl_temperature2;
	private LinearLayout mLl_temperature3;
	private LinearLayout mLl_temperature4;
	private EditText et_set_pd2n4p_temperature01;
	private EditText et_set_pd2n4p_temperature02;
	private EditText et_set_pd2n4p_temperature03;
	private EditText et_set_pd2n4p_temperature04;
	private EditText et_set_pd2n4p_temperature05;
	private EditText et_set_pd2n4p_temperature06;
	private EditText et_set_pd2n4p_temperature07;
	private EditText et_set_pd2n4p_temperature08;
	private EditText et_set_pd2n4p_temperature09;
	private RelativeLayout rl_set_pd2n4p_temperature04;
	private RelativeLayout rl_set_pd2n4p_temperature05;
	private RelativeLayout rl_set_pd2n4p_temperature06;
	private RelativeLayout rl_set_pd2n4p_temperature07;
	private RelativeLayout rl_set_pd2n4p_temperature08;
	private RelativeLayout rl_set_pd2n4p_temperature09;
	private TextView mEt_pd2n4p_trip;
	RelativeLayout rl_alarm_message;
	RelativeLayout rl_alarm_message2;
	TextView btn_warning_conmit3;
	TextView btn_warning_conmit4;

	EditText et2_yujing;
	EditText et2_gaojing;
	EditText et2_gaojing_50;
	EditText et2_temperature;
	EditText et_flow_dtu_a;
	EditText et_flow_dtu_b;
	EditText et_flow_dtu_c;
	EditText et_flow_dtu_a_50;
	EditText et_flow_dtu_b_50;
	EditText et_flow_dtu_c_50;
	EditText et_qianya_dtu_a;
	EditText et_qianya_dtu_b;
	EditText et_qianya_dtu_c;
	EditText et_qianya_dtu_a_50;
	EditText et_qianya_dtu_b_50;
	EditText et_qianya_dtu_c_50;
	EditText et_guoya_dtu_a;
	EditText et_guoya_dtu_b;
	EditText et_guoya_dtu_c;
	EditText et_guoya_dtu_a_50;
	EditText et_guoya_dtu_b_50;
	EditText et_guoya_dtu_c_50;
	EditText et_goudian_dtu_a;
	EditText et_goudian_dtu_b;
	EditText et_goudian_dtu_c;
	TextView btn_warning_conmit_dtu;
	RelativeLayout rl_layout_params_dtu;
	TextView tv_start_off_dtu;
	RelativeLayout rl_warning_dtu;
	EditText et_flow3;
	private EditText mEt_access_rd_a;
	private EditText mEt_access_rd_b;
	private EditText mEt_access_rd_c;
	private EditText mEt_access_rd_d;
	private EditText mEt_access_rd_e;
	private EditText mEt_access_rd_f;
	private EditText mEt_access_rd_g;
	private EditText mEt_access_rd_h;
	private EditText mEt_access_rd_i;
	TextView btn_warning_conmit_dtu_50;
	RelativeLayout rl_warning_dtu_50;
	private long startTime;
	private long startTime2;
	private long endTime;
	private long startClearTime;
	private long startModifyTime;
	/**
	 * Null until initSwitchButton runs. CheckAllChangeListener walks this map, so a check change
	 * on the switch-all box before that would throw NullPointerException.
	 */
	private HashMap<CheckBox, Boolean> switchHashMap;
	/**
	 * Held in a field so the same listener instance can be attached to switch_all_button.
	 */
	private CheckAllChangeListener listener;
	TextView btn_warning_conmit_dtu2;
	private TextView btn_intelligent_distribution_warning_conmit;
	private EditText mEt_intelligent_distribution_temperature;
	private EditText mEt_intelligent_distribution_temperature2;
	private EditText mEt_intelligent_distribution_temperature3;
	private EditText mEt_intelligent_distribution_temperature4;
	private EditText mEt_intelligent_distribution_overvoltage;
	private EditText mEt_intelligent_distribution_undervoltage;
	private EditText mEt_intelligent_distribution_electric_current;

	private TextView mBtn_warning_conmit_smart_terminal;
	private EditText mEt_current_a_smart_terminal;
	private EditText mEt_current_b_smart_terminal;
	private EditText mEt_current_c_smart_terminal;
	private EditText mEt_total_current_pd2n2;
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
	private TextView mBtn_warning_conmit_pd2n4p;
	private LinearLayout ll_current_pd2n4p_branch4;
	private LinearLayout ll_current_pd2n4p_branch5;
	private LinearLayout ll_current_pd2n4p_branch6;
	private LinearLayout ll_current_pd2n4p_branch7;
	private LinearLayout ll_current_pd2n4p_branch8;
	private LinearLayout ll_current_pd2n4p_branch9;
	private RelativeLayout rl_current_pd2n4p_branch9;
	private View view_current_pd2n4p_branch4;
	private View view_current_pd2n4p_branch5;
	private View view_current_pd2n4p_branch6;
	private View view_current_pd2n4p_branch7;
	private View view_current_pd2n4p_branch8;
	private EditText mEt_current_tb2n0_branch1;
	private EditText mEt_current_tb2n0_branch2;
	private EditText mEt_current_bt2n0_branch3;
	private EditText mEt_current_bt2n0_branch4;
	private EditText mEt_current_bt2n0_branch5;
	private EditText mEt_current_bt2n0_branch6;
	private TextView mBtn_warning_conmit_tb2n0;
	private RelativeLayout mRl_v56_params;
	private TextView mBtn_pd2n4p_open;
	private RelativeLayout mRl_pd2n4p_params;
	boolean isObtain = true;
	boolean isEnergy = true;
	private boolean tuokouBl = false;
	int tagCode = 0;
	private ArrayList<String> optionsOne = new ArrayList<>();

	/**
	 * The order matters: views must be bound before anything below touches them, and the handler
	 * must exist before the setup calls that follow.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motify_equipment);
		// Must follow setContentView, because binding looks ids up in the content view. Called
		// earlier, the required fields would fail to bind.
		ButterKnife.bind(this);
		SystemBarVisibleUtil.visibleOnHide(this);
		// greenrobot EventBus 2.x throws at register if this class declares no onEvent method. The
		// registration keeps a reference to the activity until it is unregistered.
		EventBus.getDefault().register(this);
		// Created before the calls below so it is already non-null when they run.
		hanler = new MyHandler(this);
		handlerParams();
		initDatas();
		getDataFromService();
		initTimePick();
		// Runs last, after the data request has been started.
		infoSetEnabled(false);
	}

	/**
	 * Maps every temperature switch to true and wires the switch-all box. If the ten switch fields
	 * are still null, they collapse into a single null key. The all-switch callback would then
	 * call setChecked on null.
	 */
	private void initSwitchButton() {
		switchHashMap = new HashMap<>();
		switchHashMap.put(switch_temperature01, true);
		switchHashMap.put(switch_temperature02, true);
		switchHashMap.put(switch_temperature03, true);
		switchHashMap.put(switch_temperature04, true);
		switchHashMap.put(switch_temperature05, true);
		switchHashMap.put(switch_temperature06, true);
		switchHashMap.put(switch_temperature07, true);
		switchHashMap.put(switch_temperature08, true);
		switchHashMap.put(switch_temperature09, true);
		switchHashMap.put(switch_temperature10, true);
		// Attached only after the map is filled, since the callback iterates over it.
		listener = new CheckAllChangeListener();
		switch_all_button.setOnCheckedChangeListener(listener);
		switchSwitchTemperatureAllListener();
	}


	/**
	 * Copies the state of the switch-all checkbox to every temperature switch.
	 */
	class CheckAllChangeListener implements CompoundButton.OnCheckedChangeListener {

		/**
		 * Sets every mapped switch to the switch-all box's state, then passes the new state to
		 * setAllCheckEnable.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// This call and switchSwitchTemperatureAllListener after the loop are a pair. The
			// per-switch setChecked calls run between them.
			switchSwitchTemperatureAllNoListener();
			// HashMap iteration order is unspecified, so the switches are updated in no fixed
			// order. Nothing here may depend on that order.
			Iterator iterator = switchHashMap.entrySet().iterator();
			while (iterator.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<CheckBox, Boolean> entry = (Map.Entry<CheckBox, Boolean>) iterator
						.next();
				// Reads switch_all_button instead of the isChecked argument. The two agree only
				// while this listener is attached to that button alone.
				entry.getKey().setChecked(switch_all_button.isChecked());
			}
			switchSwitchTemperatureAllListener();
			// Uses the argument, not the button, so it matches the state this callback was fired
			// for.
			setAllCheckEnable(isChecked);
		}

	}
}
