/*
 * Lets a user view and edit one monitored device's profile (name, address, coordinates, phone,
 * remarks, photos, tuokou flag) and read or write its alarm thresholds, energy values and switch
 * states. onCreate reads the uid and device_type from the intent and requests the device detail.
 * The reply reaches setEquipmentDetial through MyHandler message 7; that method stores monitor,
 * inflates the ViewStub panel matching branch_type or device_type, fills the form and only then
 * attaches the input watchers. Most reads take two steps: an HTTP call asks the server to query
 * the device, startTime is stamped, and a delayed handler message acts as the timeout. The
 * device's answer arrives later as an EventBus event, which onEventMainThread routes to a set*
 * filler that accepts it only for this uid and within 10 s. Panel buttons switch their label
 * between 获取 and 提交, and onClick reads that label to decide between reading and submitting.
 */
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
import MelrezaProto.Melreza;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.entity.WaterValueInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.entity.MelrezaTb2n0Entity;
import com.melreza.d3.entity.MelrezaTbEntity;
import com.melreza.d3.entity.IntelligentDistributionEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.Pd2n2Entity;
import com.melreza.d3.entity.Pd2n4pEntity;
import com.melreza.d3.entity.Thread126Entity;
import com.zhy.http.okhttp.builder.GetBuilder;
import android.os.Message;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.Thread127Entity;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.entity.OperationPassword;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.callback.Callback;
import butterknife.OnClick;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.EditRemarksDialog;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTask2Activity;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.entity.SetTipsEntity;
import com.melreza.d3.entity.SubmitWaterLevelValue;
import com.melreza.d3.event.EventType;
import com.melreza.d3.entity.BranchType;
import com.melreza.d3.entity.EnergyEntity;
import com.melreza.d3.entity.ThresholdEntity;
import com.melreza.d3.entity.EquipmentInfoComit;
import com.melreza.d3.entity.PassBean;
import android.content.Intent;
import com.melreza.d3.activity.threshold.activity.DuoHuiLuZhiLuThresholdActivity;
import com.melreza.d3.activity.threshold.activity.DuoHuiLuZhuLuThresholdActivity;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.dialog.DuoHuiLuSelectLineDialog;
import com.melreza.d3.entity.CommonEntity;
import com.melreza.d3.entity.CompanyWisdomTaskBean;
import com.melreza.d3.entity.SelectRoundDeviceBean;
import com.melreza.d3.entity.ThresholdBean;
import com.melreza.wisdom.bean.BaseResponse;
import java.io.Serializable;
import android.os.Handler;
import java.lang.ref.WeakReference;

/**
 * 修改设备信息
 *
 * Holds the input fields for an EquipmentDetial.MonitorEntity. setEdittextSetting gives each
 * numeric field a watcher that clamps or trims what the user types.
 *
 * Threshold editing screen. The field groups below belong to different device layouts, and only
 * the group matching monitor's branch_type or device_type is filled from a threshold reply.
 *
 * Screen for editing a monitored device's details. Which extra settings panel appears is decided
 * in setEquipmentDetial from the monitor's device_type and branch_type. This class also handles
 * the clicks of the buttons inside those panels.
 *
 * Screen for editing one device's parameters. Views in the base layout are bound by ButterKnife,
 * but each device type fills a separate section through one of the set* methods below, and that
 * section's views are looked up from the view returned by getViewSubView. Every click in every
 * section goes to this class's single onClick, so handlers must tell sources apart by view id.
 *
 * Equipment settings screen. The click routing covers the threshold read/commit buttons,
 * the picker and dialog launchers, and the switch-driven temperature panel.
 *
 * Screen for editing a device's current and temperature thresholds. Values are read from the form,
 * checked per monitor.branch_type, and handed to setThresholdMap as a key-to-integer map.
 *
 * Collects threshold values from the edit fields for one device type, checks them, and hands a
 * key/value map to a submit call. Every commit method stops at the first failed check with the
 * same toast and returns, so a rejected form sends nothing.
 *
 * Screen for editing a device's details and its alarm thresholds. Each submit method checks its
 * input fields and sends its own request.
 *
 * Screen for editing a device's thresholds and alarm switches. The ten switch, row and field sets
 * follow one numbering: index 0 in the server's state list belongs to switch 01, and index 9 to
 * switch 10.
 *
 * Screen for editing a monitored device's details and thresholds. Device replies arrive as
 * EventBus events and are handled in onEventMainThread; a reply is shown only when its uid matches
 * this screen's uid and it arrives within 10 s of the request.
 *
 * This screen reads device thresholds back into its fields, clears energy values, and collects
 * photos for the adapter. Every threshold callback accepts a reply only for the current uid and
 * only within 10 seconds of the request time.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {
	/**
	 * Tag handed to cancelTag in onDestroy. It equals the literal tag that the direct OkHttpUtils
	 * requests in this class attach, so cancelling it stops every request still running for the
	 * threshold, energy, token, branch type and profile calls when the screen is destroyed.
	 */
	private static final String TAG = "MotifyEquipmentInfoA";
	/**
	 * Required on submit: equipmentInfoCommit refuses to send when its trimmed text is empty.
	 * setEquipmentDetial fills it from the detail reply, using an empty string for a null name,
	 * and then moves the cursor to the end of the text.
	 */
	@Bind(R.id.et_equipment_name)
	EditText etEquipmentName;//设备名称
	/**
	 * Nullable because the layout may lack this id. getDataFromService writes uid into it only
	 * when the view was bound, and it does so before the detail request is sent.
	 */
	@Nullable
	@Bind(R.id.tv_equipment_id_info)
	TextView tvUid;
	/**
	 * Shows every QR code from the detail reply joined with no separator, and is never read back
	 * on submit.
	 */
	@Nullable
	@Bind(R.id.et_equipment_qrcodes)
	TextView et_equipment_qrcodes;//二维码
	/**
	 * Filled asynchronously by the getBranchType callback with the name mapped to
	 * monitor.branch_type. It stays empty when that request fails, when the reply code is not 1,
	 * or when the id is missing from the reply's list.
	 */
	@Nullable
	@Bind(R.id.et_equipment_types)
	TextView et_equipment_types;//设备型号
	/**
	 * Holds the coordinates as "latitude,longitude". equipmentInfoCommit splits this text on the
	 * comma, so any text without a comma, or with an empty part, is rejected with a toast instead
	 * of being sent.
	 */
	@Nullable
	@Bind(R.id.et_equipment_coordinates)
	TextView etEquipmentCoordinates;//设备坐标
	/**
	 * Shows 有 or 无. The value sent on submit is not read from this text but from tuokouBl, which
	 * the ll_equipment_tuokou chooser sets together with this text.
	 */
	@Nullable
	@Bind(R.id.tv_equipment_ttuokou)
	TextView tv_equipment_tuokou;//设备拖口
	/**
	 * Auto-trip text inside the fault-arc panel built by setDefaultFaultArc. warningConmit2 sends
	 * auto_trip 1 only when this reads exactly 有, and handler messages 10 and 18 reset it to 无 on
	 * a read timeout.
	 */
	TextView tv2_equipment_tuokou;
	/**
	 * Auto-trip text for the type 50 panel; dtuConmit50 turns 有 into auto_trip 1 and anything else
	 * into 0, and setThreshold50 writes it from the device reply.
	 */
	TextView tv2_equipment_tuokou_50;
	/**
	 * Overwritten by the SEND_LOCATION event with the address chosen on the location screen, and
	 * sent trimmed by equipmentInfoCommit.
	 */
	@Nullable
	@Bind(R.id.et_equipment_address)
	EditText etEquipmentAddress;//设备地址
	/**
	 * Updated by the SEND_EDIT_REMARKS_DATA event from the remarks dialog, where a null payload
	 * becomes an empty string, and sent trimmed on submit.
	 */
	@Nullable
	@Bind(R.id.tv_equipment_remarks)
	TextView tv_equipment_remarks;
	/**
	 * Sent trimmed as entered; no format or emptiness check is made for the phone before submit.
	 */
	@Nullable
	@Bind(R.id.et_equipment_phone)
	TextView etEquipmentPhone;//设备电话
	/**
	 * Hosts NewlyIncreasedAdapter, created in initDatas. The adapter keeps two lists:
	 * getAdapterList for what the grid shows and getListPhoto for the URLs that
	 * equipmentInfoCommit sends.
	 */
	@Nullable
	@Bind(R.id.gv_processing_addpic)
	MyGridView gvProcessingAddpic;//添加图片

	/**
	 * May be null after binding. setZaiXianJianCe reassigns it from the online-monitoring stub;
	 * warningConmit reads it, while setThreshold and handler message 1 skip it when it is null.
	 */
	@Nullable
	@Bind(R.id.et_temperature)
	EditText et_temperature;
	@Nullable
	@Bind(R.id.et_temperature2)
	EditText et_temperature2;
	/**
	 * Assigned only when the type 50 stub is inflated. dtuConmit50 reads it as temperature and
	 * requires at least 75.
	 */
	EditText et_temperature_50;
	@Nullable
	@Bind(R.id.et_temperature3)
	EditText et_temperature3;
	@Nullable
	@Bind(R.id.et_temperature4)
	EditText et_temperature4;
	/**
	 * Leakage threshold read by warningConmit. An empty field becomes 100, which is below that
	 * method's minimum of 300, so an empty field is still rejected.
	 */
	@Nullable
	@Bind(R.id.et_electric_leakage)
	EditText et_electric_leakage;
	/**
	 * Two panels assign this one field: setDefaultFaultArc and setL620Xthresholdx, where it points
	 * at the et_electric_leakage3 view. The watcher from setEdittextSetting limits it to 1..2000
	 * for whichever view it holds when that method runs.
	 */
	EditText et_electric_leakage2;

	/**
	 * Low water level alarm, kept within 0..500 while typing. submitWaterValue requires it to be
	 * present and strictly below the high level.
	 */
	@Nullable
	@Bind(R.id.et_low_level)
	EditText et_low_level; //低水位阈值
	/**
	 * High water level, 0..500 while typing; submitWaterValue refuses it unless it is strictly
	 * greater than the low level, so high 200 with low 200 is rejected.
	 */
	@Nullable
	@Bind(R.id.et_high_water)
	EditText et_high_water; //高水位阈值

	/**
	 * Over-voltage read by warningConmit. An empty field becomes 242, which is exactly the minimum
	 * allowed there, so an empty field passes.
	 */
	@Nullable
	@Bind(R.id.et_overvoltage)
	EditText et_overvoltage;
	/**
	 * Over-voltage read by warningConmit2, whose minimum is 246; the empty default of 242 is
	 * therefore rejected there.
	 */
	EditText et_overvoltage2;
	/**
	 * Under-voltage for warningConmit; an empty field becomes 187 and the floor checked on submit
	 * is 100.
	 */
	@Nullable
	@Bind(R.id.et_undervoltage)
	EditText et_undervoltage;
	EditText et_undervoltage2;
	/**
	 * Current threshold for the online-monitoring panel. The watcher keeps typed text within
	 * 0..1000, and warningConmit sends an empty field as 1000.
	 */
	@Nullable
	@Bind(R.id.et_flow)
	EditText et_flow;

	/**
	 * Current for the fault-arc panel. The watcher range is 0..63 and warningConmit2 sends an
	 * empty field as 63.
	 */
	EditText et_flow2;
	/**
	 * The ten et_set_temperatureNN fields belong to the branch type 22 threshold stub. Each one is
	 * greyed and disabled whenever its matching switch_temperatureNN is off, through
	 * setAllCheckEnable or setClickEnableAndClick.
	 */
	EditText et_set_temperature01;
	EditText et_set_temperature02;
	EditText et_set_temperature03;
	EditText et_set_temperature04;
	EditText et_set_temperature05;
	EditText et_set_temperature06;
	EditText et_set_temperature07;
	EditText et_set_temperature08;
	/**
	 * Ratio display of the online-monitoring panel. It is a TextView, filled by optionsPickerView
	 * with 100..3000 or by setThreshold with the device ratio times 100, and warningConmit parses
	 * it.
	 */
	TextView etBianbi;
	EditText et_set_temperature09;
	EditText et_set_temperature10;
	/**
	 * Ratio display of the branch 30 panel, filled by optionsPickerView2 or by setThreshold3, and
	 * parsed by temperatureConmitx.
	 */
	TextView etBianbi2;
	/**
	 * The eight …x fields are the branch type 30 temperatures. temperatureConmitx sends an empty
	 * one as 46 and rejects anything below 46.
	 */
	EditText et_set_temperature01x;
	EditText et_set_temperature02x;
	EditText et_set_temperature03x;
	EditText et_set_temperature04x;
	EditText et_set_temperature05x;
	EditText et_set_temperature06x;
	EditText et_set_temperature07x;
	EditText et_set_temperature08x;

	/**
	 * The four energy fields are always bound. setRegionDouble keeps them to two decimals,
	 * submitEnergyValue sends them only when all four are non-empty, and the energy events refill
	 * them.
	 */
	@Bind(R.id.et_electricity_01)
	EditText et_electricity_01;
	@Bind(R.id.et_electricity_02)
	EditText et_electricity_02;
	@Bind(R.id.et_electricity_03)
	EditText et_electricity_03;
	@Bind(R.id.et_electricity_04)
	EditText et_electricity_04;
	/**
	 * Voltage-signal row. equipmentInfoCommit sends not_connect_volt only while this row is
	 * visible; setZaiXianJianCe shows it and the fault-arc and branch 22 and 30 setups hide it.
	 */
	@Bind(R.id.ll_equipment_dyxh)
	RelativeLayout ll_equipment_dyxh;
	@Bind(R.id.view_dyxh)
	View view_dyxh;
	/**
	 * Enabled and clickable only in edit mode, through infoSetEnabled.
	 */
	@Bind(R.id.rl_emp_info)
	RelativeLayout rl_emp_info;
	@Bind(R.id.ll_equipment_remarks)
	RelativeLayout ll_equipment_remarks;//备注
	@Nullable
	@Bind(R.id.ll_equipment_pic)
	RelativeLayout ll_equipment_pic;//图纸
	/**
	 * Shown only for monitor.device_type 3, which also loads the stored water levels through
	 * getWaterLevelValue.
	 */
	@Nullable
	@Bind(R.id.rl_set_water_level)
	RelativeLayout rl_set_water_level;//液位设置


	@Bind(R.id.iv_return_image)
	ImageView ivReturnImage;
	/**
	 * Switches between 编辑 and 提交. The first press unlocks the profile form; the second locks it
	 * again and sends equipmentInfoCommit.
	 */
	@Bind(R.id.btn_conmit)
	TextView btn_conmit;
	/**
	 * Starts clearEnergy with tagCode 1, so the next energy event clears the four values.
	 */
	@Bind(R.id.btn_clear)
	TextView BtnClear;
	/**
	 * Reads energy while labelled 获取. Once a read or a clear has relabelled it 提交, the same button
	 * submits the four values instead.
	 */
	@Bind(R.id.btn_get_all)
	TextView btn_get_all;
	/**
	 * Checked by setEquipmentDetial when not_connect_volt is 1. That happens only when isTuokou is
	 * true.
	 */
	@Bind(R.id.rb_yijie)
	RadioButton rbYijie;
	@Bind(R.id.rb_weijie)
	RadioButton rbWeijie;
	/**
	 * Its checked id decides not_connect_volt on submit: rb_yijie gives 1 and any other id,
	 * including no selection, gives 0.
	 */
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
	/**
	 * Scrolled by handler message 6 so the block opened after the password check comes into view.
	 */
	@Bind(R.id.sv_view)
	ScrollView sv_view;
	/**
	 * 设备信息
	 **/
	private int equipmentType;
	/**
	 * A value of 42 switches the query parameter from "part" to "circuit" in getThreshold.
	 * Compared in setEquipmentDetial for types 35, 36, 42 and 44. This is separate from
	 * monitor.device_type, so it must hold the right value before that method runs.
	 */
	private int device_type;

	/**
	 * Current threshold last read or entered. The L620X, online-monitoring and fault-arc paths all
	 * overwrite it, so its value only means something right after the method that set it.
	 */
	private int flow;

	/**
	 * 设备报警参数信息
	 **/
	private int temperature;
	/**
	 * temperature1..temperature10 hold the last read or entered per-point temperatures for the
	 * branch 22 and 30 panels. temperatureConmit and temperatureConmitx overwrite them before
	 * sending, and setThreshold, warningConmit and setThreshold3 also reuse temperature2..4.
	 */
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

	/**
	 * Shared by warningConmit, temperatureConmitx, setThreshold and setThreshold3; each overwrites
	 * it before use.
	 */
	private int electric_leakage;


	private int overvoltage;

	private int undervoltage;
	/**
	 * Transformer ratio as the device stores it. Screens show bianbi times 100, and submits divide
	 * values above 10 by 100, so a shown "500" goes back as 5.
	 */
	private int bianbi;
	/**
	 * Device id from the intent key UserCard. Every request carries it, and every device event is
	 * dropped unless its uid equals this value.
	 */
	private String uid;
	/**
	 * From the intent. When true, handlerParams inflates the online-monitoring panel, and
	 * setEquipmentDetial sets the voltage radio buttons from not_connect_volt.
	 */
	private boolean isTuokou;
	private boolean isChecked;
	/**
	 * Container for the threshold section. handlerParams hides it unless isTuokou, and each panel
	 * setup in setEquipmentDetial shows it again.
	 */
	@Bind(R.id.rl_warning)
	RelativeLayout rl_warning;

	/**
	 * Branch 22 temperature threshold panel. tv_switch2, tv_switch3 and handler message 9 swap it
	 * with rl_threshold_temperature, so only one of the two is visible.
	 */
	RelativeLayout rl_set_threshold;
	RelativeLayout rl_set_thresholdx;

	/**
	 * Row backgrounds for the ten branch 22 temperatures; a grey row marks a point whose switch is
	 * off and whose field is disabled.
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
	 * Branch 22 switch panel taken from the switch stub. It is null for every other type, which is
	 * why the tv_switch3 case checks it first.
	 */
	RelativeLayout rl_threshold_temperature;
	/**
	 * Visible while the profile form is read-only; btn_conmit hides it in edit mode and shows it
	 * again on submit.
	 */
	@Bind(R.id.view_traslation)
	View view_traslation;

	/**
	 * Ten per-point alarm switches from the branch 22 switch stub. comitThreshold sends them in
	 * this order as "1" or "0", and setThresholdEnable loads them from the server by the same
	 * index.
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
	/**
	 * Select-all box. setSwitchAllCheck keeps it in step with the ten switches, and
	 * CheckAllChangeListener copies its state to all of them.
	 */
	CheckBox switch_all_button;


	/**
	 * Photo grid adapter. It reports add-photo taps through onAddClick and keeps the shown paths
	 * apart from the uploaded URLs.
	 */
	private NewlyIncreasedAdapter mAdapter;
	/**
	 * Last token reply. Its token_key_url_list holds one entry per requested upload, in the order
	 * of the local indices.
	 */
	private MultiQiniuToken qiniuToken;
	/**
	 * Schedules the read and write timeouts and delivers the detail reply as message 7. onDestroy
	 * removes all its messages so no timeout fires after the screen is gone.
	 */
	private MyHandler hanler;
	/**
	 * Last warning and alarm values read by setThreshold2. warningConmit2 sends these two fields
	 * rather than the text in et2_yujing and et2_gaojing, and both stay 0 until a read succeeds.
	 */
	private int yujingInteger;
	private int baojingInteger;
	/**
	 * Per-path selection flags of the multi-circuit device: index 0 is the main path, 1..8 the
	 * branches, nonzero meaning chosen. It is null until loaded or chosen, in which case the
	 * selection dialog starts with all nine off.
	 */
	private List<Integer> duoHuiLuSelectLineList;
	/**
	 * Connector views between paths. setDuoHuiLuViewVisibility hides each one together with its
	 * path layout.
	 */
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
	/**
	 * 获取/提交 button of the online-monitoring panel; setThreshold relabels it 提交 and handler message
	 * 1 back to 获取.
	 */
	TextView btn_warning_conmit;
	/**
	 * Extra parameters of the online-monitoring panel, shown only after the operation password is
	 * accepted.
	 */
	RelativeLayout rl_layout_params;
	private View duohuiluzhululine;

	@Nullable
	@Bind(R.id.view_tuokou)
	View viewTuokou;
	@Nullable
	@Bind(R.id.view_bianbi)
	View view_bianbi;
	TextView btn_warning_conmitx;
	/**
	 * Label 更多 asks for the operation password; 收起 collapses the extra parameters again.
	 */
	TextView tv_start_off;
	private TextView btnWenganCommit;
	private TextView btnPressure127Ccommit;

	private TextView mBtnWisdomCommit;
	/**
	 * Shown after a threshold write is accepted by the server. It is closed by
	 * SNED_MODIFY_THRESHOLD within 10 s, or by handler message 2 as a failure.
	 */
	private NetWorkDialog modifyDialog;
	/**
	 * Shared by the clear, read and submit energy requests; each creates a new one, and message 3,
	 * 4 or 5 closes it on timeout.
	 */
	private NetWorkDialog clearDialog;
	/**
	 * Single waiting dialog reused by every threshold read. It is created lazily and
	 * non-cancelable, and closed by the matching set* handler or by a timeout message.
	 */
	NetWorkDialog netDialog;
	/**
	 * Upload progress dialog, created for each qiniuService call that has local images and closed
	 * when pendingUploads reaches 0.
	 */
	NetWorkDialog qiNiuDilaog;
	/**
	 * Ratio picker for etBianbi; optionsPickerView2 does the same for etBianbi2. Both are built in
	 * initTimePick and share optionsOne.
	 */
	OptionsPickerView optionsPickerView;
	OptionsPickerView optionsPickerView2;
	/**
	 * Its branch_type and device_type pick both the class used to parse the threshold reply and
	 * which fields get filled.
	 * Its branch_type decides which fields the picker and both submit methods check and send. It
	 * is dereferenced directly, so it must be assigned before any of them run.
	 * Its branch_type selects which fields are checked and sent. It is dereferenced without a null
	 * check, so it must be set before any commit method runs.
	 */
	private EquipmentDetial.MonitorEntity monitor;
	/**
	 * Adapter positions of local images, in ascending order. pendingUploads counts those not yet
	 * reported, and the upload dialog closes when it reaches 0.
	 */
	private ArrayList<Integer> listCount;
	private int pendingUploads;
	private EditText mEtPowerTripData;//趋向跳闸值
	private EditText mEtPowerWarningData;//趋向功率预警值
	private EditText mEtElectric;
	private EditText etPressHigh;
	private EditText etPressLow;
	private EditText mEtOverVoltageOut;//出口过压
	private EditText mEtUnderVoltageOut;//出口欠压
	private EditText mEtOverVoltageEmergency;//应急过压
	private EditText mEtUnderVoltageEmergency;//应急欠压
	private EditText mEtElectricLeakageOut;//出口漏电流
	private EditText mEtElectricLeakageEmergency;//应急漏电流
	private EditText mEtOverCurrentOut;//出口过流
	private EditText mEtOverCurrentEmergency;//应急过流
	private EditText mEtEmperature;
	private EditText mEtHighTemperatureOut;//出口高温
	private EditText mEtHighTemperatureEmergency;//应急高温
	private EditText mEtQuexiangOut;
	private EditText mEtQuexiangemergency;
	private EditText mEtTemp126;//温感126
	private Object waterLevelValue;
	private EditText mEtVoltHigh;
	private EditText mEtVoltLow;
	private EditText etDensity;
	private TextView btnDensityCommit;
	private TextView mMBtnLeakageCommit;
	/**
	 * A TextView filled from the showSelectDialog list rather than typed; commitLeakageProtector
	 * parses its text.
	 */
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
	/**
	 * Shows 是 or 否. conmitintePd2n4p sends tempTrip 1 only for 是, and setPd2n4pEntity writes it
	 * from the reply.
	 */
	private TextView mEt_pd2n4p_trip;
	/**
	 * From the online-monitoring stub; branch 22 and 30 hide it when it exists.
	 */
	RelativeLayout rl_alarm_message;
	RelativeLayout rl_alarm_message2;
	TextView btn_warning_conmit3;
	TextView btn_warning_conmit4;

	/**
	 * Display only: warningConmit2 sends yujingInteger and baojingInteger instead of this text.
	 */
	EditText et2_yujing;
	EditText et2_gaojing;
	EditText et2_gaojing_50;
	EditText et2_temperature;
	/**
	 * Branch 42 stub fields for per-phase current, over-voltage and under-voltage. dtuConmit with
	 * a part other than 1 requires all nine of them.
	 */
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
	/**
	 * Branch 42 part 1 values, kept within 1..700000 while typing and required by dtuConmit(1).
	 */
	EditText et_goudian_dtu_a;
	EditText et_goudian_dtu_b;
	EditText et_goudian_dtu_c;
	/**
	 * Reads and writes part 1 of branch 42.
	 */
	TextView btn_warning_conmit_dtu;
	RelativeLayout rl_layout_params_dtu;
	/**
	 * Collapses the part 2 parameters and relabels btn_warning_conmit_dtu2 to 更多.
	 */
	TextView tv_start_off_dtu;
	RelativeLayout rl_warning_dtu;
	EditText et_flow3;
	/**
	 * Extra per-path values of the branch 78..80 stub: a..c for all three types, d..f from 79 and
	 * g..i only for 80. All are limited to 1..63 while typing.
	 */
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
	/**
	 * Set when a device read is accepted. Every threshold handler drops replies more than 10 whole
	 * seconds after it.
	 */
	private long startTime;
	private long startTime2;
	/**
	 * Whole seconds since startTime, recomputed by each handler before its check. For example, 10
	 * 999 ms gives 10 and is accepted, while 11 000 ms gives 11 and is dropped.
	 */
	private long elapsedSeconds;
	/**
	 * Stamped when a clear, read or submit of energy is accepted. SEND_EQUIPMENT_ENERGY and
	 * clearInfo ignore replies more than 10 s later.
	 */
	private long startClearTime;
	/**
	 * Stamped when a threshold write is accepted; SNED_MODIFY_THRESHOLD ignores confirmations more
	 * than 10 s later.
	 */
	private long startModifyTime;
	/**
	 * Null until initSwitchButton runs. CheckAllChangeListener walks this map, so a check change
	 * on the switch-all box before that would throw NullPointerException.
	 * Maps each temperature checkbox to its saved checked state, and tv_switch2 writes these
	 * states back onto the boxes. It must be non-null before tv_switch2 is clicked.
	 * Maps each temperature switch to the checked state last confirmed by the server.
	 * Keys are the checkboxes that the select-all box toggles.
	 */
	private HashMap<CheckBox, Boolean> switchHashMap;
	/**
	 * Kept so setSwitchAllCheck can reattach it after updating the select-all box silently.
	 */
	private CheckAllChangeListener listener;
	/**
	 * Label cycle for branch 42 part 2: 更多 asks for the password, 获取 reads, and 提交 writes.
	 */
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
	/**
	 * Branch 88..90 fields: a total plus branches 1..9, each limited to 1..100 while typing.
	 * setEquipmentDetial hides the rows rl_current_pd2n2_branch6 and _branch9 for 88 and only
	 * _branch9 for 89.
	 */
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
	/**
	 * Rows hidden for branch 91 and 92 in setEquipmentDetial, so only the currents valid for that
	 * type stay visible.
	 */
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
	/**
	 * Branch 94 fields; tB2n0 reads them in order 1..6 as tempaccA, tempaccout, electric,
	 * volt_high, volt_low and leakage, and getThreshold fills them in the same order.
	 */
	private EditText mEt_current_tb2n0_branch1;
	private EditText mEt_current_tb2n0_branch2;
	private EditText mEt_current_bt2n0_branch3;
	private EditText mEt_current_bt2n0_branch4;
	private EditText mEt_current_bt2n0_branch5;
	private EditText mEt_current_bt2n0_branch6;
	private TextView mBtn_warning_conmit_tb2n0;
	private RelativeLayout mRl_v56_params;
	/**
	 * 展开 asks for the operation password; any other label hides mRl_pd2n4p_params and turns back
	 * to 展开.
	 */
	private TextView mBtn_pd2n4p_open;
	private RelativeLayout mRl_pd2n4p_params;
	/**
	 * Read timeout messages act only while this is true. setThreshold and setThreshold2 clear it
	 * after a reply, and an accepted threshold write sets it again.
	 */
	boolean isObtain = true;
	/**
	 * Message 4 reports a read timeout only while this is true; it is cleared once energy values
	 * arrive or are cleared.
	 */
	boolean isEnergy = true;
	/**
	 * Flag that equipmentInfoCommit sends as the tuokou value. Every 有/无 and 是/否 chooser on the
	 * screen writes it, so the last choice made in any of them is the one sent.
	 */
	private boolean tuokouBl = false;
	/**
	 * Records the last energy operation started: 1 clear, 2 read, 3 submit. It stays 0 until one
	 * of them runs.
	 * Chooses how SEND_EQUIPMENT_ENERGY is read: 1 clears the info, 2 fills the energy fields from
	 * a read, 3 confirms a submit.
	 */
	int tagCode = 0;
	/**
	 * Ratio choices "100" to "3000" in steps of 100, 30 entries in all, filled by initTimePick and
	 * shared by both pickers.
	 */
	private ArrayList<String> optionsOne = new ArrayList<>();

	/**
	 * The order matters. handlerParams must set uid before getDataFromService sends it, initDatas
	 * must create mAdapter before infoSetEnabled uses it, and hanler must exist before the detail
	 * reply posts message 7. EventBus registration here is paired with unregister in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motify_equipment);
		ButterKnife.bind(this);
		SystemBarVisibleUtil.visibleOnHide(this);
		EventBus.getDefault().register(this);
		hanler = new MyHandler(this);
		handlerParams();
		initDatas();
		getDataFromService();
		initTimePick();
		// Starts read-only; btn_conmit switches the form to edit mode.
		infoSetEnabled(false);
	}

	/**
	 * Must run after setL620YSwitchLayout has found the switch views. Every switch starts recorded
	 * as on, and setThresholdEnable later replaces these entries with the server's states. The
	 * select-all listener is attached first, then each switch's own listener.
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
		listener = new CheckAllChangeListener();
		switch_all_button.setOnCheckedChangeListener(listener);
		switchSwitchTemperatureAllListener();
	}


	/**
	 * Copies the state of the switch-all checkbox to every temperature switch.
	 * The per-box listeners are removed before every box is set to the select-all state, so each
	 * box's own listener does not fire back during the bulk update. They are reattached
	 * afterwards, and enabling follows last. Keep this order.
	 */
	class CheckAllChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switchSwitchTemperatureAllNoListener();
			// The map's keys are exactly the ten switches, so the loop touches each switch once.
			// Only the boxes change here; the recorded states in the map stay as they were.
			Iterator iterator = switchHashMap.entrySet().iterator();
			while (iterator.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<CheckBox, Boolean> entry = (Map.Entry<CheckBox, Boolean>) iterator
						.next();
				entry.getKey().setChecked(switch_all_button.isChecked());
			}
			switchSwitchTemperatureAllListener();
			// Enables or greys the ten temperature rows together; unchecking select-all, for
			// example, disables every et_set_temperatureNN.
			setAllCheckEnable(isChecked);
		}

	}


    /**
     * Gives each switch a listener that only recomputes the select-all box. Changing a single
     * switch does not grey or enable its row here; that happens in setClickEnableAndClick or
     * setAllCheckEnable.
     */
    private void switchSwitchTemperatureAllListener() {
        switch_temperature01.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature01, isChecked);
        });
        switch_temperature02.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature02, isChecked);
        });
        switch_temperature03.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature03, isChecked);
        });
        switch_temperature04.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature04, isChecked);
        });
        switch_temperature05.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature05, isChecked);
        });
        switch_temperature06.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature06, isChecked);
        });
        switch_temperature07.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature07, isChecked);
        });
        switch_temperature08.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature08, isChecked);
        });
        switch_temperature09.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature09, isChecked);
        });
        switch_temperature10.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature10, isChecked);
        });
    }

    /**
     * Removes the ten switch listeners; CheckAllChangeListener pairs it with
     * switchSwitchTemperatureAllListener around its bulk update.
     */
    private void switchSwitchTemperatureAllNoListener() {
        switch_temperature01.setOnCheckedChangeListener(null);
        switch_temperature02.setOnCheckedChangeListener(null);
        switch_temperature03.setOnCheckedChangeListener(null);
        switch_temperature04.setOnCheckedChangeListener(null);
        switch_temperature05.setOnCheckedChangeListener(null);
        switch_temperature06.setOnCheckedChangeListener(null);
        switch_temperature07.setOnCheckedChangeListener(null);
        switch_temperature08.setOnCheckedChangeListener(null);
        switch_temperature09.setOnCheckedChangeListener(null);
        switch_temperature10.setOnCheckedChangeListener(null);
    }

    /**
     * 获取/更新当前阈值
     *
     * @param threshold 设备上报的阈值
     */
    public void setThreshold3(Melreza.Monitor_threshold_s threshold) {

        // Replies for another device are ignored before any state changes.
        if(!uid.equals(threshold.getUId())){
            return;
        }

        // Whole seconds since the read was accepted. Timeout message 11 is scheduled at 15 s, so a
        // reply arriving after 10 s is dropped here and the panel is cleared when the timeout
        // fires.
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {//超过10秒的回复不再处理
            return;
        }
        // temperature1..4 are stored in fields, while 5..8 reach the views only through locals.
        temperature1 = threshold.getTemp1();
        et_set_temperature01x.setText(String.valueOf(temperature1));
        temperature2 = threshold.getTemp2();
        et_set_temperature02x.setText(String.valueOf(temperature2));
        temperature3 = threshold.getTemp3();
        et_set_temperature03x.setText(String.valueOf(temperature3));
        temperature4 = threshold.getTemp4();
        et_set_temperature04x.setText(String.valueOf(temperature4));
        int temperature5 = threshold.getTemp5();
        et_set_temperature05x.setText(String.valueOf(temperature5));
        int temperature6 = threshold.getTemp6();
        et_set_temperature06x.setText(String.valueOf(temperature6));
        int temperature7 = threshold.getTemp7();
        et_set_temperature07x.setText(String.valueOf(temperature7));
        int temperature8 = threshold.getTemp8();
        et_set_temperature08x.setText(String.valueOf(temperature8));

        electric_leakage = threshold.getElectricLeak();
        et_electric_leakage2.setText(String.valueOf(electric_leakage));
        // The device ratio is shown times 100, so 5 becomes "500", matching the 100..3000 picker
        // values; temperatureConmitx divides it back before sending.
        bianbi = threshold.getRatio();
        etBianbi2.setText(String.valueOf(bianbi * 100));
        flow = threshold.getElectric();
        et_flow3.setText(String.valueOf(flow));
        // Relabelling to 提交 makes the next press of this button submit instead of reading again.
        btn_warning_conmitx.setText("提交");
        // netDialog is shared, so this closes whichever read is waiting.
        if (null != netDialog) {
            netDialog.dismissWithSuccess();
        }

    }

    /**
     * 加载获取到的水位值
     */
    public void getWaterLevelValue() {
        // Parses on the UI thread. Code 1 fills both levels, 0 shows the failure, 3 asks for a new
        // login, and any other code does nothing.
        HttpManager.getInstance().getWaterLevelValue(uid, new StringCallback() {

            @Override
            protected String parseNetworkString(String json) {
                runOnUiThread(() -> {
                    WaterValueInfo info = new Gson().fromJson(json, WaterValueInfo.class);
                    switch (info.code) {
                        case 1:
                            et_low_level.setText(String.valueOf(info.low_value));
                            et_high_water.setText(String.valueOf(info.high_value));

                            break;
                        case 0:
                            ToastUtil.showFailMessage(json);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, json);
                            break;
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }
    /**
     * Finds a ViewStub by id, inflates it, makes the result visible and returns it. After
     * inflation the stub is no longer in the view hierarchy, so a second call with the same id
     * would not find it; each stub id must be inflated at most once.
     */
    public View getViewSubView(@IdRes int layoutId) {
        View view = null;
        ViewStub stub = (ViewStub) findViewById(layoutId);
        stub.setOnInflateListener(this);
        view = stub.inflate();
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 功能描述:设置全选模块的背颜色以及enable
     *
     * @param enable true或者false
     */
    private void setAllCheckEnable(boolean enable) {

        // A disabled row gets the gray colour and an enabled one transparent, the same pattern
        // setClickEnableAndClick applies to one row, here applied to all ten.
        rl_set_temperature01.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature01.setEnabled(enable);
        rl_set_temperature02.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature02.setEnabled(enable);
        rl_set_temperature03.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature03.setEnabled(enable);
        rl_set_temperature04.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature04.setEnabled(enable);
        rl_set_temperature05.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature05.setEnabled(enable);
        rl_set_temperature06.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature06.setEnabled(enable);
        rl_set_temperature07.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature07.setEnabled(enable);
        rl_set_temperature08.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature08.setEnabled(enable);
        rl_set_temperature09.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature09.setEnabled(enable);
        rl_set_temperature10.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature10.setEnabled(enable);
    }

    /**
     * 功能描述:根据各开关的选中数量更新全选按钮
     */
    private void setSwitchAllCheck(CheckBox checkBox, boolean isChecked) {

        /**
         * 暂时移除全选按钮的监听，避免更新其状态时触发全选事件
         */
        switch_all_button.setOnCheckedChangeListener(null);

        // Counts the checked switches among the map keys, which are the ten switch boxes.
        int checkNum = 0;

        for (HashMap.Entry<CheckBox, Boolean> stringBooleanEntry : switchHashMap.entrySet()) {
            if (stringBooleanEntry.getKey().isChecked()) {
                checkNum++;
            }
        }

        // Only the extremes set the box: 0 of 10 unchecks it and 10 of 10 checks it. In between it
        // is unchecked if it was checked, so unticking one of ten switches clears select-all while
        // the other nine stay on.
        if (checkNum == 0) {
            switch_all_button.setChecked(false);
        } else if (checkNum == 10) {
            switch_all_button.setChecked(true);
        } else {
            if (switch_all_button.isChecked()) {
                switch_all_button.setChecked(false);
            }
        }
        // Reattached only now, so the setChecked calls above did not run CheckAllChangeListener
        // and overwrite all ten switches.
        switch_all_button.setOnCheckedChangeListener(listener);

    }


    /**
     * 初始化弹框
     */
    private void initTimePick() {

        // Builds "100", "200", …, "3000": 30 entries.
        for (int i = 100; i <= 3000; i += 100) {
            optionsOne.add(String.valueOf(i));
        }

        // The select callback maps the chosen index to its string, so index 4 gives "500", and
        // writes that to etBianbi.
        optionsPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
            int i = Integer.parseInt(optionsOne.get(options1));
            etBianbi.setText(String.valueOf(i));

        }, v -> {
            // The picker uses a custom layout: the finish button calls returnData, which delivers
            // the current selection to the select callback, before dismissing; cancel only
            // dismisses.
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvFinish.setOnClickListener(v12 -> {
                optionsPickerView.returnData();
                optionsPickerView.dismiss();
            });
            tvCancel.setOnClickListener(v1 -> optionsPickerView.dismiss());

        });


        // Same setup for the branch 30 ratio, writing etBianbi2.
        optionsPickerView2 = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
            int i1 = Integer.parseInt(optionsOne.get(options1));
            etBianbi2.setText(String.valueOf(i1));
        }, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvFinish.setOnClickListener(v13 -> {
                optionsPickerView2.returnData();
                optionsPickerView2.dismiss();
            });

            tvCancel.setOnClickListener(v12 -> optionsPickerView2.dismiss());
        });

    }

    /**
     * 添加图片
     */
    private void initDatas() {
        // The activity is the adapter's listener, so add-photo taps arrive in onAddClick.
        mAdapter = new NewlyIncreasedAdapter(this, 7);
        mAdapter.setListener(this);
        // setFlag(true) here is overridden by infoSetEnabled(false) at the end of onCreate, so the
        // grid starts read-only.
        mAdapter.setFlag(true);
        gvProcessingAddpic.setAdapter(mAdapter);
    }

    /**
     * 七牛功能服务
     */
    public void qiniuService() {
        // Rebuilds listPhoto from scratch. Remote entries go straight in, and local ones are
        // uploaded and then appended by uploadpicture as each upload succeeds.
        ArrayList<String> imgUrls = mAdapter.getAdapterList();
        mAdapter.getListPhoto().clear();
        if (imgUrls != null && imgUrls.size() != 0) {
            listCount = new ArrayList<>();
            for (int i = 0; i < imgUrls.size(); i++) {
                String url = imgUrls.get(i);
                // Entries starting with http count as already uploaded; any other string is
                // treated as a local path. Example: a shown list [remote, local, local] leaves one
                // URL in listPhoto, listCount [1, 2] and pendingUploads 2.
                if (url.startsWith("http")) {
                    mAdapter.getListPhoto().add(imgUrls.get(i));
                } else {
                    listCount.add(i);
                }
            }

            // With only remote images no token is requested and no dialog appears.
            if (!listCount.isEmpty()) {
                pendingUploads = listCount.size();
                qiNiuDilaog = new NetWorkDialog(this);
                qiNiuDilaog.show();
                getMultiQinuiToken(listCount);
            }
        }
    }


    /**
     * 获取token
     */
    private void getMultiQinuiToken(ArrayList<Integer> listCount) {
        // Asks for one upload token per local image; count equals listCount.size().
        OkHttpUtils
                .get()
                .tag("MotifyEquipmentInfoA")
                .url("https://server.example/api/v3650/get-multi-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("count", String.valueOf(listCount.size()))
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            // qiniuToken is parsed on the UI thread. Code 1 starts the uploads,
                            // while 0 and 3 close the dialog with a failure.
                            qiniuToken = new Gson().fromJson(string, MultiQiniuToken.class);

                            switch (qiniuToken.code) {
                                case 1:
                                    // Entry i of this list serves the i-th local image. Within an
                                    // entry, index 0 is passed as the token, 1 as the key and 2 as
                                    // the final URL.
                                    List<List<String>> token_key_url_list = qiniuToken.token_key_url_list;

                                    // For each adapter position, finds whether it is the i-th
                                    // local index. With listCount [1, 2], position 1 uses entry 0
                                    // and position 2 uses entry 1; remote positions match nothing
                                    // and are skipped.
                                    for (int j = 0; j < mAdapter.getAdapterList().size(); j++) {
                                        for (int i = 0; i < listCount.size(); i++) {
                                            if (j == listCount.get(i)) {
                                                uploadpicture(token_key_url_list.get(i).get(1), token_key_url_list.get(i).get(0), token_key_url_list.get(i).get(2), mAdapter.getAdapterList().get(j), j);
                                                break;
                                            }
                                        }
                                    }

                                    break;
                                case 0:
                                    qiNiuDilaog.dismissWithFailure();
                                    ToastUtil.showErrorMessage();
                                    break;
                                case 3:
                                    qiNiuDilaog.dismissWithFailure();
                                    DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, string);
                                    break;
                            }
                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, final Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            // After a token error the local entries are dropped from the shown
                            // list, so only remote images stay shown. listPhoto holds only those.
                            ArrayList<String> data = mAdapter.getAdapterList();
                            // i-- keeps the index on the element that moved into the removed slot,
                            // so consecutive local paths are all removed.
                            for (int i = 0; i < data.size(); i++) {
                                if (!data.get(i).startsWith("http")) {
                                    data.remove(i);
                                    i--;
                                }
                            }
                            qiNiuDilaog.dismissWithFailure();
                            //更新adapter
                            mAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * 上传图片到七牛
     *
     * @param key      上传文件的key
     * @param token    上传凭证
     * @param url      上传成功后的图片地址
     * @param pathName 本地图片路径
     * @param index    图片在列表中的位置
     */
    public void uploadpicture(String key, String token, String url, String pathName, int index) {
        // 1.创建上传核心类
        UploadManager uploadManager = new UploadManager();
        // 2.读取本地图片
        Bitmap bitmap = BitmapUtils.convertToBitmap(pathName);

        // With no bitmap, or no key or token, nothing is uploaded; if it was the last pending one
        // the dialog closes with failure.
        if (bitmap == null || key == null || token == null) {
            // Counts this image as reported even though nothing was sent, so the dialog can still
            // close when it was the last one pending.
            if (bitmap == null) Log.e("MotifyEquipmentInfoA", "bitmap为空------>");
            if (--pendingUploads == 0 && null != qiNiuDilaog) {
                qiNiuDilaog.dismissWithFailure();
            }
            return;
        }
        // Uploads the bitmap bytes with the given key and token; the completion handler runs once
        // for this image.
        uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), key, token, (responseKey, info, response) -> {
                    ArrayList<String> listPhotoUrl = mAdapter.getListPhoto();
                    ArrayList<String> imgUrls = mAdapter.getAdapterList();
                    // Status 200 appends the final URL to listPhoto, so listPhoto follows the
                    // order in which uploads complete, which need not be the grid order.
                    if (info.statusCode == 200) {
                        listPhotoUrl.add(url);
                    } else {
                        // A failed upload drops its local path from the shown list; its URL was
                        // never added to listPhotoUrl.
                        imgUrls.remove(pathName);
                        ToastUtil.showToast("图片上传失败");
                    }

                    runOnUiThread(() -> {
                            //更新adapter
                            mAdapter.notifyDataSetChanged();
                    });
                    // The dialog closes when the last pending upload reports, whether it succeeded
                    // or failed.
                    if (--pendingUploads == 0) {
                        if (null != qiNiuDilaog) {
                            qiNiuDilaog.dismissWithSuccess();
                        }
                    }
                }
                , null);

    }




    /**
     * Must run after the panel for this device has been inflated, because the watchers attach to
     * whatever the fields hold at this moment. setRegion and setRegionDouble skip fields that are
     * still null, so each call only affects fields that exist. Out-of-range text is replaced by
     * the nearer bound as the user types.
     */
    private void setEdittextSetting() {
        setRegionDouble(et_electricity_01);
        setRegionDouble(et_electricity_02);
        setRegionDouble(et_electricity_03);
        setRegionDouble(et_electricity_04);
        // Example: typing 1200 into et_flow shows a toast and the text becomes 1000.
        setRegion(et_flow, 0, 1000, getString(R.string.presence_of_numerical_cross));// 限制DTU输入范围
        setRegion(et_flow3, 0, 1000, getString(R.string.presence_of_numerical_cross));// 限制DTU输入范围
        setRegion(et_electric_leakage2,1,2000, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow2, 0, 63, getString(R.string.presence_of_numerical_cross));
        // Phase A of the branch 42 current starts at 1, while phases B and C start at 0.
        setRegion(et_flow_dtu_a, 1, 90, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_b, 0, 90, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_c, 0, 90, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_a_50, 1, 63, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_b_50, 1, 63, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_c_50, 1, 63, getString(R.string.presence_of_numerical_cross));

        setRegion(et_goudian_dtu_a, 1, 700000, getString(R.string.presence_of_numerical_cross));
        setRegion(et_goudian_dtu_b, 1, 700000, getString(R.string.presence_of_numerical_cross));
        setRegion(et_goudian_dtu_c, 1, 700000, getString(R.string.presence_of_numerical_cross));

        setRegion(et_low_level, 0, 500, getString(R.string.presence_of_numerical_cross));
        setRegion(et_high_water, 0, 500, getString(R.string.presence_of_numerical_cross));
        //四线表电流
        setRegion(mEt_access_rd_a,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_b,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_c,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_d,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_e,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_f,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_g,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_h,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_access_rd_i,1,63,getString(R.string.presence_of_numerical_cross));
        // 三关表电流
        setRegion(mEt_current_a_smart_terminal,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_b_smart_terminal,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_c_smart_terminal,1,63,getString(R.string.presence_of_numerical_cross));
        //三相四线配电箱
        setRegion(mEt_current_bt2n0_branch3,0,64,"存在数值越界!");

        //三相五线配电箱电流

        setRegion(mEt_intelligent_distribution_electric_current,0,100,getString(R.string.presence_of_numerical_cross));

        setRegion(mEt_total_current_pd2n2,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch1,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch2,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch3,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch4,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch5,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch6,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch7,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch8,1,100,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n2_branch9,1,100,getString(R.string.presence_of_numerical_cross));

        setRegion(mEt_total_current_pd2n4p,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch1,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch2,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch3,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch4,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch5,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch6,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch7,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch8,1,63,getString(R.string.presence_of_numerical_cross));
        setRegion(mEt_current_pd2n4p_branch9,1,63,getString(R.string.presence_of_numerical_cross));

        //十载、五载
        if (monitor.branch_type != 112) {
            // 暂时不加限制
            int branch_type = monitor.branch_type;
        }
        //压力负压范围过大
        setRegion(etPressHigh,0,2500,getString(R.string.presence_of_numerical_cross));
        setRegion(etPressLow,0,2500,getString(R.string.presence_of_numerical_cross));
        //密度范围过大
        setRegion(etDensity,1,2000,getString(R.string.presence_of_numerical_cross));
    }
    /**
     * 专用保留两位小数点
     */
    private void setRegionDouble(final EditText et) {
        // A null field is skipped, matching setRegion.
        if (et == null) {
            return;
        } else {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Cuts anything past two decimal places, so "1.234" becomes "1.23". When
                    // digits are typed one at a time the text has exactly three decimals here, so
                    // its length minus one is the end of the shortened text.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            et.setText(s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3));
                            et.setSelection(s.toString().trim().length() - 1);
                        }
                    }
                    // A lone "." becomes "0." with the cursor after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        et.setText("0" + s);
                        et.setSelection(2);
                    }
                    // A leading 0 may only be followed by a point: "05" becomes "0", while "0.5"
                    // is kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            et.setText(s.subSequence(0, 1));
                            et.setSelection(1);
                        }
                    }
                }
            });
        }
    }
    /**
     * 限制输入范围里 <= >=
     */
    private void setRegion(final EditText et,final int  MIN_MARK,   final int MAX_MARK, final String message) {
        // A null field belongs to a panel not inflated for this device and gets no watcher.
        if (et != null) {
            et.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Empty text is left alone so a field can be cleared before retyping.
                        if (!s.toString().equals("")) {
                          // A bound of -1 on either side turns the check off.
                          if (MIN_MARK != -1 && MAX_MARK != -1) {
                              int i = 0;
                              // Text that is not an integer leaves i at 0 and is then judged
                              // against the bounds as 0; with bounds 1..63 it is replaced by "1".
                              try {
                                  i = Integer.parseInt(s.toString());
                              } catch (NumberFormatException e) {
                              }
                              // Out-of-range text is replaced by the bound it crossed: with 1..63,
                              // "70" becomes "63" and "0" becomes "1". setText runs this watcher
                              // again, and the new text is then in range.
                              if ( i > MAX_MARK) {
                                  Toast.makeText(MotifyEquipmentInfoActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT)
                                          .show();
                                  et.setText(String.valueOf(MAX_MARK));
                              } else if (i < MIN_MARK) {
                                  Toast.makeText(MotifyEquipmentInfoActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT)
                                          .show();
                                  et.setText(String.valueOf(MIN_MARK));
                              }
                          }
                        }
                    }
                }
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // From the third character on (start greater than 1), a value above the
                    // maximum is capped while typing, before afterTextChanged runs, and without a
                    // toast.
                    if (start > 1) {
                        if (MIN_MARK != -1 && MAX_MARK != -1) {
                            if (Integer.parseInt(s.toString()) > MAX_MARK) {
                                String s1 = String.valueOf(MAX_MARK);
                                et.setText(s1);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads with no part or circuit parameter.
     */
    private void getThreshold() {
        getThreshold(-1);
    }


    /**
     * Asks the server for this device's thresholds. Some types receive their values in the HTTP
     * reply and are filled here. For the rest, code 1 only means the request went out, and the
     * values arrive later as SEND_EQUIPMENT_THRESHOLD.
     */
    private void getThreshold(int part) {
        GetBuilder builder = OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("https://c.device-cloud.example/api/v3650/threshold")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", uid);
        // part -1 adds nothing; 0..8 come from the multi-circuit buttons and 1 or 2 from the
        // branch 42 buttons. Whether the value goes as circuit or part depends on the intent's
        // device_type, not on monitor.device_type.
        if (part != -1) {
            if (device_type == 42) {
                builder.addParams("circuit", String.valueOf(part));
            } else {
                builder.addParams("part", String.valueOf(part));
            }
        }
        builder.build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        // Everything below runs on the UI thread and reads monitor, so this method
                        // must only be called after setEquipmentDetial has set it.
                        MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {
                            Log.e("MotifyEquipmentInfoA", "getThreshold: " + string);
                            // The tests run in order and the first match decides the reply class:
                            // 94, then monitor.device_type 32, then 78..80, 126, 127, and finally
                            // the generic ParserWeb path.
                            if (monitor.branch_type == 94) {
                                Log.e("MotifyEquipmentInfoA", (string));
                                MelrezaTb2n0Entity melrezaTbEntity = new Gson().fromJson(string, MelrezaTb2n0Entity.class);
                                switch (melrezaTbEntity.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
                                        mBtn_warning_conmit_tb2n0.setText("提交");
                                        mEt_current_tb2n0_branch1.setText(melrezaTbEntity.threshold.tempaccA);
                                        mEt_current_tb2n0_branch2.setText(melrezaTbEntity.threshold.tempaccout);
                                        mEt_current_bt2n0_branch3.setText(melrezaTbEntity.threshold.electric);
                                        mEt_current_bt2n0_branch4.setText(melrezaTbEntity.threshold.volt_high);
                                        mEt_current_bt2n0_branch5.setText(melrezaTbEntity.threshold.volt_low);
                                        mEt_current_bt2n0_branch6.setText(melrezaTbEntity.threshold.leakage);
                                        break;
                                    case 3:
                                        DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, string);
                                        break;
                                    default:
                                        break;
                                }


                            } else if (monitor.device_type == 32) {//配电设备
                                IntelligentDistributionEntity melrezaTbEntity = new Gson().fromJson(string, IntelligentDistributionEntity.class);
                                switch (melrezaTbEntity.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
                                        // Inside device type 32, branches 88..90 and 91..93 parse
                                        // the same body again with their own classes; every other
                                        // branch uses the generic distribution fields.
                                        if (monitor.branch_type == 88 ||
                                                monitor.branch_type == 89 ||
                                                monitor.branch_type == 90
                                        ) {
                                            mBtn_warning_conmit_pd2n2.setText("提交");
                                            Pd2n2Entity pd2n2Entity = new Gson().fromJson(string, Pd2n2Entity.class);
                                            mEt_total_current_pd2n2.setText(String.valueOf(pd2n2Entity.threshold.electric));
                                            mEt_current_pd2n2_branch1.setText(String.valueOf(pd2n2Entity.threshold.electric1));
                                            mEt_current_pd2n2_branch2.setText(String.valueOf(pd2n2Entity.threshold.electric2));
                                            mEt_current_pd2n2_branch3.setText(String.valueOf(pd2n2Entity.threshold.electric3));
                                            mEt_current_pd2n2_branch4.setText(String.valueOf(pd2n2Entity.threshold.electric4));
                                            mEt_current_pd2n2_branch5.setText(String.valueOf(pd2n2Entity.threshold.electric5));
                                            mEt_current_pd2n2_branch6.setText(String.valueOf(pd2n2Entity.threshold.electric6));
                                            mEt_current_pd2n2_branch7.setText(String.valueOf(pd2n2Entity.threshold.electric7));
                                            mEt_current_pd2n2_branch8.setText(String.valueOf(pd2n2Entity.threshold.electric8));
                                            mEt_current_pd2n2_branch9.setText(String.valueOf(pd2n2Entity.threshold.electric9));
                                        } else if (monitor.branch_type == 91 ||
                                                monitor.branch_type == 92 ||
                                                monitor.branch_type == 93
                                        ) {
                                            mBtn_warning_conmit_pd2n4p.setText("提交");
                                            Pd2n4pEntity pd2n4pEntity = new Gson().fromJson(string, Pd2n4pEntity.class);
                                            setPd2n4pEntity(pd2n4pEntity);
                                        } else {
                                            btn_intelligent_distribution_warning_conmit.setText("提交");
                                            mEt_intelligent_distribution_electric_current.setText(melrezaTbEntity.threshold.electric);
                                            mEt_intelligent_distribution_overvoltage.setText(melrezaTbEntity.threshold.volt_high);
                                            mEt_intelligent_distribution_undervoltage.setText(melrezaTbEntity.threshold.volt_low);
                                            mEt_intelligent_distribution_temperature.setText(melrezaTbEntity.threshold.temp1);
                                            // Branch 87 has one temperature, so only temp1 is
                                            // filled.
                                            if (monitor.branch_type != 87) {
                                                mEt_intelligent_distribution_temperature2.setText(melrezaTbEntity.threshold.temp2);
                                                mEt_intelligent_distribution_temperature3.setText(melrezaTbEntity.threshold.temp3);
                                                mEt_intelligent_distribution_temperature4.setText(melrezaTbEntity.threshold.temp4);
                                            }
                                        }
                                        break;
                                    case 3:
                                        DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, string);
                                        break;
                                    default:
                                        break;
                                }
                            } else if (monitor.branch_type == 78
                                    || monitor.branch_type == 79
                                    || monitor.branch_type == 80) {
                                Log.e("MotifyEquipmentInfoA", string);
                                MelrezaTbEntity melrezaTbEntity = new Gson().fromJson(string, MelrezaTbEntity.class);
                                switch (melrezaTbEntity.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
                                        mBtn_warning_conmit_smart_terminal.setText("提交");
                                        mEt_current_a_smart_terminal.setText(melrezaTbEntity.threshold.data1);
                                        mEt_current_b_smart_terminal.setText(melrezaTbEntity.threshold.data2);
                                        mEt_current_c_smart_terminal.setText(melrezaTbEntity.threshold.data3);
                                        mEt_access_rd_a.setText(melrezaTbEntity.threshold.data4);
                                        mEt_access_rd_b.setText(melrezaTbEntity.threshold.data5);
                                        mEt_access_rd_c.setText(melrezaTbEntity.threshold.data6);
                                        // Fields d..f are filled from 79 on and g..i only for 80,
                                        // matching the rows setEquipmentDetial shows.
                                        if (monitor.branch_type == 79 ||
                                                monitor.branch_type == 80) {
                                            mEt_access_rd_d.setText(melrezaTbEntity.threshold.data7);
                                            mEt_access_rd_e.setText(melrezaTbEntity.threshold.data8);
                                            mEt_access_rd_f.setText(melrezaTbEntity.threshold.data9);
                                        }
                                        if (monitor.branch_type == 80) {
                                            mEt_access_rd_g.setText(melrezaTbEntity.threshold.data10);
                                            mEt_access_rd_h.setText(melrezaTbEntity.threshold.data11);
                                            mEt_access_rd_i.setText(melrezaTbEntity.threshold.data12);
                                        }
                                        break;
                                    case 3:
                                        DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, string);
                                        break;
                                    default:
                                        break;
                                }
                            } else if (monitor.branch_type == 126) {
                                // 温感模块126
                                Thread126Entity thread126Entity = GsonUtils.getInstance().fromJson(string, Thread126Entity.class);
                                // For 126 the temperature arrives in the HTTP reply itself, so no
                                // waiting dialog or timeout is set up.
                                if (thread126Entity.getCode() == 1) {
                                    if (mEtTemp126 != null) {
                                        mEtTemp126.setText(String.valueOf(thread126Entity.getThreshold().getTemp1()));
                                    }
                                    btnWenganCommit.setText("提交");
                                } else if (thread126Entity.getCode() == 0) {
                                    ToastUtil.showToast(thread126Entity.getMessage());
                                }

                            } else if (monitor.branch_type == 127) {
                                // 127 has its own need_send handling in hand127State.
                                hand127State(string);
                            } else {
                                ParserWeb web = new Gson().fromJson(string, ParserWeb.class);
                                switch (web.getCode()) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
                                        // The dialog is created once and reused;
                                        // setCancelable(false) keeps the user from dismissing it
                                        // while the device answers.
                                        if (netDialog == null) {
                                            netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                            netDialog.setCancelable(false);
                                        }

                                        // Shows the server's message if it sent one, otherwise a
                                        // default waiting text.
                                        if (StringUtils.isEmpty(web.getMessage())) {
                                            netDialog.setMessage("正在获取...");
                                        } else {
                                            netDialog.setMessage(web.getMessage());
                                        }

                                        if (!netDialog.isShowing()) {
                                            netDialog.show();
                                        }
                                        // The acceptance window for the device's answer starts
                                        // here, when the server accepts the request, not at the
                                        // click.
                                        startTime = System.currentTimeMillis();
                                        // 延时消息用作获取超时
                                        if (monitor.branch_type == 42) {
                                            // Part 1 uses message 12 and any other part message
                                            // 13; setDtuData removes the same number.
                                            if (part == 1) {
                                                hanler.sendEmptyMessageDelayed(12, 15000);
                                            } else {
                                                startTime2 = System.currentTimeMillis();
                                                hanler.sendEmptyMessageDelayed(13, 15000);
                                            }
                                        } else if (monitor.branch_type == 50) {
                                            hanler.sendEmptyMessageDelayed(14, 15000);
                                        } else if (monitor.branch_type == 22) {
                                            hanler.sendEmptyMessageDelayed(8, 15000);
                                        } else if (monitor.branch_type == 21
                                                || monitor.branch_type == 37
                                                || monitor.branch_type == 13
                                                || monitor.branch_type == 67) {
                                            hanler.sendEmptyMessageDelayed(10, 15000);
                                        } else if (monitor.branch_type == 30) {
                                            hanler.sendEmptyMessageDelayed(11, 15000);
                                        } else if (monitor.branch_type == 97
                                                || monitor.branch_type == 99
                                                || monitor.branch_type == 100
                                                || monitor.branch_type == 101
                                                || monitor.branch_type == 98
                                                || monitor.branch_type == 112) {
                                            hanler.sendEmptyMessageDelayed(17, 15000);
                                        } else if (monitor.branch_type == 102) {
                                            hanler.sendEmptyMessageDelayed(18, 30000);
                                        } else if (monitor.branch_type == 103
                                                || monitor.branch_type == 104
                                                || monitor.branch_type == 105
                                                || monitor.branch_type == 106
                                                || monitor.branch_type == 107
                                                || monitor.branch_type == 109) {
                                            // These types repeat the dialog setup with a fixed
                                            // message and stamp startTime again before scheduling
                                            // message 19.
                                            if (netDialog == null) {
                                                netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                                netDialog.setCancelable(false);
                                            }
                                            startTime = System.currentTimeMillis();
                                            netDialog.setMessage("正在获取阈值...");
                                            if (!netDialog.isShowing()) {
                                                netDialog.show();
                                            }
                                            hanler.sendEmptyMessageDelayed(19, 15000);
                                        } else if (monitor.branch_type == 126) {
                                            hanler.sendEmptyMessageDelayed(19, 15000);
                                        } else {
                                            // Every other branch uses message 1, which clears the
                                            // online-monitoring fields on timeout.
                                            hanler.sendEmptyMessageDelayed(1, 15000);
                                        }
                                        break;
                                    case 3:
                                        DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, string);
                                        break;
                                }
                            }


                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast; no dialog has been opened yet.
                        MotifyEquipmentInfoActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }
    /**
     * need_send 0: the device holds the last values, so the fields are enabled and filled, or a
     * prompt appears when both are 0. need_send 1: a submitted change is still pending; if values
     * exist the user may load them and edit again.
     */
    private void hand127State(final String json) {
        final Thread127Entity msg = GsonUtils.getInstance().fromJson(json, Thread127Entity.class);
        LogUtils.e(json);
        // runOnUiThread called from the UI thread runs the block at once.
        runOnUiThread(() -> {
            if (msg.getCode() == 0) {
                ToastUtil.showToast(msg.getMessage());
            } else if (msg.getCode() == 1) {
                // A missing threshold object stops here with a toast.
                if (msg.getThreshold() == null) {
                    ToastUtil.showToast("获取数据异常");
                    return;
                }
                if (msg.getThreshold().getNeed_send() == 0) {
                    etPressHigh.setEnabled(true);
                    etPressLow.setEnabled(true);
                    btnPressure127Ccommit.setText("提交");
                    // High and low both 0 mean no threshold has been set yet.
                    if (msg.getThreshold().getPressure_high() == 0
                            && msg.getThreshold().getPressure_low() == 0) {
                        ToastUtil.showToast("新设备请设置阈值");
                    } else {
                        etPressHigh.setText(String.valueOf(msg.getThreshold().getPressure_high()));
                        etPressLow.setText(String.valueOf(msg.getThreshold().getPressure_low()));
                    }

                } else if (msg.getThreshold().getNeed_send() == 1) {
                    if (msg.getThreshold().getPressure_high() == 0
                            && msg.getThreshold().getPressure_low() == 0) {
                        etPressHigh.setEnabled(true);
                        etPressLow.setEnabled(true);
                        btnPressure127Ccommit.setText("提交");
                        ToastUtil.showToast("新设备请设置阈值");
                    } else {
                        // The message shows the pending high and low values in kPa. 重新设置 loads
                        // them into the fields and enables them, while 取消 leaves the fields
                        // disabled.
                        new AlertDialog(MotifyEquipmentInfoActivity.this).builder()
                                .setMsg("等待设置,上次提交高压" + msg.getThreshold().getPressure_high() + "kpa,低压"
                                        + msg.getThreshold().getPressure_low() + "kpa")
                                .setNegativeButton("重新设置", view -> {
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



    /**
     * Copies every Pd2n4p value into its field, using the same keys conmitintePd2n4p sends. The
     * rows hidden for 91 and 92 are filled too.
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
        // tempTrip 0 shows 否, any other value 是.
        mEt_pd2n4p_trip.setText(msg.threshold.tempTrip==0?"否":"是");
    }

    /**
     * Writes the uid first, then asks for the device detail.
     */
    private void getDataFromService(){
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
                    if(target.getCode()==1){
                        // Code 1 is passed on as message 7, so setEquipmentDetial runs in a later
                        // turn of the main loop; monitor stays null until then.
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
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Stores monitor and builds the panel for this device. The first if (21, 37, 13, 67, 102)
     * stands apart from the chain below it. The chain picks at most one panel, testing
     * branch_type, monitor.device_type and the intent's device_type in a fixed order, so a device
     * matching two tests gets the earlier one. The common fields and the input limits follow.
     */
    private void setEquipmentDetial(EquipmentDetial detial) {
        monitor = detial.getMonitor();
        // These types get the fault-arc panel, with the warning section shown and the
        // voltage-signal row hidden.
        if (monitor.branch_type == 21 || monitor.branch_type == 37 || monitor.branch_type == 13 ||
                monitor.branch_type == 67 || monitor.branch_type == 102) {
            rl_warning.setVisibility(View.VISIBLE);
            ll_equipment_dyxh.setVisibility(View.GONE);
            view_dyxh.setVisibility(View.GONE);
            setDefaultFaultArc();

        }
        Log.e("MotifyEquipmentInfoA", "monitor.device_type" + monitor.device_type + ",monitor.branch_type" + monitor.branch_type);

        // 18 and 19 take this empty branch, so none of the later tests can inflate a panel for
        // them.
        if (monitor.branch_type == 18 || monitor.branch_type == 19) {
            //类型18、19不需要额外的布局

        } else if (monitor.branch_type == 22) {
            // The switch stub is inflated first because initSwitchButton needs its CheckBoxes and
            // rl_threshold_temperature comes from it.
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
            ll_equipment_tuokou.setVisibility(View.GONE);
            viewTuokou.setVisibility(View.GONE);

            // Loads the saved switch states without swapping panels, because the argument is
            // false.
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
            // Branch 42 panel: the part 1 and part 2 fields share this stub, and all three buttons
            // route through onClick.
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


            tv_start_off_dtu.setOnClickListener(this);
            btn_warning_conmit_dtu.setOnClickListener(this);
            btn_warning_conmit_dtu2.setOnClickListener(this);


        } else if (monitor.device_type == 3) {
            // monitor.device_type 3 shows the water-level row and loads the stored levels. It is
            // reached only if branch_type matched none of 18, 19, 22, 30 and 42.
            rl_warning.setVisibility(View.VISIBLE);
            rl_set_water_level.setVisibility(View.VISIBLE);
            getWaterLevelValue();

        } else if (monitor.branch_type == 50) {//故障电弧
            rl_warning.setVisibility(View.VISIBLE);
            setFaultArcBranchType50();
        }
        else if (detial.getMonitor().branch_type == 94) {
            // Branch 94 panel; its button reads through getThreshold and writes through tB2n0.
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
            // One stub serves 78, 79 and 80; the extra rows rl_tb1n6 and rl_tb1n9 are shown for 79
            // and 80 as below.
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
            if (detial.getMonitor().branch_type == 79) {
                mRl_tb1n6.setVisibility(View.VISIBLE);
            }
            if (detial.getMonitor().branch_type == 80) {
                mRl_tb1n6.setVisibility(View.VISIBLE);
                mRl_tb1n9.setVisibility(View.VISIBLE);
            }
        }

        else if (monitor.device_type == 32) {
            // Device type 32 chooses one of four layouts. 87 reuses the distribution stub with
            // temperatures 2..4 hidden and the first one relabelled 温度.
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
                View view_intelligent_distribution_temperature2 = subView.findViewById(R.id.view_intelligent_distribution_temperature2);
                View view_intelligent_distribution_temperature3 = subView.findViewById(R.id.view_intelligent_distribution_temperature3);
                View view_intelligent_distribution_temperature4 = subView.findViewById(R.id.view_intelligent_distribution_temperature4);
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

                // 88 hides two rows, 89 one and 90 none.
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
                // PD2N4P panel; 展开 reveals its extra parameters after the operation password.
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
                view_current_pd2n4p_branch4 = subView.findViewById(R.id.view_current_pd2n4p_branch4);
                view_current_pd2n4p_branch5 = subView.findViewById(R.id.view_current_pd2n4p_branch5);
                view_current_pd2n4p_branch6 = subView.findViewById(R.id.view_current_pd2n4p_branch6);
                view_current_pd2n4p_branch7 = subView.findViewById(R.id.view_current_pd2n4p_branch7);
                view_current_pd2n4p_branch8 = subView.findViewById(R.id.view_current_pd2n4p_branch8);
                LinearLayout mLl_pd2n4p_trip = (LinearLayout) subView.findViewById(R.id.ll_pd2n4p_trip);
                mEt_pd2n4p_trip = (TextView) subView.findViewById(R.id.et_pd2n4p_trip);
                mLl_pd2n4p_trip.setOnClickListener(this);

                // 91 keeps three branch currents and set temperatures 1..3, 92 keeps six, and 93
                // keeps all nine.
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
                // Any other device type 32 branch uses the distribution stub with all four
                // temperatures.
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
            // From here the tests use the intent's device_type field. 97 and 99..101 get the
            // wisdom panel, and 103..107, 109, 129 and 134 the company panel; other branches of
            // this type get no panel.
            if (monitor.branch_type == 97 || monitor.branch_type == 99 ||
                    monitor.branch_type == 100 || monitor.branch_type == 101) {
                setWisdomDevice();
            } else if (monitor.branch_type == 103 || monitor.branch_type == 104 || monitor.branch_type == 105 || monitor.branch_type == 106
                    || monitor.branch_type == 107 || monitor.branch_type == 109 || monitor.branch_type == 129 || monitor.branch_type == 134) {
                setCompanyWisdomDevice();
            }
        } else if (device_type == 36) {//漏电保护器
            // Leakage protector; its layout varies for branch 112 and 121.
            setLeakageProtector();
        } else if (device_type == 42) {//多回路在线监测
            // Inflates the multi-circuit view, then asks whether paths were chosen before. The
            // answer either opens the selection dialog or loads the saved selection.
            setDuoHuiLuZaiXianJiance();
            getCircuitBeSet();
        } else if (monitor.branch_type == 126) {
            setWenGan126();
        } else if (monitor.branch_type == 127) {
            setPressure127();
        } else if (device_type == 44) {
            if (monitor.branch_type == 136) {
                setDensity136();
            }
        }

        // Device type 10 always shows the tuokou row, whichever panel was chosen.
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

        // The detail's picture list becomes both the shown list and the URL list; qiniuService
        // later rebuilds the URL list.
        if (monitor.remark_pictures != null) {
            mAdapter.setAdapterList(monitor.remark_pictures);
            mAdapter.setListPhoto(monitor.remark_pictures);
            mAdapter.notifyDataSetChanged();
        }

        // The voltage-signal radio is set only for online-monitoring devices: 1 checks rbYijie and
        // anything else rbWeijie.
        if (isTuokou) {
            if (not_connect_volt == 1) {
                rbYijie.setChecked(true);
            } else {
                rbWeijie.setChecked(true);
            }
        }
        // Has_tk 1 shows 有 and sets tuokouBl, so a submit made without touching the chooser keeps
        // the stored value.
        tv_equipment_tuokou.setText(monitor.getHas_tk() == 1 ? "有" : "无");
        tuokouBl = (monitor.getHas_tk() == 1);
        tv_equipment_remarks.setText(remark == null ? "" : remark);

        List<String> qr_codes = monitor.qr_codes;        //设备二维码
        String qr_code = "";
        // Codes are joined with no separator, so ["A1", "B2"] shows "A1B2".
        if (!qr_codes.isEmpty()) {
            for (String qr_c : qr_codes) {
                qr_code = qr_code + qr_c;
            }
        }
        et_equipment_qrcodes.setText(qr_code);

        // equipmentType is sent back unchanged by equipmentInfoCommit.
        equipmentType = monitor.branch_type;
        // Builds an id-to-name map from the reply's [id, name] pairs and shows the name for this
        // branch_type; a pair ["22", name] maps 22 to name.
        getBranchType(type -> {
            HashMap<Integer, String> map = new HashMap<>();
            if (type.branch_type_info != null) {
                for (int i = 0; i < type.branch_type_info.size(); i++)
                    map.put(Integer.parseInt(type.branch_type_info.get(i).get(0)), type.branch_type_info.get(i).get(1));
            }
            et_equipment_types.setText(map.get(monitor.branch_type));

        });

        etEquipmentName.setText(name == null ? "" : name);
        //光标移到行尾
        etEquipmentName.setSelection(etEquipmentName.getText().length());

        etEquipmentAddress.setText(address == null ? "" : address);

        etEquipmentCoordinates.setText(latitude + "," + longitude);

        etEquipmentPhone.setText(phoneNumber == null ? "" : phoneNumber);

        // Called last, so the watchers attach to the fields of the panel inflated above, and the
        // texts set above did not go through them.
        setEdittextSetting();

    }


    /**
     * Inflated from handlerParams when the intent sets isTuokou, before the detail reply arrives.
     * It shows the tuokou and voltage-signal rows and binds the online-monitoring fields that
     * warningConmit, setThreshold and handler message 1 use.
     */
    private void setZaiXianJianCe() {
        rl_warning.setVisibility(View.VISIBLE);
        ll_equipment_tuokou.setVisibility(View.VISIBLE);
        viewTuokou.setVisibility(View.VISIBLE);
        ll_equipment_dyxh.setVisibility(View.VISIBLE);
        view_dyxh.setVisibility(View.VISIBLE);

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
        // etBianbi opens optionsPickerView, and tv_start_off toggles the extra parameters.
        btn_warning_conmit.setOnClickListener(this);
        etBianbi.setOnClickListener(this);
        tv_start_off.setOnClickListener(this);

    }

    /**
     * Binds the ten temperature fields and rows for branch 22; tv_switch4 opens the switch panel
     * after reloading the switch states.
     */
    private void setL620YThresholdLayout() {
        View mVs_set_l620y_threshold_layout = getViewSubView(R.id.vs_set_l620y_threshold_layout);

        btn_warning_conmit3 = (TextView) mVs_set_l620y_threshold_layout.findViewById(R.id.btn_warning_conmit3);
        rl_set_threshold = (RelativeLayout) mVs_set_l620y_threshold_layout.findViewById(R.id.rl_set_threshold);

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
     * Binds the select-all and the ten switch boxes. btn_warning_conmit2 sends the switch states,
     * and tv_switch2 returns to the thresholds.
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
     * Type 50 panel with three-phase current and voltages, temperature, alarm value and an
     * auto-trip chooser; dtuConmit50 reads these fields and setThreshold50 fills them.
     */
    private void setFaultArcBranchType50() {
        View mVs_fault_arc_branch_type_50 = getViewSubView(R.id.vs_fault_arc_branch_type_50);
        btn_warning_conmit_dtu_50 = (TextView) mVs_fault_arc_branch_type_50.findViewById(R.id.btn_warning_conmit_dtu_50);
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
     * Fault-arc panel for 21, 37, 13, 67 and 102. Its values come from setThreshold2 and go out
     * through warningConmit2.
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
     * Branch 30 panel. et_electric_leakage2 is taken from this stub's et_electric_leakage3 view,
     * and etBianbi2 opens optionsPickerView2.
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
        et_electric_leakage2 = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_electric_leakage3);
        et_flow3 = (EditText) mVs_alarm_l620x_layout.findViewById(R.id.et_flow3);

        btn_warning_conmitx.setOnClickListener(this);
        etBianbi2.setOnClickListener(this);
        mTv_switch.setOnClickListener(this);

    }

    /**
     * Wisdom panel for 97 and 99..101. Its values arrive through setThreshold97 and go out through
     * commitWisdomInfo.
     */
    private void setWisdomDevice() {
        rl_warning.setVisibility(View.VISIBLE);
        View mVs_wisdom = getViewSubView(R.id.vs_wisdom);
        mBtnWisdomCommit = (TextView) mVs_wisdom.findViewById(R.id.btn_wisdom_commit);
        mBtnWisdomCommit.setOnClickListener(this);


        // mEtOverCurrentOut is bound to the et_volt_high view id; commitWisdomInfo sends it as
        // electric_trip_data whatever the view id.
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
        mEtPowerWarningData = (EditText) mVs_wisdom.findViewById(R.id.et_electric);
        mEtPowerTripData = (EditText) mVs_wisdom.findViewById(R.id.et_electric_leak);

        // Opens the timed task screen for this uid.
        mVs_wisdom.findViewById(R.id.btn_wisdom_time_task)
                .setOnClickListener(this);

    }

    /**
     * 公司保护器
     */
    private void setCompanyWisdomDevice() {
        // Only four buttons: set1 reads thresholds, set2 trip data, set3 retrieval data and set4
        // hardware tasks, and each answer opens another screen.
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
     * Leakage protector panel; the leakage value is chosen from a list through ll_electric_leak
     * rather than typed.
     */
    private void setLeakageProtector() {

        rl_warning.setVisibility(View.VISIBLE);
        View mVs_wisdom = getViewSubView(R.id.vs_leakage_protector);
        mVs_wisdom.findViewById(R.id.ll_electric_leak).setOnClickListener(this);
        mMBtnLeakageCommit = (TextView) mVs_wisdom.findViewById(R.id.btn_leakage_commit);
        mMBtnLeakageCommit.setOnClickListener(this);

        mEtVoltHigh = (EditText) mVs_wisdom.findViewById(R.id.et_volt_high);
        mEtVoltLow = (EditText) mVs_wisdom.findViewById(R.id.et_volt_low);
        mEtElectricLeak = (TextView) mVs_wisdom.findViewById(R.id.et_electric_leak);
        mEtElectric = (EditText) mVs_wisdom.findViewById(R.id.et_electric);

        // these branch types also show a temperature input and wider value ranges
        if (monitor.branch_type == 112 || monitor.branch_type == 121) {
            View mLl_temperature = mVs_wisdom.findViewById(R.id.ll_temperature);
            TextView mEtElectricHint = (TextView) mVs_wisdom.findViewById(R.id.et_electric_hint);
            mEtEmperature = (EditText) mVs_wisdom.findViewById(R.id.et_temperature);

            // These hints match the 112 ranges that commitLeakageProtector checks: current 50..800
            // and leakage 30..800.
            mEtElectricHint.setText("( 50-800 )");
            TextView mEtElectricLeakHint = (TextView) mVs_wisdom.findViewById(R.id.et_electric_leak_hint);

            mEtElectricLeakHint.setText("( 30-800 )");

            mLl_temperature.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nine path buttons read thresholds for part 0 (the main path) to 8, and write_line reopens
     * the path selection. The line and layout views are kept for setDuoHuiLuViewVisibility.
     */
    private void setDuoHuiLuZaiXianJiance() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_duohuilu_zaixianjiance);


        View temp = view.findViewById(R.id.btn_duohuilu_zhulu_set);
        temp.setOnClickListener(this);


        view.findViewById(R.id.btn_duohuilu_zhilu_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu2_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu3_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu4_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu5_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu6_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu7_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu8_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_write_line).setOnClickListener(this);


        duohuiluzhululine = view.findViewById(R.id.zhululine);
        duohuiluline1 = view.findViewById(R.id.line1);
        duohuiluline2 = view.findViewById(R.id.line2);
        duohuiluline3 = view.findViewById(R.id.line3);
        duohuiluline4 = view.findViewById(R.id.line4);
        duohuiluline5 = view.findViewById(R.id.line5);
        duohuiluline6 = view.findViewById(R.id.line6);
        duohuiluline7 = view.findViewById(R.id.line7);
        duohuiluzhulu_layout = view.findViewById(R.id.zhulu_layout);
        duohuiluzhilu1_layout = view.findViewById(R.id.zhilu1_layout);
        duohuiluzhilu2_layout = view.findViewById(R.id.zhilu2_layout);
        duohuiluzhilu3_layout = view.findViewById(R.id.zhilu3_layout);
        duohuiluzhilu4_layout = view.findViewById(R.id.zhilu4_layout);
        duohuiluzhilu5_layout = view.findViewById(R.id.zhilu5_layout);
        duohuiluzhilu6_layout = view.findViewById(R.id.zhilu6_layout);
        duohuiluzhilu7_layout = view.findViewById(R.id.zhilu7_layout);
        duohuiluzhilu8_layout = view.findViewById(R.id.zhilu8_layout);


    }

    /**
     * Temperature panel; getThreshold fills it directly from the HTTP reply.
     */
    private void setWenGan126() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_wengan126);
        mEtTemp126 = (EditText) view.findViewById(R.id.et_temperature_126);
        btnWenganCommit = (TextView) view.findViewById(R.id.btn_wengan_commit);
        btnWenganCommit.setOnClickListener(this);
    }

    /**
     * The fields start disabled; hand127State enables them once the stored state is known.
     */
    private void setPressure127() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_duohuilu_127);
        etPressHigh = (EditText) view.findViewById(R.id.et_pressure_high);
        etPressLow = (EditText) view.findViewById(R.id.et_pressure_low);
        btnPressure127Ccommit = (TextView) view.findViewById(R.id.btn_pressure127_commit);

        btnPressure127Ccommit.setOnClickListener(this);
        etPressHigh.setEnabled(false);
        etPressLow.setEnabled(false);
    }

    /**
     * Density starts disabled until setThreshold136 fills it from the device.
     */
    private void setDensity136() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_density_136);
        etDensity = (EditText) view.findViewById(R.id.et_density);
        btnDensityCommit = (TextView) view.findViewById(R.id.btn_density_commit);
        btnDensityCommit.setOnClickListener(this);
        etDensity.setEnabled(false);
    }

    /**
     * Reads uid (key UserCard), isTuokou and device_type. Without extras it returns early, leaving
     * uid null and rl_warning as the layout defines it.
     */
    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        uid = bundle.getString("UserCard");
        isTuokou = bundle.getBoolean("isTuokou", false);
        device_type = bundle.getInt("device_type");


        if (isTuokou) {
            setZaiXianJianCe();
        } else {

            rl_warning.setVisibility(View.GONE);
        }
    }


    /**
     * Asks for the operation password; an empty entry shows a toast, anything else goes to
     * sendSelfService.
     */
    private void send_Self_Test_Dialog(){
        PassWordDialog dialog = new PassWordDialog(this);
        dialog.builder()
                .setTitle("请输入密码")
                .setNegativeButton("确定", view -> {
                    String psw = dialog.getEt_psw().getText().toString();
                    if(TextUtils.isEmpty(psw)){
                        ToastUtil.showToast("密码不能为空");
                        return;
                    }

                    sendSelfService(psw);

                })
                .setPositiveButton("取消", view -> { })
                .setCancelable(false).show();
    }

    /**
     * Hides the keyboard when a touch starts outside the focused EditText; the event is passed on
     * in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //是否需要隐藏
    private boolean isHideInput(View v, MotionEvent ev) {
        // True only for an EditText and a touch outside its rectangle in the window. A field at
        // left 0, top 100, 300 by 50 keeps the keyboard for a touch at (150, 120) and hides it for
        // (150, 200); the edges count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    //隐藏输入状态
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }





    /**
     * Checks the operation password with the server. Code 1 opens the extra parameters of
     * whichever panel this device has.
     */
    private void sendSelfService(String psw) {
            OkHttpUtils.postString()
                    .url("https://api.service.example/api/v3650/validate-operation-password")
                    .content(new Gson().toJson(new OperationPassword(psw)))
                    .addHeader("token", ShareUtils.getLoginDataToken())
                    .mediaType(Util.getMediaTypeFromJson())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            final String string = response.body().string();
                            runOnUiThread(() -> {
                                OperationPasswordBean passwordBean = new Gson().fromJson(string, OperationPasswordBean.class);
                                if (passwordBean.getCode()==1){


                                    // PD2N4P expands its parameter block and relabels its button
                                    // 收起.
                                    if (monitor.branch_type == 91 || monitor.branch_type == 92 || monitor.branch_type == 93) {
                                        mRl_pd2n4p_params.setVisibility(View.VISIBLE);
                                        mBtn_pd2n4p_open.setText("收起");
                                    }else if(monitor.branch_type ==42 ){
                                        tv_start_off_dtu.setVisibility(View.VISIBLE);
                                        rl_layout_params_dtu.setVisibility(View.VISIBLE);
                                        btn_warning_conmit_dtu2.setText("获取");


                                        et_flow_dtu_a.setText("");
                                        et_flow_dtu_b.setText("");
                                        et_flow_dtu_c.setText("");
                                        et_guoya_dtu_a.setText("");
                                        et_guoya_dtu_b.setText("");
                                        et_guoya_dtu_c.setText("");
                                        et_qianya_dtu_a.setText("");
                                        et_qianya_dtu_b.setText("");
                                        et_qianya_dtu_c.setText("");

                                    }else{
                                        tv_start_off.setText("收起");
                                        rl_layout_params.setVisibility(View.VISIBLE);
                                        // Message 6 runs 300 ms later so the block just shown has
                                        // been measured before scrolling.
                                        hanler.sendEmptyMessageDelayed(6,300);

                                    }

                                }else if (passwordBean.getCode() == 3) {
                                    DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this,string);
                                }else {
                                    ToastUtil.showToast(passwordBean.getMessage());
                                }
                            });
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            runOnUiThread(ToastUtil::showErrorMessage);
                        }

                        @Override
                        public void onResponse(Object response) {

                        }
                    });
    }

    /**
     * One click handler for the ButterKnife-bound views and for every panel button registered with
     * setOnClickListener(this). AntiShake drops repeated taps on the same id. Panel buttons read
     * their own label: 获取 starts a read, and any other label asks for confirmation before
     * submitting.
     */
    @Override
    @Nullable
    @OnClick(value = {2131297123, 2131296387, 2131297248, 2131296965, 2131297299, 2131297298, 2131297297, 2131297647, 2131297648, 2131296380, 2131296419, 2131296684, 2131296463, 2131296383, 2131296384, 2131296385})
    public void onClick(View view) {
        super.onClick(view);
        if (AntiShake.check(view.getId())) {   //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.btn_wisdom_commit:
                if(mBtnWisdomCommit.getText().toString().equals("获取")) {
                    // No part parameter; the wisdom values come back through setThreshold97.
                    getThreshold();
                } else{
                    AlertDialog dialog = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        commitWisdomInfo();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog.show();
                }
                break;

            case R.id.tv_equipment_remarks:
            case R.id.ll_equipment_remarks:
                // The dialog receives the current remarks; a saved change comes back as
                // SEND_EDIT_REMARKS_DATA.
                EditRemarksDialog remarksDialog = new EditRemarksDialog(MotifyEquipmentInfoActivity.this, tv_equipment_remarks.getText().toString());

                break;
            case R.id.ll_equipment_type:
                break;
            case R.id.btn_intelligent_distribution_warning_conmit:
                if (btn_intelligent_distribution_warning_conmit.getText().toString().equals("获取")) {
                    getThreshold(-1);
                } else {
                    AlertDialog dialog1 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        conmitinteLligentDistribution();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog1.show();
                }
                break;
            case R.id.rb_yijie:
            case R.id.rb_weijie:
                break;
            // Hides the keyboard first so it does not cover the picker.
            case R.id.et_bianbi3:
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (optionsPickerView2 != null) {
                    optionsPickerView2.setPicker(optionsOne);
                    optionsPickerView2.show();
                }
                break;
            case R.id.et_bianbi:
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                optionsPickerView.setPicker(optionsOne);
                optionsPickerView.show();

                break;
            case R.id.btn_wisdom_time_task:
                Bundle bundle2 = new Bundle();
                bundle2.putString("uid", uid);
                ActUtil.toActiviy(MotifyEquipmentInfoActivity.this, WisdomTimeTask2Activity.class, bundle2);
                break;
            // tagCode decides how the next SEND_EQUIPMENT_ENERGY event is read.
            case R.id.btn_clear:
                tagCode=1;
                clearEnergy();
                break;
            case R.id.btn_get_all:
                if (btn_get_all.getText().toString().equals("获取")) {
                    tagCode=2;
                    getEnergyValue();
                } else {
                    tagCode=3;
                    submitEnergyValue();
                }
                break;
            case R.id.btn_company_wisdom_set4:
                wisdomBreakerHardwareTaskRead();
                break;
            case R.id.btn_company_wisdom_set3:
                wisdomBreakerRetrievalDataRead();
                break;
            case R.id.btn_company_wisdom_set2:
                wisdomBreakerTripDataRead();
                break;
            // Reads thresholds; the answer opens the company settings screen through
            // setCompanyWisdomThreshold.
            case R.id.btn_company_wisdom_set1:
                getThreshold();
                break;
            case R.id.ib_saoyisao:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("UserCard", 1);
                bundle3.putString("uid", uid);
                ActUtil.toActiviy(MotifyEquipmentInfoActivity.this, ScanningActivity.class, bundle3);
                break;
            // Opens the location screen with the current coordinates; the choice returns as
            // SEND_LOCATION.
            case R.id.ll_coordinates:
            case R.id.et_equipment_coordinates:
                ActUtil.toActiviy(MotifyEquipmentInfoActivity.this, ModifyLocationAcitvity.class, "location", etEquipmentCoordinates.getText().toString());
                break;
            // Part 0 is the main path and 1..8 the branch paths. The reply's circuit value decides
            // whether the main or the branch threshold screen opens.
            case R.id.btn_duohuilu_zhulu_set:
                getThreshold(0);
                break;
            case R.id.btn_duohuilu_zhilu_set:
                getThreshold(1);
                break;
            case R.id.btn_duohuilu_zhilu2_set:
                getThreshold(2);
                break;
            case R.id.btn_duohuilu_zhilu3_set:
                getThreshold(3);
                break;
            case R.id.btn_duohuilu_zhilu4_set:
                getThreshold(4);
                break;
            case R.id.btn_duohuilu_zhilu5_set:
                getThreshold(5);
                break;
            case R.id.btn_duohuilu_zhilu6_set:
                getThreshold(6);
                break;
            case R.id.btn_duohuilu_zhilu7_set:
                getThreshold(7);
                break;
            case R.id.btn_duohuilu_zhilu8_set:
                getThreshold(8);
                break;
            case R.id.btn_duohuilu_write_line:
                // Passes the saved selection, or null, in which case the dialog starts with every
                // path off.
                showSelectLineDialog(duoHuiLuSelectLineList);
                break;
            case R.id.btn_warning_conmit_tb2n0:
                if (mBtn_warning_conmit_tb2n0.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog1 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        tB2n0();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog1.show();
                }
                break;
            case R.id.btn_warning_conmit_water_level:
                submitWaterValue();
                break;
            // Reloads the switch states, after which message 9 shows the switch panel.
            case R.id.tv_switch4:
                setThresholdEnable(true);
                break;
            // Sets the type 50 auto-trip text and tuokouBl together.
            case R.id.ll_tuokou_50:
                ActionSheetDialog dialog1 = new ActionSheetDialog(this).builder();
                dialog1.setCancelable(false).setCanceledOnTouchOutside(false);
                dialog1.addSheetItem("有", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = true;
                    tv2_equipment_tuokou_50.setText("有");
                });
                dialog1.addSheetItem("无", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = false;
                    tv2_equipment_tuokou_50.setText("无");
                });
                dialog1.show();
                break;
            case R.id.btn_warning_conmit_dtu_50:
                if (btn_warning_conmit_dtu_50.getText().toString().equals("获取")) {
                    getThreshold(-1);
                } else {
                    AlertDialog dialog2 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        dtuConmit50();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog2.show();
                }
                break;
            case R.id.btn_warning_conmitx:
                if (btn_warning_conmitx.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog3 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        temperatureConmitx();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog3.show();
                }
                break;
            case R.id.btn_pressure127_commit:
                if (btnPressure127Ccommit.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog3 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        commitPressure127();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog3.show();
                }
                break;
            // The leakage value comes from a fixed list.
            case R.id.ll_electric_leak:
                showSelectDialog();
                break;
            case R.id.btn_leakage_commit:
                if (mMBtnLeakageCommit.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog3 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        commitLeakageProtector();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog3.show();
                }
                break;
            case R.id.btn_density_commit:
                if (btnDensityCommit.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog3 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        commitDensity136();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog3.show();
                }
                break;
            case R.id.btn_wengan_commit:
                if (btnWenganCommit.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog3 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        commitWenGan126();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog3.show();
                }
                break;
            case R.id.ll_pd2n4p_trip:
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.setCancelable(false).setCanceledOnTouchOutside(false);
                dialog.addSheetItem("是", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = true;
                    mEt_pd2n4p_trip.setText("是");
                });
                dialog.addSheetItem("否", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = false;
                    mEt_pd2n4p_trip.setText("否");
                });
                dialog.show();
                break;
            case R.id.btn_warning_conmit_smart_terminal:
                if (mBtn_warning_conmit_smart_terminal.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog3 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        submitSmartTerminal();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog3.show();
                }
                break;
            case R.id.btn_warning_conmit_pd2n4p:
                if (mBtn_warning_conmit_pd2n4p.getText().toString().equals("获取")) {
                    getThreshold(-1);
                } else {
                    AlertDialog dialog2 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        conmitintePd2n4p();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog2.show();
                }
                break;
            case R.id.btn_warning_conmit_pd2n2:
                if (mBtn_warning_conmit_pd2n2.getText().toString().equals("获取")) {
                    getThreshold(-1);
                } else {
                    AlertDialog dialog2 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        conmitintePd2n2();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog2.show();
                }
                break;
            // 展开 needs the password; any other label collapses the block.
            case R.id.btn_pd2n4p_Open:
                if (mBtn_pd2n4p_open.getText().toString().equals("展开")) {
                    send_Self_Test_Dialog();
                } else {
                    mBtn_pd2n4p_open.setText("展开");
                    mRl_pd2n4p_params.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_start_off_dtu:
                tv_start_off_dtu.setVisibility(View.GONE);
                btn_warning_conmit_dtu2.setText("更多");
                rl_layout_params_dtu.setVisibility(View.GONE);
                break;
            case R.id.tv_start_off:
                if (tv_start_off.getText().toString().equals("更多")) {
                    send_Self_Test_Dialog();
                } else {
                    tv_start_off.setText("更多");
                    rl_layout_params.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_switch3:
                // Layouts other than branch 22 lack these two panels, so the null check ends the
                // case.
                if (rl_threshold_temperature == null || rl_set_threshold == null) break;
                rl_threshold_temperature.setVisibility(View.VISIBLE);
                rl_set_threshold.setVisibility(View.GONE);
                break;
            // Discards unsent switch edits: each box returns to the state last loaded or
            // confirmed, and every row's enabled look follows it.
            case R.id.tv_switch2:
                rl_threshold_temperature.setVisibility(View.GONE);
                rl_set_threshold.setVisibility(View.VISIBLE);
                // setChecked here runs each switch's listener, which only recomputes select-all.
                for (Map.Entry<CheckBox, Boolean> entry : switchHashMap.entrySet()) {
                    entry.getKey().setChecked(entry.getValue());
                }
                setClickEnableAndClick(switch_temperature01, rl_set_temperature01, et_set_temperature01, switch_temperature01.isChecked());
                setClickEnableAndClick(switch_temperature02, rl_set_temperature02, et_set_temperature02, switch_temperature02.isChecked());
                setClickEnableAndClick(switch_temperature03, rl_set_temperature03, et_set_temperature03, switch_temperature03.isChecked());
                setClickEnableAndClick(switch_temperature04, rl_set_temperature04, et_set_temperature04, switch_temperature04.isChecked());
                setClickEnableAndClick(switch_temperature05, rl_set_temperature05, et_set_temperature05, switch_temperature05.isChecked());
                setClickEnableAndClick(switch_temperature06, rl_set_temperature06, et_set_temperature06, switch_temperature06.isChecked());
                setClickEnableAndClick(switch_temperature07, rl_set_temperature07, et_set_temperature07, switch_temperature07.isChecked());
                setClickEnableAndClick(switch_temperature08, rl_set_temperature08, et_set_temperature08, switch_temperature08.isChecked());
                setClickEnableAndClick(switch_temperature09, rl_set_temperature09, et_set_temperature09, switch_temperature09.isChecked());
                setClickEnableAndClick(switch_temperature10, rl_set_temperature10, et_set_temperature10, switch_temperature10.isChecked());
                break;

            // The first press unlocks the form; the second locks it and sends. The form is locked
            // again before the request finishes, whatever its result.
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

            case R.id.btn_warning_conmit:
                if (btn_warning_conmit.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog2 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        warningConmit();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog2.show();
                }
                break;
            case R.id.btn_warning_conmit2:
                // Sends the switch states directly, without a confirmation dialog.
                comitThreshold();
                break;
            case R.id.btn_warning_conmit3:
                if (btn_warning_conmit3.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog50 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        temperatureConmit();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog50.show();
                }
                break;
            case R.id.btn_warning_conmit4:
                if (btn_warning_conmit4.getText().toString().equals("获取")) {
                    getThreshold();
                } else {
                    AlertDialog dialog1x = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        warningConmit2();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog1x.show();
                }
                break;
            case R.id.btn_warning_conmit_dtu:
                if (btn_warning_conmit_dtu.getText().toString().equals("获取")) {
                    getThreshold(1);
                } else {
                    AlertDialog dialog10 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        dtuConmit(1);
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog10.show();
                }
                break;
            // This button cycles through 更多 (password), 获取 (read part 2) and 提交 (write part 2).
            case R.id.btn_warning_conmit_dtu2:
                if (btn_warning_conmit_dtu2.getText().toString().equals("获取")) {
                    getThreshold(2);
                } else {
                    if (btn_warning_conmit_dtu2.getText().toString().equals("提交")) {
                        AlertDialog dialog15 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                            dtuConmit(2);
                        }).setPositiveButton("取消", v -> {

                        });
                        dialog15.show();
                    } else {
                        if (btn_warning_conmit_dtu2.getText().toString().equals("更多")) {
                            send_Self_Test_Dialog();
                        }
                    }
                }
                break;
            // Sets the profile tuokou text and tuokouBl together.
            case R.id.ll_equipment_tuokou:
                ActionSheetDialog dialog2 = new ActionSheetDialog(this).builder();
                dialog2.setCancelable(false).setCanceledOnTouchOutside(false);
                dialog2.addSheetItem("有", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = true;
                    tv_equipment_tuokou.setText("有");
                });
                dialog2.addSheetItem("无", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = false;
                    tv_equipment_tuokou.setText("无");
                });
                dialog2.show();
                break;
            // Fault-arc auto-trip chooser; it also writes tuokouBl.
            case R.id.ll2_temperature2:
                ActionSheetDialog dialog3 = new ActionSheetDialog(this).builder();
                dialog3.setCancelable(false).setCanceledOnTouchOutside(false);
                dialog3.addSheetItem("有", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = true;
                    tv2_equipment_tuokou.setText("有");
                });
                dialog3.addSheetItem("无", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tuokouBl = false;
                    tv2_equipment_tuokou.setText("无");
                });
                dialog3.show();
                break;

            case R.id.btn_company_wisdom_commit:
                break;
        }
    }

    /**
     * Leakage choices 30 to 800, plus 1000 unless the branch is 112, whose limit in
     * commitLeakageProtector is 800.
     */
    private void showSelectDialog() {
        List<String> list = new ArrayList<>();
        list.add("30");
        list.add("50");
        list.add("100");
        list.add("200");
        list.add("300");
        list.add("500");
        list.add("800");
        if (monitor.branch_type!=112){
            list.add("1000");
        }
        SingleOptionsPicker.openOptionsPicker(this, "", list, (options1, options2, options3, v) -> {
            mEtElectricLeak.setText(list.get(options1));
        });

    }


    /**
     * Reads all 27 fields, then checks and sends only those that exist for the branch: 93 all, 92
     * six currents and set temperatures 1..6, 91 only temperatures. Each value is checked twice,
     * first for -1 from an empty field and then against a minimum of 1, and the first failure
     * stops with a toast.
     */
    private void conmitintePd2n4p() {
        int totalCurrentPd2n4p = stringConverInt(mEt_total_current_pd2n4p.getText().toString());
        int currentPd2n4pBranch1 = stringConverInt(mEt_current_pd2n4p_branch1.getText().toString());
        int currentPd2n4pBranch2 = stringConverInt(mEt_current_pd2n4p_branch2.getText().toString());
        int currentPd2n4pBranch3 = stringConverInt(mEt_current_pd2n4p_branch3.getText().toString());
        int currentPd2n4pBranch4 = stringConverInt(mEt_current_pd2n4p_branch4.getText().toString());
        int currentPd2n4pBranch5 = stringConverInt(mEt_current_pd2n4p_branch5.getText().toString());
        int currentPd2n4pBranch6 = stringConverInt(mEt_current_pd2n4p_branch6.getText().toString());
        int currentPd2n4pBranch7 = stringConverInt(mEt_current_pd2n4p_branch7.getText().toString());
        int currentPd2n4pBranch8 = stringConverInt(mEt_current_pd2n4p_branch8.getText().toString());
        int currentPd2n4pBranch9 = stringConverInt(mEt_current_pd2n4p_branch9.getText().toString());
        int temperatureIncommingA = stringConverInt(mEt_pd2n4p_temperature_incomingline_a.getText().toString());
        int temperatureIncommingB = stringConverInt(mEt_pd2n4p_temperature_incomingline_b.getText().toString());
        int temperatureIncommingC = stringConverInt(mEt_pd2n4p_temperature_incomingline_c.getText().toString());
        int temperatureIncommingN = stringConverInt(mEt_pd2n4p_temperature_incomingline_n.getText().toString());
        int temperatureCoiloutA = stringConverInt(et_pd2n4p_temperature_coilout_a.getText().toString());
        int temperatureCoiloutB = stringConverInt(et_pd2n4p_temperature_coilout_b.getText().toString());
        int temperatureCoiloutC = stringConverInt(et_pd2n4p_temperature_coilout_c.getText().toString());
        int temperatureCoiloutN = stringConverInt(et_pd2n4p_temperature_coilout_n.getText().toString());
        int setTemperature01 = stringConverInt(et_set_pd2n4p_temperature01.getText().toString());
        int setTemperature02 = stringConverInt(et_set_pd2n4p_temperature02.getText().toString());
        int setTemperature03 = stringConverInt(et_set_pd2n4p_temperature03.getText().toString());
        int setTemperature04 = stringConverInt(et_set_pd2n4p_temperature04.getText().toString());
        int setTemperature05 = stringConverInt(et_set_pd2n4p_temperature05.getText().toString());
        int setTemperature06 = stringConverInt(et_set_pd2n4p_temperature06.getText().toString());
        int setTemperature07 = stringConverInt(et_set_pd2n4p_temperature07.getText().toString());
        int setTemperature08 = stringConverInt(et_set_pd2n4p_temperature08.getText().toString());
        int setTemperature09 = stringConverInt(et_set_pd2n4p_temperature09.getText().toString());

        Map<String, Integer> param = new HashMap<>();

        if (monitor.branch_type == 93) {

            if (totalCurrentPd2n4p == -1 ||
                    currentPd2n4pBranch1 == -1 ||
                    currentPd2n4pBranch2 == -1 ||
                    currentPd2n4pBranch3 == -1 ||
                    currentPd2n4pBranch4 == -1 ||
                    currentPd2n4pBranch5 == -1 ||
                    currentPd2n4pBranch6 == -1 ||
                    currentPd2n4pBranch7 == -1 ||
                    currentPd2n4pBranch8 == -1 ||
                    currentPd2n4pBranch9 == -1 ||
                    temperatureIncommingA == -1 ||
                    temperatureIncommingB == -1 ||
                    temperatureIncommingC == -1 ||
                    temperatureIncommingN == -1 ||
                    temperatureCoiloutA == -1 ||
                    temperatureCoiloutB == -1 ||
                    temperatureCoiloutC == -1 ||
                    temperatureCoiloutN == -1 ||
                    setTemperature01 == -1 ||
                    setTemperature02 == -1 ||
                    setTemperature03 == -1 ||
                    setTemperature04 == -1 ||
                    setTemperature05 == -1 ||
                    setTemperature06 == -1 ||
                    setTemperature07 == -1 ||
                    setTemperature08 == -1 ||
                    setTemperature09 == -1

            ) {

                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }


            if (isMinNumber(totalCurrentPd2n4p, 1) ||
                    isMinNumber(currentPd2n4pBranch1, 1) ||
                    isMinNumber(currentPd2n4pBranch2, 1) ||
                    isMinNumber(currentPd2n4pBranch3, 1) ||
                    isMinNumber(currentPd2n4pBranch4, 1) ||
                    isMinNumber(currentPd2n4pBranch5, 1) ||
                    isMinNumber(currentPd2n4pBranch6, 1) ||
                    isMinNumber(currentPd2n4pBranch7, 1) ||
                    isMinNumber(currentPd2n4pBranch8, 1) ||
                    isMinNumber(currentPd2n4pBranch9, 1) ||
                    isMinNumber(temperatureIncommingA, 1) ||
                    isMinNumber(temperatureIncommingB, 1) ||
                    isMinNumber(temperatureIncommingC, 1) ||
                    isMinNumber(temperatureIncommingN, 1) ||
                    isMinNumber(temperatureCoiloutA, 1) ||
                    isMinNumber(temperatureCoiloutB, 1) ||
                    isMinNumber(temperatureCoiloutC, 1) ||
                    isMinNumber(temperatureCoiloutN, 1) ||
                    isMinNumber(setTemperature01, 1) ||
                    isMinNumber(setTemperature02, 1) ||
                    isMinNumber(setTemperature03, 1) ||
                    isMinNumber(setTemperature04, 1) ||
                    isMinNumber(setTemperature05, 1) ||
                    isMinNumber(setTemperature06, 1) ||
                    isMinNumber(setTemperature07, 1) ||
                    isMinNumber(setTemperature08, 1) ||
                    isMinNumber(setTemperature09, 1)

            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            // 是 becomes tempTrip 1, anything else 0.
            int trip = "是".equals(mEt_pd2n4p_trip.getText().toString()) ? 1 : 0;

            // Keys: electric is the total and electric1..9 the branches; lower-case tempacca..n
            // are the coil-out temperatures, upper-case tempaccA..N the incoming ones, and
            // tempacc1..9 the set points.
            param.put("electric", totalCurrentPd2n4p);
            param.put("electric1", currentPd2n4pBranch1);
            param.put("electric2", currentPd2n4pBranch2);
            param.put("electric3", currentPd2n4pBranch3);
            param.put("electric4", currentPd2n4pBranch4);
            param.put("electric5", currentPd2n4pBranch5);
            param.put("electric6", currentPd2n4pBranch6);
            param.put("electric7", currentPd2n4pBranch7);
            param.put("electric8", currentPd2n4pBranch8);
            param.put("electric9", currentPd2n4pBranch9);
            param.put("tempTrip", trip);

            param.put("tempacca", temperatureCoiloutA);
            param.put("tempaccb", temperatureCoiloutB);
            param.put("tempaccc", temperatureCoiloutC);
            param.put("tempaccn", temperatureCoiloutN);
            param.put("tempaccA", temperatureIncommingA);
            param.put("tempaccB", temperatureIncommingB);
            param.put("tempaccC", temperatureIncommingC);
            param.put("tempaccN", temperatureIncommingN);
            param.put("tempacc1", setTemperature01);
            param.put("tempacc2", setTemperature02);
            param.put("tempacc3", setTemperature03);
            param.put("tempacc4", setTemperature04);
            param.put("tempacc5", setTemperature05);
            param.put("tempacc6", setTemperature06);
            param.put("tempacc7", setTemperature07);
            param.put("tempacc8", setTemperature08);
            param.put("tempacc9", setTemperature09);


        } else if (monitor.branch_type == 92) {
            if (totalCurrentPd2n4p == -1 ||
                    currentPd2n4pBranch1 == -1 ||
                    currentPd2n4pBranch2 == -1 ||
                    currentPd2n4pBranch3 == -1 ||
                    currentPd2n4pBranch4 == -1 ||
                    currentPd2n4pBranch5 == -1 ||
                    currentPd2n4pBranch6 == -1 ||
                    temperatureIncommingA == -1 ||
                    temperatureIncommingB == -1 ||
                    temperatureIncommingC == -1 ||
                    temperatureIncommingN == -1 ||
                    temperatureCoiloutA == -1 ||
                    temperatureCoiloutB == -1 ||
                    temperatureCoiloutC == -1 ||
                    temperatureCoiloutN == -1 ||
                    setTemperature01 == -1 ||
                    setTemperature02 == -1 ||
                    setTemperature03 == -1 ||
                    setTemperature04 == -1 ||
                    setTemperature05 == -1 ||
                    setTemperature06 == -1


            ) {

                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }


            if (isMinNumber(totalCurrentPd2n4p, 1) ||
                    isMinNumber(currentPd2n4pBranch1, 1) ||
                    isMinNumber(currentPd2n4pBranch2, 1) ||
                    isMinNumber(currentPd2n4pBranch3, 1) ||
                    isMinNumber(currentPd2n4pBranch4, 1) ||
                    isMinNumber(currentPd2n4pBranch5, 1) ||
                    isMinNumber(currentPd2n4pBranch6, 1) ||
                    isMinNumber(temperatureIncommingA, 1) ||
                    isMinNumber(temperatureIncommingB, 1) ||
                    isMinNumber(temperatureIncommingC, 1) ||
                    isMinNumber(temperatureIncommingN, 1) ||
                    isMinNumber(temperatureCoiloutA, 1) ||
                    isMinNumber(temperatureCoiloutB, 1) ||
                    isMinNumber(temperatureCoiloutC, 1) ||
                    isMinNumber(temperatureCoiloutN, 1) ||
                    isMinNumber(setTemperature01, 1) ||
                    isMinNumber(setTemperature02, 1) ||
                    isMinNumber(setTemperature03, 1) ||
                    isMinNumber(setTemperature04, 1) ||
                    isMinNumber(setTemperature05, 1) ||
                    isMinNumber(setTemperature06, 1)

            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            int trip = "是".equals(mEt_pd2n4p_trip.getText().toString()) ? 1 : 0;

            param.put("electric", totalCurrentPd2n4p);
            param.put("electric1", currentPd2n4pBranch1);
            param.put("electric2", currentPd2n4pBranch2);
            param.put("electric3", currentPd2n4pBranch3);
            param.put("electric4", currentPd2n4pBranch4);
            param.put("electric5", currentPd2n4pBranch5);
            param.put("electric6", currentPd2n4pBranch6);
            param.put("tempTrip", trip);

            param.put("tempacca", temperatureCoiloutA);
            param.put("tempaccb", temperatureCoiloutB);
            param.put("tempaccc", temperatureCoiloutC);
            param.put("tempaccn", temperatureCoiloutN);
            param.put("tempaccA", temperatureIncommingA);
            param.put("tempaccB", temperatureIncommingB);
            param.put("tempaccC", temperatureIncommingC);
            param.put("tempaccN", temperatureIncommingN);

            param.put("tempacc1", setTemperature01);
            param.put("tempacc2", setTemperature02);
            param.put("tempacc3", setTemperature03);
            param.put("tempacc4", setTemperature04);
            param.put("tempacc5", setTemperature05);
            param.put("tempacc6", setTemperature06);

        } else if (monitor.branch_type == 91) {
            // 91 has no branch currents, so only temperatures and tempTrip are sent.
            if (temperatureIncommingA == -1 ||
                    temperatureIncommingB == -1 ||
                    temperatureIncommingC == -1 ||
                    temperatureIncommingN == -1 ||
                    temperatureCoiloutA == -1 ||
                    temperatureCoiloutB == -1 ||
                    temperatureCoiloutC == -1 ||
                    temperatureCoiloutN == -1 ||
                    setTemperature01 == -1 ||
                    setTemperature02 == -1 ||
                    setTemperature03 == -1

            ) {

                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }


            if (isMinNumber(temperatureIncommingA, 1) ||
                    isMinNumber(temperatureIncommingB, 1) ||
                    isMinNumber(temperatureIncommingC, 1) ||
                    isMinNumber(temperatureIncommingN, 1) ||
                    isMinNumber(temperatureCoiloutA, 1) ||
                    isMinNumber(temperatureCoiloutB, 1) ||
                    isMinNumber(temperatureCoiloutC, 1) ||
                    isMinNumber(temperatureCoiloutN, 1) ||
                    isMinNumber(setTemperature01, 1) ||
                    isMinNumber(setTemperature02, 1) ||
                    isMinNumber(setTemperature03, 1)

            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            int trip = "是".equals(mEt_pd2n4p_trip.getText().toString()) ? 1 : 0;
            param.put("tempTrip", trip);

            param.put("tempacca", temperatureCoiloutA);
            param.put("tempaccb", temperatureCoiloutB);
            param.put("tempaccc", temperatureCoiloutC);
            param.put("tempaccn", temperatureCoiloutN);
            param.put("tempaccA", temperatureIncommingA);
            param.put("tempaccB", temperatureIncommingB);
            param.put("tempaccC", temperatureIncommingC);
            param.put("tempaccN", temperatureIncommingN);

            param.put("tempacc1", setTemperature01);
            param.put("tempacc2", setTemperature02);
            param.put("tempacc3", setTemperature03);

        }

        // Sends whatever the branch above put into the map.
        setThresholdMap(param);

    }

    /**
     * Checks the total plus branches 1..3 for 88, 1..6 for 89 and 1..9 for 90, but the map always
     * carries all ten keys, with -1 for an empty field. Branch 1 may be 0; every other checked
     * value must be at least 1.
     */
    private void conmitintePd2n2() {
        int currentPd2n2Branch1 = stringConverInt(mEt_current_pd2n2_branch1.getText().toString());
        int currentPd2n2Branch2 = stringConverInt(mEt_current_pd2n2_branch2.getText().toString());
        int currentPd2n2Branch3 = stringConverInt(mEt_current_pd2n2_branch3.getText().toString());
        int currentPd2n2Branch4 = stringConverInt(mEt_current_pd2n2_branch4.getText().toString());
        int currentPd2n2Branch5 = stringConverInt(mEt_current_pd2n2_branch5.getText().toString());
        int currentPd2n2Branch6 = stringConverInt(mEt_current_pd2n2_branch6.getText().toString());
        int currentPd2n2Branch7 = stringConverInt(mEt_current_pd2n2_branch7.getText().toString());
        int currentPd2n2Branch8 = stringConverInt(mEt_current_pd2n2_branch8.getText().toString());
        int currentPd2n2Branch9 = stringConverInt(mEt_current_pd2n2_branch9.getText().toString());
        int totalCurrent2 = stringConverInt(mEt_total_current_pd2n2.getText().toString());

        if (monitor.branch_type == 88) {
            if (totalCurrent2 == -1 ||
                    currentPd2n2Branch1 == -1 ||
                    currentPd2n2Branch2 == -1 ||
                    currentPd2n2Branch3 == -1


            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
            if (isMinNumber(totalCurrent2, 1) ||
                    isMinNumber(currentPd2n2Branch1, 0) ||
                    isMinNumber(currentPd2n2Branch2, 1) ||
                    isMinNumber(currentPd2n2Branch3, 1)

            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        } else if (monitor.branch_type == 89) {
            if (totalCurrent2 == -1 ||
                    currentPd2n2Branch1 == -1 ||
                    currentPd2n2Branch2 == -1 ||
                    currentPd2n2Branch3 == -1 ||
                    currentPd2n2Branch4 == -1 ||
                    currentPd2n2Branch5 == -1 ||
                    currentPd2n2Branch6 == -1


            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
            if (isMinNumber(totalCurrent2, 1) ||
                    isMinNumber(currentPd2n2Branch1, 0) ||
                    isMinNumber(currentPd2n2Branch2, 1) ||
                    isMinNumber(currentPd2n2Branch3, 1) ||
                    isMinNumber(currentPd2n2Branch4, 1) ||
                    isMinNumber(currentPd2n2Branch5, 1) ||
                    isMinNumber(currentPd2n2Branch6, 1)
            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        } else if (monitor.branch_type == 90) {
            if (totalCurrent2 == -1 ||
                    currentPd2n2Branch1 == -1 ||
                    currentPd2n2Branch2 == -1 ||
                    currentPd2n2Branch3 == -1 ||
                    currentPd2n2Branch4 == -1 ||
                    currentPd2n2Branch5 == -1 ||
                    currentPd2n2Branch6 == -1 ||
                    currentPd2n2Branch7 == -1 ||
                    currentPd2n2Branch8 == -1 ||
                    currentPd2n2Branch9 == -1


            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            if (isMinNumber(totalCurrent2, 1) ||
                    isMinNumber(currentPd2n2Branch1, 0) ||
                    isMinNumber(currentPd2n2Branch2, 1) ||
                    isMinNumber(currentPd2n2Branch3, 1) ||
                    isMinNumber(currentPd2n2Branch4, 1) ||
                    isMinNumber(currentPd2n2Branch5, 1) ||
                    isMinNumber(currentPd2n2Branch6, 1) ||
                    isMinNumber(currentPd2n2Branch7, 1) ||
                    isMinNumber(currentPd2n2Branch8, 1) ||
                    isMinNumber(currentPd2n2Branch9, 1)
            ) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        }


        Map<String, Integer> param = new HashMap<>();
        param.put("electric", totalCurrent2);
        param.put("electric1", currentPd2n2Branch1);
        param.put("electric2", currentPd2n2Branch2);
        param.put("electric3", currentPd2n2Branch3);
        param.put("electric4", currentPd2n2Branch4);
        param.put("electric5", currentPd2n2Branch5);
        param.put("electric6", currentPd2n2Branch6);
        param.put("electric7", currentPd2n2Branch7);
        param.put("electric8", currentPd2n2Branch8);
        param.put("electric9", currentPd2n2Branch9);
        setThresholdMap(param);

    }

    /**
     * For 87 one temperature counts; other branches need all four. The limits are current at least
     * 0, over-voltage 242, under-voltage 100 and each temperature 46, and 87's temperature is also
     * capped at 75.
     */
    private void conmitinteLligentDistribution() {
        int electric = stringConverInt(mEt_intelligent_distribution_electric_current.getText().toString());
        int voltHigh = stringConverInt(mEt_intelligent_distribution_overvoltage.getText().toString());
        int voltLow = stringConverInt(mEt_intelligent_distribution_undervoltage.getText().toString());
        int tempA = stringConverInt(mEt_intelligent_distribution_temperature.getText().toString());
        int tempB = stringConverInt(mEt_intelligent_distribution_temperature2.getText().toString());
        int tempC = stringConverInt(mEt_intelligent_distribution_temperature3.getText().toString());
        int tempD = stringConverInt(mEt_intelligent_distribution_temperature4.getText().toString());

        HashMap<String, Integer> map = new HashMap<>();
        if (monitor.branch_type == 87) {
            // 型号为87的智能配电温感数量为1，所以四个温度只判断一个
            if (electric == -1 || voltHigh == -1 || voltLow == -1 || compareMinAndMax(46, 75, tempA)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        } else {
            if (electric == -1 || voltHigh == -1 || voltLow == -1 || tempA == -1
                    || tempB == -1 || tempC == -1 || tempD == -1) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        }

        if (monitor.branch_type == 87) {
            if (isMinNumber(electric, 0) || isMinNumber(voltHigh, 242) ||
                    isMinNumber(voltLow, 100) || isMinNumber(tempA, 46)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        } else {
            if (isMinNumber(electric, 0) || isMinNumber(voltHigh, 242) ||
                    isMinNumber(voltLow, 100) || isMinNumber(tempA, 46) ||
                    isMinNumber(tempB, 46) || isMinNumber(tempC, 46) || isMinNumber(tempD, 46)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        }
        map.put("electric", electric);
        map.put("volt_high", voltHigh);
        map.put("volt_low", voltLow);
        map.put("temp1", tempA);
        if (monitor.branch_type != 87) {
            map.put("temp2", tempB);
            map.put("temp3", tempC);
            map.put("temp4", tempD);
        }
        setThresholdMap(map);
    }

    /**
     * Every value is checked against both bounds; an empty field (-1) fails because every lower
     * bound is positive. Over-voltage 250 passes 242..600, while under-voltage 190 fails 100..187.
     */
    private void tB2n0() {//TB2n0型号为94
        int tempA = stringConverInt(mEt_current_tb2n0_branch1.getText().toString());
        int tempout = stringConverInt(mEt_current_tb2n0_branch2.getText().toString());
        int electric = stringConverInt(mEt_current_bt2n0_branch3.getText().toString());
        int volHigh = stringConverInt(mEt_current_bt2n0_branch4.getText().toString());
        int volLow = stringConverInt(mEt_current_bt2n0_branch5.getText().toString());
        int leakage = stringConverInt(mEt_current_bt2n0_branch6.getText().toString());

        HashMap<String, Integer> map = new HashMap<>();
        if (monitor.branch_type == 94) {
            if (compareMinAndMax(45, 75, tempA) || compareMinAndMax(45, 75, tempout) ||
                    compareMinAndMax(1, 63, electric) || compareMinAndMax(242, 600, volHigh)
                    || compareMinAndMax(100, 187, volLow) || compareMinAndMax(30, 1000, leakage)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
            map.put("tempaccA", tempA);
            map.put("tempaccout", tempout);
            map.put("electric", electric);
            map.put("volt_low", volLow);
            map.put("volt_high", volHigh);
            map.put("leakage", leakage);
            setThresholdMap(map);
        }
    }

    /**
     * 78, 79 and 80 send 6, 9 and 12 values. data1..3 are the currents and data4 onward the rd
     * fields a..i in order; each value sent must be non-empty and at least 1.
     */
    private void submitSmartTerminal() {
        int rd_a = stringConverInt(mEt_access_rd_a.getText().toString());
        int rd_b = stringConverInt(mEt_access_rd_b.getText().toString());
        int rd_c = stringConverInt(mEt_access_rd_c.getText().toString());
        int rd_d = stringConverInt(mEt_access_rd_d.getText().toString());
        int rd_e = stringConverInt(mEt_access_rd_e.getText().toString());
        int rd_f = stringConverInt(mEt_access_rd_f.getText().toString());
        int rd_g = stringConverInt(mEt_access_rd_g.getText().toString());
        int rd_h = stringConverInt(mEt_access_rd_h.getText().toString());
        int rd_i = stringConverInt(mEt_access_rd_i.getText().toString());
        int current_a = stringConverInt(mEt_current_a_smart_terminal.getText().toString());
        int current_b = stringConverInt(mEt_current_b_smart_terminal.getText().toString());
        int current_c = stringConverInt(mEt_current_c_smart_terminal.getText().toString());

        HashMap<String, Integer> map = new HashMap<>();
        if (monitor.branch_type == 80) {
            if (rd_a == -1 || rd_b == -1 || rd_c == -1 || rd_d == -1 || rd_e == -1 || rd_f == -1
                    || rd_g == -1 || rd_h == -1 || rd_i == -1 || current_a == -1 || current_b == -1
                    || current_c == -1) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            if (isMinNumber(rd_a, 1) || isMinNumber(rd_b, 1) || isMinNumber(rd_c, 1) ||
                    isMinNumber(rd_d, 1) || isMinNumber(rd_e, 1) || isMinNumber(rd_f, 1) ||
                    isMinNumber(rd_g, 1) || isMinNumber(rd_h, 1) || isMinNumber(rd_i, 1) ||
                    isMinNumber(current_a, 1) || isMinNumber(current_b, 1) || isMinNumber(current_c, 1)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
            map.put("data1", current_a);
            map.put("data2", current_b);
            map.put("data3", current_c);
            map.put("data4", rd_a);
            map.put("data5", rd_b);
            map.put("data6", rd_c);
            map.put("data7", rd_d);
            map.put("data8", rd_e);
            map.put("data9", rd_f);
            map.put("data10", rd_g);
            map.put("data11", rd_h);
            map.put("data12", rd_i);

        } else if (monitor.branch_type == 79) {
            if (rd_a == -1 || rd_b == -1 || rd_c == -1 || rd_d == -1 || rd_e == -1 || rd_f == -1
                    || current_a == -1 || current_b == -1 || current_c == -1) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            if (isMinNumber(rd_a, 1) || isMinNumber(rd_b, 1) || isMinNumber(rd_c, 1) ||
                    isMinNumber(rd_d, 1) || isMinNumber(rd_e, 1) || isMinNumber(rd_f, 1) ||
                    isMinNumber(current_a, 1) || isMinNumber(current_b, 1) || isMinNumber(current_c, 1)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
            map.put("data1", current_a);
            map.put("data2", current_b);
            map.put("data3", current_c);
            map.put("data4", rd_a);
            map.put("data5", rd_b);
            map.put("data6", rd_c);
            map.put("data7", rd_d);
            map.put("data8", rd_e);
            map.put("data9", rd_f);

        } else if (monitor.branch_type == 78) {
            if (rd_a == -1 || rd_b == -1 || rd_c == -1
                    || current_a == -1 || current_b == -1 || current_c == -1) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }

            if (isMinNumber(rd_a, 1) || isMinNumber(rd_b, 1) || isMinNumber(rd_c, 1) ||
                    isMinNumber(current_a, 1) || isMinNumber(current_b, 1) || isMinNumber(current_c, 1)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
            map.put("data1", current_a);
            map.put("data2", current_b);
            map.put("data3", current_c);
            map.put("data4", rd_a);
            map.put("data5", rd_b);
            map.put("data6", rd_c);

        }

        setThresholdMap(map);
    }


    /**
     * All fourteen values are range-checked, and the lower bound 0 also rejects an empty field
     * (-1). Over-current is limited to 0..655 and the rest to 0..65535. Out fields go to
     * *_trip_data keys and emergency fields to *_warning_data keys.
     */
    private void commitWisdomInfo() {
        int outCurrent = stringConverInt(mEtOverCurrentOut.getText().toString());//出口过流
        int emerCurrent = stringConverInt(mEtOverCurrentEmergency.getText().toString());//应急过流

        int outLeakage = stringConverInt(mEtElectricLeakageOut.getText().toString());//出口漏电
        int emerLeakage = stringConverInt(mEtElectricLeakageEmergency.getText().toString());//应急漏电

        int outOverVoltage = stringConverInt(mEtOverVoltageOut.getText().toString());//出口过压
        int emerOverVoltage = stringConverInt(mEtOverVoltageEmergency.getText().toString());//应急过压

        int outUnderVoltage = stringConverInt(mEtUnderVoltageOut.getText().toString());//出口欠压
        int emerUnderVoltage = stringConverInt(mEtUnderVoltageEmergency.getText().toString());//应急欠压

        int outHighTemperature = stringConverInt(mEtHighTemperatureOut.getText().toString());//出口高温
        int emerHighTemperature = stringConverInt(mEtHighTemperatureEmergency.getText().toString());//应急高温

        int outQuexiang = stringConverInt(mEtQuexiangOut.getText().toString());//出口缺相
        int emerQuexiang = stringConverInt(mEtQuexiangemergency.getText().toString());//应急缺相

        int warningPower = stringConverInt(mEtPowerWarningData.getText().toString());//趋向功率预警值
        int tripPower = stringConverInt(mEtPowerTripData.getText().toString());//趋向功率跳闸

        //设置阈值范围
        if (compareMinAndMax(0, 655, outCurrent) || compareMinAndMax(0, 655, emerCurrent)
                || compareMinAndMax(0, 65535, outLeakage) || compareMinAndMax(0, 65535, emerLeakage)
                || compareMinAndMax(0, 65535, outOverVoltage) || compareMinAndMax(0, 65535, emerOverVoltage)
                || compareMinAndMax(0, 65535, outUnderVoltage) || compareMinAndMax(0, 65535, emerUnderVoltage)
                || compareMinAndMax(0, 65535, outHighTemperature) || compareMinAndMax(0, 65535, emerHighTemperature)
                || compareMinAndMax(0, 65535, outQuexiang) || compareMinAndMax(0, 65535, emerQuexiang)
                || compareMinAndMax(0, 65535, warningPower)
                || compareMinAndMax(0, 65535, tripPower)) {
            ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
            return;
        }

        HashMap<String, Integer> map = new HashMap<>();
        map.put("electric_trip_data", outCurrent);
        map.put("electric_warning_data", emerCurrent);

        map.put("electric_leak_trip_data", outLeakage);
        map.put("electric_leak_warning_data", emerLeakage);

        map.put("volt_high_trip_data", outOverVoltage);
        map.put("volt_high_warning_data", emerOverVoltage);

        map.put("volt_low_trip_data", outUnderVoltage);
        map.put("volt_low_warning_data", emerUnderVoltage);

        map.put("temp_trip_data", outHighTemperature);
        map.put("temp_warning_data", emerHighTemperature);

        map.put("volt_lack_trip_data", outQuexiang);
        map.put("volt_lack_warning_data", emerQuexiang);

        map.put("power_trip_data", tripPower);
        map.put("power_warning_data", warningPower);

        Log.e("MotifyEquipmentInfoA", map.toString());
        setThresholdMap(map);
    }

    /**
     * For 112, temperature 75..99 is checked along with narrower leakage and current ranges; other
     * branches skip temperature. temp1 is sent in both cases, and for other branches it carries
     * whatever temperature holds from an earlier read or submit. Over-voltage 300 passes 253..310,
     * while 320 fails.
     */
    private void commitLeakageProtector() {
        int voltHigh = stringConverInt(mEtVoltHigh.getText().toString());
        int voltLow = stringConverInt(mEtVoltLow.getText().toString());
        int eleLeak = stringConverInt(mEtElectricLeak.getText().toString());
        int electric = stringConverInt(mEtElectric.getText().toString());
        if (monitor.branch_type == 112) {
            temperature = stringConverInt(mEtEmperature.getText().toString());
            if (compareMinAndMax(253, 310, voltHigh) || compareMinAndMax(154, 187, voltLow) || compareMinAndMax(30, 800, eleLeak)
                    || compareMinAndMax(50, 800, electric) || compareMinAndMax(75, 99, temperature)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        } else {
            if (compareMinAndMax(253, 310, voltHigh) || compareMinAndMax(154, 187, voltLow) || compareMinAndMax(30, 1000, eleLeak)
                    || compareMinAndMax(100, 1000, electric)) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        }

        HashMap<String, Integer> map = new HashMap<>();
        map.put("volt_high", voltHigh);
        map.put("volt_low", voltLow);
        map.put("electric_leak", eleLeak);
        map.put("electric", electric);
        map.put("temp1", temperature);
        Log.e("MotifyEquipmentInfoA", map.toString());
        setThresholdMap(map);
    }

    /**
     * Range 54..90, so an empty field (-1) is rejected. The value goes through set126ThresholdMap,
     * which shows the server's message instead of waiting for the device.
     */
    private void commitWenGan126() {
        int temperature = stringConverInt(mEtTemp126.getText().toString());
        int etTemperature = stringConverInt(mEtTemp126.getText().toString());

        if (compareMinAndMax(54, 90, etTemperature)) {
            ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
            return;
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("temp1", temperature);
        Log.e("MotifyEquipmentInfoA", map.toString());
        set126ThresholdMap(map);
    }


    /**
     * Low must be strictly below high: 200 and 300 pass, 300 and 300 are refused. The values go
     * through set127ThresholdMap.
     */
    private void commitPressure127() {
        int low = stringConverInt(etPressLow.getText().toString());
        int high = stringConverInt(etPressHigh.getText().toString());

        if (low >= high) {
            ToastUtil.showToast("高压设置值必须大于低压值");
            return;
        }

        HashMap<String, Integer> map = new HashMap<>();
        map.put("pressure_low", low);
        map.put("pressure_high", high);
        set127ThresholdMap(map);
    }

    private void commitDensity136() {
        int density = stringConverInt(etDensity.getText().toString());
        HashMap<String, Integer> map = new HashMap<>();
        map.put("density_data", density);
        setThresholdMap(map);
    }


    /**
     * Empty text becomes -1, the sentinel every commit method tests for. Otherwise
     * Integer.parseInt is used, which throws NumberFormatException for non-integer text such as
     * "1.5".
     */
    private int stringConverInt(String s) {
        return TextUtils.isEmpty(s) ? -1 : Integer.parseInt(s);
    }

    // 提交高低水位阈值
    private void submitWaterValue() {
        // Both levels must be present and non-negative, and high must be strictly above low; on
        // success the screen closes.
        String s_high_water = et_high_water.getText().toString();
        String s_low_level = et_low_level.getText().toString();
        if (!TextUtils.isEmpty(s_high_water)) {
            int high_water = Integer.parseInt(s_high_water);
            if (!TextUtils.isEmpty(s_low_level)) {
                int low_level = Integer.parseInt(s_low_level);
                if (isMinNumber(high_water, 0) || isMinNumber(low_level, 0)) {
                    ToastUtil.showToast(getString(com.melreza.d3.R.string.presence_of_numerical_cross));
                    return;
                }
                if (high_water <= low_level) {
                    ToastUtil.showToast("高水位报警必须比低水位大报警!");
                    return;
                }
                HttpManager.getInstance().submitWaterLevelValue(new Gson().toJson(new SubmitWaterLevelValue(uid, high_water, low_level)), new StringCallback() {
                    @Override
                    protected String parseNetworkString(String json) {
                        MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {
                            ParserWeb parserWeb = new Gson().fromJson(json, ParserWeb.class);
                            int code = parserWeb.getCode();
                            switch (code) {
                                case 1:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    MotifyEquipmentInfoActivity.this.finish();
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(json);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, json);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }
                });
            } else {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
            }
        } else {
            ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
        }
    }

    // 提交检测阈值
    private void dtuConmit50() {
        // The eleven fields are checked for emptiness in turn, and the first empty one shows
        // data_not_null. Minimums then apply: current 1, over-voltage 201, under-voltage 100,
        // temperature 75, alarm 10.
        String s_current_A = et_flow_dtu_a_50.getText().toString();
        if (!TextUtils.isEmpty(s_current_A)) {
            int current_A = Integer.parseInt(s_current_A);
            String s_current_B = et_flow_dtu_b_50.getText().toString();
            if (!TextUtils.isEmpty(s_current_B)) {
                int current_B = Integer.parseInt(s_current_B);
                String s_current_C = et_flow_dtu_c_50.getText().toString();
                if (!TextUtils.isEmpty(s_current_C)) {
                    int current_C = Integer.parseInt(s_current_C);

                    String s_volt_high_A = et_guoya_dtu_a_50.getText().toString();
                    if (!TextUtils.isEmpty(s_volt_high_A)) {
                        int volt_high_A = Integer.parseInt(s_volt_high_A);
                        String s_volt_high_B = et_guoya_dtu_b_50.getText().toString();
                        if (!TextUtils.isEmpty(s_volt_high_B)) {
                            int volt_high_B = Integer.parseInt(s_volt_high_B);
                            String s_volt_high_C = et_guoya_dtu_c_50.getText().toString();
                            if (!TextUtils.isEmpty(s_volt_high_C)) {
                                int volt_high_C = Integer.parseInt(s_volt_high_C);
                                String s_volt_low_A = et_qianya_dtu_a_50.getText().toString();
                                if (!TextUtils.isEmpty(s_volt_low_A)) {
                                    int volt_low_A = Integer.parseInt(s_volt_low_A);
                                    String s_volt_low_B = et_qianya_dtu_b_50.getText().toString();
                                    if (!TextUtils.isEmpty(s_volt_low_B)) {
                                        int volt_low_B = Integer.parseInt(s_volt_low_B);
                                        String s_volt_low_C = et_qianya_dtu_c_50.getText().toString();
                                        if (!TextUtils.isEmpty(s_volt_low_C)) {
                                            int volt_low_C = Integer.parseInt(s_volt_low_C);
                                            String s_temperature = et_temperature_50.getText().toString();
                                            if (!TextUtils.isEmpty(s_temperature)) {
                                                int temperature = Integer.parseInt(s_temperature);
                                                String s_alarm = et2_gaojing_50.getText().toString();
                                                if (!TextUtils.isEmpty(s_alarm)) {
                                                    int alarm = Integer.parseInt(s_alarm);

                                                    String auto_trip = tv2_equipment_tuokou_50.getText().toString();
                                                    // auto_trip is 1 only for 有.
                                                    int is_trip = auto_trip.equals("有") ? 1 : 0;

                                                    Map<String, Integer> map = new HashMap<>();
                                                    if (isMinNumber(current_A, 1) || isMinNumber(current_B, 1) || isMinNumber(current_C, 1) || isMinNumber(volt_high_A, 201) || isMinNumber(volt_high_B, 201)
                                                            || isMinNumber(volt_high_C, 201) || isMinNumber(volt_low_A, 100) || isMinNumber(volt_low_B, 100) || isMinNumber(volt_low_C, 100) || isMinNumber(temperature, 75) ||
                                                            isMinNumber(alarm, 10)) {
                                                        ToastUtil.showToast(getString(com.melreza.d3.R.string.presence_of_numerical_cross));
                                                        return;
                                                    } else {
                                                        map.put("volt_high_A", volt_high_A);
                                                        map.put("volt_high_B", volt_high_B);
                                                        map.put("volt_high_C", volt_high_C);
                                                        map.put("volt_low_A", volt_low_A);
                                                        map.put("volt_low_B", volt_low_B);
                                                        map.put("volt_low_C", volt_low_C);
                                                        map.put("electric_A", current_A);
                                                        map.put("electric_B", current_B);
                                                        map.put("electric_C", current_C);
                                                        map.put("temp1", temperature);
                                                        map.put("baojing", alarm);
                                                        map.put("auto_trip", is_trip);
                                                        setThresholdMap(map);
                                                    }
                                                } else {
                                                    ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                                                }
                                            } else {
                                                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                                            }
                                        } else {
                                            ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                                        }
                                    } else {
                                        ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                                    }
                                } else {
                                    ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                                }
                            } else {
                                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                            }
                        } else {
                            ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                        }
                    } else {
                        ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                    }
                } else {
                    ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                }
            } else {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
            }
        } else {
            ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
        }
    }

    // 提交检测阈值
    private void dtuConmit(int part) {


        // Values not used by the chosen part stay 0 and are not put into the map.
        int buy_electric_A = 0;
        int buy_electric_B = 0;
        int buy_electric_C = 0;
        int volt_high_A = 0;
        int volt_high_B = 0;
        int volt_high_C = 0;
        int volt_low_A = 0;
        int volt_low_B = 0;
        int volt_low_C = 0;
        int current_A = 0;
        int current_B = 0;
        int current_C = 0;

        // Part 1 needs the three buy_electric values, each at least 1. Other parts need nine
        // values, with minimums of 1 for current, 242 for over-voltage and 100 for under-voltage.
        if (part == 1) {
            String s_buy_electric_A = et_goudian_dtu_a.getText().toString();
            if (TextUtils.isEmpty(s_buy_electric_A)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                buy_electric_A = Integer.parseInt(s_buy_electric_A);
            }

            String s_buy_electric_B = et_goudian_dtu_b.getText().toString();
            if (TextUtils.isEmpty(s_buy_electric_B)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                buy_electric_B = Integer.parseInt(s_buy_electric_B);
            }

            String s_buy_electric_C = et_goudian_dtu_c.getText().toString();
            if (TextUtils.isEmpty(s_buy_electric_C)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                buy_electric_C = Integer.parseInt(s_buy_electric_C);
            }
        } else {
            String s_current_A = et_flow_dtu_a.getText().toString();
            if (TextUtils.isEmpty(s_current_A)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                current_A = Integer.parseInt(s_current_A);
            }
            String s_current_B = et_flow_dtu_b.getText().toString();
            if (TextUtils.isEmpty(s_current_B)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                current_B = Integer.parseInt(s_current_B);
            }
            String s_current_C = et_flow_dtu_c.getText().toString();
            if (TextUtils.isEmpty(s_current_C)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                current_C = Integer.parseInt(s_current_C);
            }

            String s_volt_high_A = et_guoya_dtu_a.getText().toString();
            if (TextUtils.isEmpty(s_volt_high_A)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                volt_high_A = Integer.parseInt(s_volt_high_A);
            }
            String s_volt_high_B = et_guoya_dtu_b.getText().toString();
            if (TextUtils.isEmpty(s_volt_high_B)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                volt_high_B = Integer.parseInt(s_volt_high_B);
            }

            String s_volt_high_C = et_guoya_dtu_c.getText().toString();
            if (TextUtils.isEmpty(s_volt_high_C)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                volt_high_C = Integer.parseInt(s_volt_high_C);
            }

            String s_volt_low_A = et_qianya_dtu_a.getText().toString();
            if (TextUtils.isEmpty(s_volt_low_A)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                volt_low_A = Integer.parseInt(s_volt_low_A);
            }
            String s_volt_low_B = et_qianya_dtu_b.getText().toString();
            if (TextUtils.isEmpty(s_volt_low_B)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                volt_low_B = Integer.parseInt(s_volt_low_B);
            }

            String s_volt_low_C = et_qianya_dtu_c.getText().toString();
            if (TextUtils.isEmpty(s_volt_low_C)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.data_not_null));
                return;
                // 阈值是否为空
            } else {
                volt_low_C = Integer.parseInt(s_volt_low_C);
            }
        }
        Map<String, Integer> map = new HashMap<>();
        if (part == 1) {
            if (isMinNumber(buy_electric_A, 1) || isMinNumber(buy_electric_B, 1) || isMinNumber(buy_electric_C, 1)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.presence_of_numerical_cross));
                return;
            } else {
                map.put("buy_electric_A", buy_electric_A);
                map.put("buy_electric_B", buy_electric_B);
                map.put("buy_electric_C", buy_electric_C);
            }
        } else {
            if (isMinNumber(current_A, 1) || isMinNumber(current_B, 1) || isMinNumber(current_C, 1) || isMinNumber(volt_high_A, 242) || isMinNumber(volt_high_B, 242)
                    || isMinNumber(volt_high_C, 242) || isMinNumber(volt_low_A, 100) || isMinNumber(volt_low_B, 100) || isMinNumber(volt_low_C, 100)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.presence_of_numerical_cross));
                return;
            } else {
                map.put("volt_high_A", volt_high_A);
                map.put("volt_high_B", volt_high_B);
                map.put("volt_high_C", volt_high_C);
                map.put("volt_low_A", volt_low_A);
                map.put("volt_low_B", volt_low_B);
                map.put("volt_low_C", volt_low_C);
                map.put("electric_A", current_A);
                map.put("electric_B", current_B);
                map.put("electric_C", current_C);
            }
        }
        // part is also sent inside the map.
        map.put("part", part);
        setThresholdMap(map, part);
    }

    /**
     * Toggles the profile fields, their rows, the radio buttons and the photo grid. The adapter
     * flag and refresh make the grid redraw with the new flag.
     */
    private void infoSetEnabled(boolean b) { //设置设备信息是否能修改
        rl_emp_info.setEnabled(b);
        rl_emp_info.setClickable(b);
        etEquipmentCoordinates.setEnabled(b);
        etEquipmentName.setEnabled(b);
        etEquipmentPhone.setEnabled(b);
        etEquipmentAddress.setEnabled(b);
        etEquipmentCoordinates.setClickable(b);
        etEquipmentName.setClickable(b);
        etEquipmentPhone.setClickable(b);
        ll_equipment_tuokou.setEnabled(b);
        ll_equipment_type.setEnabled(b);
        ll_coordinates.setEnabled(b);
        ll_equipment_remarks.setEnabled(b);
        rbWeijie.setEnabled(b);
        rbWeijie.setEnabled(b);
        rbYijie.setEnabled(b);
        rbYijie.setEnabled(b);
        ll_equipment_tuokou.setClickable(b);
        ll_equipment_type.setClickable(b);
        ll_coordinates.setClickable(b);
        ll_equipment_remarks.setClickable(b);

        mAdapter.setFlag(b);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds ten "1"/"0" strings in switch order 01..10; index i matches the temps_state index i
     * that setThresholdEnable reads.
     */
    private void comitThreshold() {

        ArrayList<String> stringArrayList = new ArrayList<>();

        stringArrayList.add(switch_temperature01.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch02*/
        stringArrayList.add(switch_temperature02.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch03*/
        stringArrayList.add(switch_temperature03.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch04*/
        stringArrayList.add(switch_temperature04.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch05*/
        stringArrayList.add(switch_temperature05.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch06*/
        stringArrayList.add(switch_temperature06.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch07*/
        stringArrayList.add(switch_temperature07.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch08*/
        stringArrayList.add(switch_temperature08.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch09*/
        stringArrayList.add(switch_temperature09.isChecked() ? String.valueOf(1) : String.valueOf(0));
        /*switch switch10*/
        stringArrayList.add(switch_temperature10.isChecked() ? String.valueOf(1) : String.valueOf(0));

        HttpManager.getInstance().postTips(new Gson().toJson(new SetTipsEntity(uid, stringArrayList)), new StringCallback() {
            @Override
            protected String parseNetworkString(String json) {

                MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {

                    ParserWeb parserWeb = new Gson().fromJson(json, ParserWeb.class);
                    int code = parserWeb.getCode();
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(parserWeb.getMessage());
                            // The map values change only after the server accepts, so tv_switch2
                            // restores exactly what was last confirmed.
                            switchHashMap.put(switch_temperature01, switch_temperature01.isChecked());
                            switchHashMap.put(switch_temperature02, switch_temperature02.isChecked());
                            switchHashMap.put(switch_temperature03, switch_temperature03.isChecked());
                            switchHashMap.put(switch_temperature04, switch_temperature04.isChecked());
                            switchHashMap.put(switch_temperature05, switch_temperature05.isChecked());
                            switchHashMap.put(switch_temperature06, switch_temperature06.isChecked());
                            switchHashMap.put(switch_temperature07, switch_temperature07.isChecked());
                            switchHashMap.put(switch_temperature08, switch_temperature08.isChecked());
                            switchHashMap.put(switch_temperature09, switch_temperature09.isChecked());
                            switchHashMap.put(switch_temperature10, switch_temperature10.isChecked());
                            EventBus.getDefault().post(EventType.REFRESH_FACILITY_PARTICULAR_ACTIVITY); //通知刷新数据
                            break;
                        case 0:
                            ToastUtil.showFailMessage(json);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, json);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }


    /**
     * Reads the ten branch 22 temperatures into temp1..temp10, each of which must be at least 46.
     * Disabled fields are read like any other.
     */
    private void temperatureConmit() {
        // empty fields fall back to the default threshold of 46
        String strTemperature1 = et_set_temperature01.getText().toString();
        if (TextUtils.isEmpty(strTemperature1)) {
            temperature1 = 46;
        } else {
            temperature1 = Integer.parseInt(strTemperature1);
        }
        String strTemperature2 = et_set_temperature02.getText().toString();
        if (TextUtils.isEmpty(strTemperature2)) {
            temperature2 = 46;
        } else {
            temperature2 = Integer.parseInt(strTemperature2);
        }
        String strTemperature3 = et_set_temperature03.getText().toString();
        if (TextUtils.isEmpty(strTemperature3)) {
            temperature3 = 46;
        } else {
            temperature3 = Integer.parseInt(strTemperature3);
        }
        String strTemperature4 = et_set_temperature04.getText().toString();
        if (TextUtils.isEmpty(strTemperature4)) {
            temperature4 = 46;
        } else {
            temperature4 = Integer.parseInt(strTemperature4);
        }
        String strTemperature5 = et_set_temperature05.getText().toString();
        if (TextUtils.isEmpty(strTemperature5)) {
            temperature5 = 46;
        } else {
            temperature5 = Integer.parseInt(strTemperature5);
        }
        String strTemperature6 = et_set_temperature06.getText().toString();
        if (TextUtils.isEmpty(strTemperature6)) {
            temperature6 = 46;
        } else {
            temperature6 = Integer.parseInt(strTemperature6);
        }
        String strTemperature7 = et_set_temperature07.getText().toString();
        if (TextUtils.isEmpty(strTemperature7)) {
            temperature7 = 46;
        } else {
            temperature7 = Integer.parseInt(strTemperature7);
        }
        String strTemperature8 = et_set_temperature08.getText().toString();
        if (TextUtils.isEmpty(strTemperature8)) {
            temperature8 = 46;
        } else {
            temperature8 = Integer.parseInt(strTemperature8);
        }
        String strTemperature9 = et_set_temperature09.getText().toString();
        if (TextUtils.isEmpty(strTemperature9)) {
            temperature9 = 46;
        } else {
            temperature9 = Integer.parseInt(strTemperature9);
        }
        String strTemperature10 = et_set_temperature10.getText().toString();
        if (TextUtils.isEmpty(strTemperature10)) {
            temperature10 = 46;
        } else {
            temperature10 = Integer.parseInt(strTemperature10);
        }

        Map<String, Integer> map = new HashMap<>();
        // A value of 45 in any field refuses the whole submit.
        if (isMinNumber(temperature1, 46) || isMinNumber(temperature2, 46)
                || isMinNumber(temperature3, 46) || isMinNumber(temperature4, 46)
                || isMinNumber(temperature5, 46) || isMinNumber(temperature6, 46)
                || isMinNumber(temperature7, 46) || isMinNumber(temperature8, 46)
                || isMinNumber(temperature9, 46) || isMinNumber(temperature10, 46)) {
            ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
            return;
        }
        map.put("temp1", temperature1);
        map.put("temp2", temperature2);
        map.put("temp3", temperature3);
        map.put("temp4", temperature4);
        map.put("temp5", temperature5);
        map.put("temp6", temperature6);
        map.put("temp7", temperature7);
        map.put("temp8", temperature8);
        map.put("temp9", temperature9);
        map.put("temp10", temperature10);
        setThresholdMap(map);
    }

    /**
     * Branch 30 variant: eight temperatures (each at least 46), current (empty becomes 1000, at
     * least 1), leakage (empty becomes 1, at least 1) and ratio (empty becomes 1).
     */
    private void temperatureConmitx() {
        String strTemperature1 = et_set_temperature01x.getText().toString();
        if (TextUtils.isEmpty(strTemperature1)) {
            temperature1 = 46;
        } else {
            temperature1 = Integer.parseInt(strTemperature1);
        }
        String strTemperature2 = et_set_temperature02x.getText().toString();
        if (TextUtils.isEmpty(strTemperature2)) {
            temperature2 = 46;
        } else {
            temperature2 = Integer.parseInt(strTemperature2);
        }
        String strTemperature3 = et_set_temperature03x.getText().toString();
        if (TextUtils.isEmpty(strTemperature3)) {
            temperature3 = 46;
        } else {
            temperature3 = Integer.parseInt(strTemperature3);
        }
        String strTemperature4 = et_set_temperature04x.getText().toString();
        if (TextUtils.isEmpty(strTemperature4)) {
            temperature4 = 46;
        } else {
            temperature4 = Integer.parseInt(strTemperature4);
        }
        String strTemperature5 = et_set_temperature05x.getText().toString();
        if (TextUtils.isEmpty(strTemperature5)) {
            temperature5 = 46;
        } else {
            temperature5 = Integer.parseInt(strTemperature5);
        }
        String strTemperature6 = et_set_temperature06x.getText().toString();
        if (TextUtils.isEmpty(strTemperature6)) {
            temperature6 = 46;
        } else {
            temperature6 = Integer.parseInt(strTemperature6);
        }
        String strTemperature7 = et_set_temperature07x.getText().toString();
        if (TextUtils.isEmpty(strTemperature7)) {
            temperature7 = 46;
        } else {
            temperature7 = Integer.parseInt(strTemperature7);
        }
        String strTemperature8 = et_set_temperature08x.getText().toString();
        if (TextUtils.isEmpty(strTemperature8)) {
            temperature8 = 46;
        } else {
            temperature8 = Integer.parseInt(strTemperature8);
        }
        String strflow = et_flow3.getText().toString();
        if (TextUtils.isEmpty(strflow)) {
            flow = 1000;
        } else {
            flow = Integer.parseInt(strflow);
        }
        String strelectric_leakage = et_electric_leakage2.getText().toString();
        if (TextUtils.isEmpty(strelectric_leakage)) {
            electric_leakage = 1;
        } else {
            electric_leakage = Integer.parseInt(strelectric_leakage);
        }
        String strbianbi2 = etBianbi2.getText().toString();
        if (TextUtils.isEmpty(strbianbi2)) {
            bianbi = 1;
        } else {
            bianbi = Integer.parseInt(strbianbi2);
        }

        Map<String, Integer> map = new HashMap<>();
        if (isMinNumber(temperature1, 46) || isMinNumber(temperature2, 46)
                || isMinNumber(temperature3, 46) || isMinNumber(temperature4, 46)
                || isMinNumber(temperature5, 46) || isMinNumber(temperature6, 46)
                || isMinNumber(temperature7, 46) || isMinNumber(temperature8, 46)
                || isMinNumber(flow, 1) || isMinNumber(electric_leakage, 1)
        ) {
            ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
            return;
        }
        map.put("temp1", temperature1);
        map.put("temp2", temperature2);
        map.put("temp3", temperature3);
        map.put("temp4", temperature4);
        map.put("temp5", temperature5);
        map.put("temp6", temperature6);
        map.put("temp7", temperature7);
        map.put("temp8", temperature8);
        map.put("electric", flow);
        map.put("electric_leak", electric_leakage);
        // Values above 10 are divided by 100 with integer division, so "500" goes as 5 and "150"
        // as 1; a ratio of 10 or less is sent unchanged.
        map.put("ratio", bianbi > 10 ? (bianbi / 100) : bianbi);

        setThresholdMap(map);
    }


    /**
     * Loads the ten switch states. For each index 0..9 it updates the map, the checkbox and the
     * row look; blank entries are skipped and keep their current state. With isSwich true, message
     * 9 then brings in the switch panel.
     */
    private void setThresholdEnable(boolean isSwich) {
        HttpManager.getInstance().getTips(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                final SetTipsEntity entity = new Gson().fromJson(response, SetTipsEntity.class);

                runOnUiThread(() -> {
                    // 1: success, 0: failure, 3: login expired
                    switch (entity.code) {
                        case 1:
                            List<String> temps = entity.temps_state;
                            // Extra entries in a list longer than ten are parsed and then match no
                            // case; a shorter list leaves the remaining switches as they were.
                            for (int i = 0; i < temps.size(); i++) {
                                if (TextUtils.isEmpty(temps.get(i).trim())) {
                                    continue;
                                }
                                // Any value other than 1 counts as off.
                                int status = Integer.parseInt(temps.get(i).trim());
                                switch (i) {
                                    case 0:
                                        switchHashMap.put(switch_temperature01, (status == 1));
                                        // Setting a checkbox runs its listener, so select-all is
                                        // recomputed after each switch.
                                        switch_temperature01.setChecked(status == 1);
                                        setClickEnableAndClick(switch_temperature01,
                                                rl_set_temperature01, et_set_temperature01, (status == 1));
                                        break;
                                    case 1:
                                        switchHashMap.put(switch_temperature02, (status == 1));
                                        setClickEnableAndClick(switch_temperature02,
                                                rl_set_temperature02, et_set_temperature02, (status == 1));
                                        switch_temperature02.setChecked(status == 1);
                                        break;
                                    case 2:
                                        switchHashMap.put(switch_temperature03, (status == 1));
                                        setClickEnableAndClick(switch_temperature03,
                                                rl_set_temperature03, et_set_temperature03, (status == 1));
                                        switch_temperature03.setChecked(status == 1);
                                        break;
                                    case 3:
                                        switchHashMap.put(switch_temperature04, (status == 1));
                                        setClickEnableAndClick(switch_temperature04,
                                                rl_set_temperature04, et_set_temperature04, (status == 1));
                                        switch_temperature04.setChecked(status == 1);
                                        break;
                                    case 4:
                                        switchHashMap.put(switch_temperature05, (status == 1));
                                        setClickEnableAndClick(switch_temperature05,
                                                rl_set_temperature05, et_set_temperature05, (status == 1));
                                        switch_temperature05.setChecked(status == 1);
                                        break;
                                    case 5:
                                        switchHashMap.put(switch_temperature06, (status == 1));
                                        setClickEnableAndClick(switch_temperature06,
                                                rl_set_temperature06, et_set_temperature06, (status == 1));
                                        switch_temperature06.setChecked(status == 1);
                                        break;
                                    case 6:
                                        switchHashMap.put(switch_temperature07, (status == 1));
                                        setClickEnableAndClick(switch_temperature07,
                                                rl_set_temperature07, et_set_temperature07, (status == 1));
                                        switch_temperature07.setChecked(status == 1);
                                        break;
                                    case 7:
                                        switchHashMap.put(switch_temperature08, (status == 1));
                                        setClickEnableAndClick(switch_temperature08,
                                                rl_set_temperature08, et_set_temperature08, (status == 1));
                                        switch_temperature08.setChecked(status == 1);
                                        break;
                                    case 8:
                                        switchHashMap.put(switch_temperature09, (status == 1));
                                        setClickEnableAndClick(switch_temperature09,
                                                rl_set_temperature09, et_set_temperature09, (status == 1));
                                        switch_temperature09.setChecked(status == 1);
                                        break;

                                    case 9:
                                        switchHashMap.put(switch_temperature10, (status == 1));
                                        setClickEnableAndClick(switch_temperature10,
                                                rl_set_temperature10, et_set_temperature10, (status == 1));
                                        switch_temperature10.setChecked(status == 1);
                                        break;

                                }
                            }
                            if (isSwich) {
                                hanler.sendEmptyMessage(9);
                            }
                            break;
                        case 0:
                            ToastUtil.showFailMessage(response);
                            Log.e("MotifyEquipmentInfoA", "response" + response);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, response);
                            break;

                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
                Log.e("MotifyEquipmentInfoA", "setThresholdEnable onError-->" + e.getMessage());
            }
        });
    }

    /**
     * Greys and disables a row when isCheck is false, and clears the grey and enables it
     * otherwise.
     */
    private void setClickEnableAndClick(CheckBox switchTemperature, RelativeLayout rl_set_temperature, EditText editText, boolean isCheck) {
        rl_set_temperature.setBackgroundColor(!isCheck
                ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        editText.setEnabled(isCheck);
    }

	/**
	 * Sends the four energy strings as data1..data4 only when all four are filled. On code 1 it
	 * opens clearDialog, stamps startClearTime and schedules message 5; the device's confirmation
	 * arrives as SEND_EQUIPMENT_ENERGY with tagCode 3.
	 */
	private void submitEnergyValue() {
		HashMap<String, String> map = new HashMap<String, String>();
		String et_electricity_01String = et_electricity_01.getText().toString();
		String et_electricity_02String = et_electricity_02.getText().toString();
		String et_electricity_03String = et_electricity_03.getText().toString();
		String et_electricity_04String = et_electricity_04.getText().toString();
		if (!TextUtils.isEmpty(et_electricity_01String) && !TextUtils.isEmpty(et_electricity_02String)
				&& !TextUtils.isEmpty(et_electricity_03String) && !TextUtils.isEmpty(et_electricity_04String)) {
			map.put("data1", et_electricity_01String);
			map.put("data2", et_electricity_02String);
			map.put("data3", et_electricity_03String);
			map.put("data4", et_electricity_04String);

			OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/energy-value")
					.addHeader("token", ShareUtils.getLoginDataToken())
					.content(new Gson().toJson(new EnergyEntity(uid, map))).mediaType(Util.getMediaTypeFromJson()).build()
					.execute(new Callback() {
						@Override
						public void onError(Call call, Exception e) {
							Log.e("MotifyEquipmentInfoA", "EEE" + e.toString());
							runOnUiThread(()->ToastUtil.showErrorMessage());
						}

						@Override
						public Object parseNetworkResponse(Response response) throws IOException {
							String responseBodyString = response.body().string();
							runOnUiThread(()->{
								Log.e("MotifyEquipmentInfoA", responseBodyString);
								ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
								int resultCode = parserWeb.getCode();
								switch (resultCode) {
									case 0:
										ToastUtil.showFailMessage(responseBodyString);
										break;
									case 1:
										clearDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
										clearDialog.setCancelable(false);

										clearDialog.setMessage(parserWeb.getMessage());
										clearDialog.show();
										startClearTime = System.currentTimeMillis();
										hanler.sendEmptyMessageDelayed(5, 10 * 1000);
										break;
									case 3:
										DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
										break;
								}
							});
							return null;
						}

						@Override
						public void onResponse(Object o) {
						}
					});
		} else {
			ToastUtil.showToast("请输入电能后提交!");
		}
	}

	/**
	 * 获取电能值
	 */
	private void getEnergyValue() {
		// Message 4 is the timeout; the values arrive as SEND_EQUIPMENT_ENERGY with tagCode 2.
		OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/energy-value")
				.addHeader("token", ShareUtils.getLoginDataToken()).addParams("u_id", uid).build()
				.execute(new Callback() {
					@Override
					public void onError(Call call, Exception e) {
						runOnUiThread(()->ToastUtil.showErrorMessage());
					}

					@Override
					public Object parseNetworkResponse(Response response) throws IOException {
						String responseBodyString = response.body().string();
						runOnUiThread(()->{
							ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
							int resultCode = parserWeb.getCode();
							switch (resultCode) {
								case 0:
									ToastUtil.showFailMessage(responseBodyString);
									break;
								case 1:
									clearDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
									clearDialog.setCancelable(false);

									clearDialog.setMessage(parserWeb.getMessage());
									clearDialog.show();
									startClearTime = System.currentTimeMillis();
									hanler.sendEmptyMessageDelayed(4, 10 * 1000);
									break;
								case 3:
									DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
									break;
							}
						});
						return null;
					}

					@Override
					public void onResponse(Object o) {

					}
				});
	}

	/**
	 * 请求清除电能指令
	 */
	private void clearEnergy() {
		// Message 3 is the timeout; the confirmation arrives as SEND_EQUIPMENT_ENERGY with tagCode
		// 1 and is handled by clearInfo.
		OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/clear-energy")
				.addHeader("token", ShareUtils.getLoginDataToken()).addParams("u_id", uid).build()
				.execute(new Callback() {
					@Override
					public void onError(Call call, Exception e) {
						runOnUiThread(()->ToastUtil.showErrorMessage());
					}

					@Override
					public Object parseNetworkResponse(Response response) throws IOException {
						String responseBodyString = response.body().string();
						runOnUiThread(()->{
							ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
							int resultCode = parserWeb.getCode();
							switch (resultCode) {
								case 0:
									ToastUtil.showFailMessage(responseBodyString);
									break;
								case 1:
									clearDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
									clearDialog.setCancelable(false);

									clearDialog.setMessage(parserWeb.getMessage());
									clearDialog.show();
									startClearTime = System.currentTimeMillis();
									hanler.sendEmptyMessageDelayed(3, 10 * 1000);
									break;
								case 3:
									DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
									break;
							}
						});
						return null;
					}

					@Override
					public void onResponse(Object o) {

					}
				});
	}

	/**
	 * 报警阀值提交
	 */
	private void warningConmit() {
		// Empty fields take defaults before the minimum checks: leakage 100, over-voltage 242,
		// under-voltage 187, current 1000, temperatures 45 and ratio 1. Because 100 is below 300
		// and 45 below 46, an empty leakage or temperature field still fails.
		String et_electric_leakageString = et_electric_leakage.getText().toString();
		if (TextUtils.isEmpty(et_electric_leakageString)) {
			electric_leakage = 100;
		} else {
			electric_leakage = Integer.parseInt(et_electric_leakageString);
		}
		String et_overvoltageString = et_overvoltage.getText().toString();
		if (TextUtils.isEmpty(et_overvoltageString)) {
			overvoltage = 242;
		} else {
			overvoltage = Integer.parseInt(et_overvoltageString);
		}
		String et_undervoltageString = et_undervoltage.getText().toString();
		if (TextUtils.isEmpty(et_undervoltageString)) {
			undervoltage = 187;
		} else {
			undervoltage = Integer.parseInt(et_undervoltageString);
		}
		String et_flowString = et_flow.getText().toString();
		if (TextUtils.isEmpty(et_flowString)) {
			flow = 1000;
		} else {
			flow = Integer.parseInt(et_flowString);
		}
		String et_temperatureString = et_temperature.getText().toString();
		if (TextUtils.isEmpty(et_temperatureString)) {
			temperature = 45;
		} else {
			temperature = Integer.parseInt(et_temperatureString);
		}
		String et_temperature2String = et_temperature2.getText().toString();
		if (TextUtils.isEmpty(et_temperature2String)) {
			temperature2 = 45;
		} else {
			temperature2 = Integer.parseInt(et_temperature2String);
		}
		String et_temperature3String = et_temperature3.getText().toString();
		if (TextUtils.isEmpty(et_temperature3String)) {
			temperature3 = 45;
		} else {
			temperature3 = Integer.parseInt(et_temperature3String);
		}
		String et_temperature4String = et_temperature4.getText().toString();
		if (TextUtils.isEmpty(et_temperature4String)) {
			temperature4 = 45;
		} else {
			temperature4 = Integer.parseInt(et_temperature4String);
		}
		String etBianbiString = etBianbi.getText().toString();
		if (TextUtils.isEmpty(etBianbiString)) {
			bianbi = 1;
		} else {
			bianbi = Integer.parseInt(etBianbiString);
		}



		HashMap<String, Integer> map = new HashMap<String, Integer>();

		if (!isMinNumber(electric_leakage, 300) && !isMinNumber(overvoltage, 242)
				&& !isMinNumber(undervoltage, 100) && !isMinNumber(flow, 0) && !isMinNumber(temperature, 46)
				&& !isMinNumber(temperature2, 46) && !isMinNumber(temperature3, 46) && !isMinNumber(temperature4, 46)) {
			map.put("volt_high", overvoltage);
			map.put("volt_low", undervoltage);
			map.put("temp1", temperature);
			map.put("temp2", temperature2);
			map.put("temp3", temperature3);
			map.put("temp4", temperature4);
			map.put("electric", flow);
			map.put("electric_leak", electric_leakage);
			// Same ratio conversion as temperatureConmitx, so "300" goes as 3.
			map.put("ratio", bianbi > 10 ? bianbi / 100 : bianbi);
			setThresholdMap(map);

		} else {
			ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
		}
	}
	/**
	 * Fault-arc submit with defaults 242, 187, 63 and 45, and minimums of 246 for over-voltage,
	 * 100 for under-voltage, 0 for current and 45 for temperature. An empty over-voltage field
	 * therefore fails. It uses its own failure toast text.
	 */
	private void warningConmit2() {
		String et_overvoltageString = et_overvoltage2.getText().toString();
		if (TextUtils.isEmpty(et_overvoltageString)) {
			overvoltage = 242;
		} else {
			overvoltage = Integer.parseInt(et_overvoltageString);
		}
		String et_undervoltageString = et_undervoltage2.getText().toString();
		if (TextUtils.isEmpty(et_undervoltageString)) {
			undervoltage = 187;
		} else {
			undervoltage = Integer.parseInt(et_undervoltageString);
		}
		String et_flowString = et_flow2.getText().toString();
		if (TextUtils.isEmpty(et_flowString)) {
			flow = 63;
		} else {
			flow = Integer.parseInt(et_flowString);
		}
		String et_temperatureString = et2_temperature.getText().toString();
		if (TextUtils.isEmpty(et_temperatureString)) {
			temperature = 45;
		} else {
			temperature = Integer.parseInt(et_temperatureString);
		}

		int auto_trip;
		if(tv2_equipment_tuokou.getText().toString().equals("有")){
			auto_trip = 1;
		}else {
			auto_trip = 0;
		}


		HashMap<String, Integer> map = new HashMap<String, Integer>();

		if (!isMinNumber(overvoltage, 246)
				&& !isMinNumber(undervoltage, 100) && !isMinNumber(flow, 0) && !isMinNumber(temperature, 45)) {
			map.put("volt_high", overvoltage);
			map.put("volt_low", undervoltage);
			map.put("electric", flow);
			map.put("temp1", temperature);
			map.put("auto_trip", auto_trip);
			// baojing and yujing are the values from the last setThreshold2 reply, or 0 if there
			// was none.
			map.put("baojing", baojingInteger);
			map.put("yujing", yujingInteger);
			setThresholdMap(map);

		} else {
			ToastUtil.showToast("阀值设置不正确!");
		}
	}
	/**
	 * -1 means no part.
	 */
	private void setThresholdMap(Map<String, Integer> map) {
		setThresholdMap(map,-1);
	}

	/**
	 * 设置阀值
	 */
	private void setThresholdMap(Map<String, Integer> map, final int type) {
		// Posts uid and the map. Code 1 means the server relayed it; the device's confirmation
		// arrives as SNED_MODIFY_THRESHOLD and must come within 10 s, or message 2 reports a
		// failure.
		ThresholdEntity thresholdEntity = new ThresholdEntity(uid, map);

		OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/threshold")
				.addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
				.content(new Gson().toJson(thresholdEntity)).build().execute(new Callback() {

			@Override
			public void onError(Call call, Exception e) {
				Log.e("MotifyEquipmentInfoA", e.toString());
				runOnUiThread(()->ToastUtil.showErrorMessage());
			}

			@Override
			public Object parseNetworkResponse(Response response) throws IOException {
				String responseBodyString = response.body().string();
				ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
				// A body that parses to null stops with an IOException before any UI change.
				if (parserWeb == null) {
					throw new IOException("Empty response body");
				}
				runOnUiThread(()->{
					int resultCode = parserWeb.getCode();
					switch (resultCode) {
						case 0:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 1:
							modifyDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
							modifyDialog.setCancelable(false);

							modifyDialog.setMessage(parserWeb.getMessage());
							modifyDialog.show();
							startModifyTime = System.currentTimeMillis();
							hanler.sendEmptyMessageDelayed(2, 10 * 1000);
							// Re-arms the read timeouts that setThreshold and setThreshold2
							// switched off.
							isObtain = true;
							break;
						case 3:
							DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
							break;
					}
				});
				return null;
			}

			@Override
			public void onResponse(Object o) {

			}
		});

	}

	/**
	 * 设置阀值
	 */
	private void set127ThresholdMap(Map<String, Integer> map) {
		// Same request as setThresholdMap, but code 1 reports success at once; no dialog is opened
		// and no device confirmation is awaited.
		ThresholdEntity thresholdEntity = new ThresholdEntity(uid, map);

		OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/threshold")
				.addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
				.content(new Gson().toJson(thresholdEntity)).build().execute(new StringCallback() {

			@Override
			public void onError(Request request, Exception e) {
				Log.e("MotifyEquipmentInfoA", e.toString());
				runOnUiThread(()->ToastUtil.showErrorMessage());
			}

			@Override
			protected String parseNetworkString(String responseBodyString) {
				LogUtils.d(responseBodyString);
				ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
				if (parserWeb == null) {
					// A null parse throws JsonParseException from the parse step.
					throw new JsonParseException("Empty response body");
				}
				runOnUiThread(()->{
					int resultCode = parserWeb.getCode();
					switch (resultCode) {
						case 0:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 1:
							ToastUtil.showToast("修改成功");
							break;
						case 3:
							DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
							break;
					}
				});
				return null;
			}

		});

	}

	/**
	 * 设置阀值
	 */
	private void set126ThresholdMap(Map<String, Integer> map) {
		// Shows the server's message for both code 0 and code 1; no device confirmation is
		// awaited.
		ThresholdEntity thresholdEntity = new ThresholdEntity(uid, map);

		OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/threshold")
				.addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
				.content(new Gson().toJson(thresholdEntity)).build().execute(new Callback() {
			@Override
			public void onError(Call call, Exception e) {
				Log.e("MotifyEquipmentInfoA", e.toString());
				runOnUiThread(()->ToastUtil.showErrorMessage());
			}

			@Override
			public Object parseNetworkResponse(Response response) throws IOException {
				String responseBodyString = response.body().string();
				ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
				if (parserWeb == null) {
					throw new IOException("Empty response body");
				}
				runOnUiThread(()->{
					int resultCode = parserWeb.getCode();
					switch (resultCode) {
						case 0:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 1:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 3:
							DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
							break;
					}
				});
				return null;
			}

			@Override
			public void onResponse(Object o) {

			}
		});

	}


	/**
	 * Fetches the branch type list for this uid; the callback runs on the UI thread, and only for
	 * code 1.
	 */
	private void getBranchType(final HttpCallBack call) {
		OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("https://api.example/api/v3650/branch-type")
				.addHeader("token", ShareUtils.getLoginDataToken()).addParams("u_id", uid).build()
				.execute(new Callback() {
					@Override
					public void onError(Call requestCall, Exception e) {
						runOnUiThread(()->ToastUtil.showErrorMessage());
					}

					@Override
					public Object parseNetworkResponse(Response response) throws IOException {
						String responseBodyString = response.body().string();
						runOnUiThread(()->{

							BranchType branchType=new Gson().fromJson(responseBodyString,BranchType.class);
							int resultCode = branchType.code;
							switch (resultCode) {
								case 0:
									ToastUtil.showFailMessage(responseBodyString);
									break;
								case 1:
									call.call(branchType);
									break;

								case 3:
									DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
									break;
							}
						});
						return null;
					}

					@Override
					public void onResponse(Object o) {

					}
				});
	}

    /**
     * Receives the parsed branch type reply on the UI thread.
     */
    public interface HttpCallBack {
        void call(BranchType branchType);
    }

    /**
     * Needs non-empty coordinates and name. The coordinate text must split on a comma into two
     * non-empty parts, so "30.1,120.2" passes while "30.1" fails with 坐标不正确.
     */
    private void equipmentInfoCommit() {
        String address = etEquipmentAddress.getText().toString().trim();
        String coordinates = etEquipmentCoordinates.getText().toString().trim();
        String name = etEquipmentName.getText().toString().trim();
        String phone = etEquipmentPhone.getText().toString().trim();
        String remarks = tv_equipment_remarks.getText().toString().trim();
        // Sends listPhoto, the remote URLs, not the shown paths.
        ArrayList<String> listPhoto = mAdapter.getListPhoto();
        if (!TextUtils.isEmpty(coordinates) && !TextUtils.isEmpty(name)) {
            String latitude;
            String longitude;
            try {
                // coordinates are shown as "latitude,longitude"; the names below are swapped, and
                // so are the constructor's arguments, which puts each part back in its place
                String[] split = coordinates.split(",");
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
            // not_connect_volt keeps the entity's default unless the voltage row is shown.
            if (ll_equipment_dyxh.getVisibility() == View.VISIBLE) {
                entity.not_connect_volt = rg_dianya_signal.getCheckedRadioButtonId() == R.id.rb_yijie ? 1 : 0;
            }
            String url = "https://api.example/api/v3650/monitor-gps-set";
            OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url(url)
                    .addHeader("token", ShareUtils.getLoginDataToken()).content(new Gson().toJson(entity))
                    .mediaType(Util.getMediaTypeFromJson()).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String s = response.body().string();
                    runOnUiThread(() -> {
                        PassBean passBean = new Gson().fromJson(s, PassBean.class);
                        switch (passBean.getCode()) {
                            case 1:
                                ToastUtil.showToast("提交成功");
                                // On success the screen closes and two events tell other screens
                                // to refresh.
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

    /**
     * Tears down what onCreate set up: unbinds views, unregisters from EventBus, drops pending
     * timeouts so none fires afterwards, closes netDialog and cancels requests by tag.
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
        OkHttpUtils.getInstance().cancelTag(TAG);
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
     * EventBus calls this on the main thread for each posted EventType, so views can be touched
     * directly.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case SEND_EDIT_REMARKS_DATA:
                String reark =
                        eventType.getObject() != null ? eventType.getObject().toString() : "";
                tv_equipment_remarks.setText(reark);
                break;
            case SEND_EQUIPMENT_ENERGY:
                // tagCode 1 clears the values to 0.0, 2 shows the values read, and 3 shows the
                // values the device confirmed after a submit.
                if (tagCode == 1) {
                    clearInfo();
                } else if (tagCode == 2) {
                    Melreza.Monitor_normal_message_s obj =
                            (Melreza.Monitor_normal_message_s) eventType.getObject();
                    // The payload is cast to Monitor_normal_message_s; events for another device
                    // are dropped.
                    if (!uid.equals(obj.getUId())) return;
                    // replies arriving more than 10 s after the request are ignored
                    long secondsSinceClear = (System.currentTimeMillis() - startClearTime) / 1000;
                    if (secondsSinceClear > 10) return;

                    et_electricity_01.setText(String.valueOf(obj.getData1()));
                    et_electricity_02.setText(String.valueOf(obj.getData2()));
                    et_electricity_03.setText(String.valueOf(obj.getData3()));
                    et_electricity_04.setText(String.valueOf(obj.getData4()));
                    et_electricity_01.setHint("请输入电能");
                    et_electricity_02.setHint("请输入电能");
                    et_electricity_03.setHint("请输入电能");
                    et_electricity_04.setHint("请输入电能");
                    btn_get_all.setText("提交");
                    // After a read the energy button turns to 提交, and message 4 no longer reports
                    // a timeout.
                    isEnergy = false;
                    if (clearDialog != null) clearDialog.dismissWithSuccess();
                } else if (tagCode == 3) {
                    Melreza.Monitor_normal_message_s obj =
                            (Melreza.Monitor_normal_message_s) eventType.getObject();
                    if (!uid.equals(obj.getUId())) return;
                    long secondsSinceClear = (System.currentTimeMillis() - startClearTime) / 1000;
                    if (secondsSinceClear > 10) return;
                    et_electricity_01.setText(String.valueOf(obj.getData1()));
                    et_electricity_02.setText(String.valueOf(obj.getData2()));
                    et_electricity_03.setText(String.valueOf(obj.getData3()));
                    et_electricity_04.setText(String.valueOf(obj.getData4()));
                    if (clearDialog != null) clearDialog.dismissWithSuccess();
                    // Cancels the submit timeout.
                    hanler.removeMessages(5);
                    ToastUtil.showToast("提交成功");
                }
                break;
            case SEND_EQUIPMENT_THRESHOLD:
                Melreza.Monitor_threshold_s monitor_threshold_s =
                        (Melreza.Monitor_threshold_s) eventType.getObject();
                // Routes by branch_type to the filler of the panel built in setEquipmentDetial;
                // any branch not listed goes to setThreshold.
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

                    // Circuit 0 is the main path.
                    if (monitor_threshold_s.getCircuit() == 0) {
                        setDuoHuiLuzhuluThreshold(monitor_threshold_s);
                    } else {
                        setDuoHuiLuZhiluThreshold(monitor_threshold_s);
                    }

                } else if (monitor.branch_type == 136) {
                    setThreshold136(monitor_threshold_s);

                } else {
                    setThreshold(monitor_threshold_s);
                }
                break;
            case SNED_MODIFY_THRESHOLD:
                // Message 2 is removed first; a confirmation more than 10 s late is then ignored.
                long pastTime = (System.currentTimeMillis() - startModifyTime) / 1000;
                hanler.removeMessages(2);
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
                // The map carries the keys latitude, longitude and address.
                HashMap<String, String> map = (HashMap<String, String>) eventType.getObject();

                // rounded to six decimal places
                double latitude =
                        (double) Math.round(Double.parseDouble(map.get("latitude")) * 1000000) / 1000000;
                // Example: 30.1234567 times 1 000 000 is 30123456.7, which rounds to 30123457 and
                // divides back to 30.123457.
                double longitude =
                        (double) Math.round(Double.parseDouble(map.get("longitude")) * 1000000) / 1000000;
                // Written as "latitude,longitude", as the loaded coordinates are shown.
                etEquipmentCoordinates.setText(latitude + "," + longitude);
                String address = map.get("address");
                etEquipmentAddress.setText(address);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the type 50 threshold fields. elapsedSeconds is a shared field that every threshold
     * handler overwrites.
     */
    private void setThreshold50(Melreza.Monitor_threshold_s monitor_threshold_s) {
        if (!uid.equals(monitor_threshold_s.getUId())) return;
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) return;
        // Cancels the type 50 timeout.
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
        // autoTrip 1 shows 有.
        tv2_equipment_tuokou_50.setText(monitor_threshold_s.getAutoTrip() == 1 ? "有" : "无");

        btn_warning_conmit_dtu_50.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    /**
     * Fills the fourteen wisdom fields with the same pairing that commitWisdomInfo sends: trip
     * data into the Out fields, warning data into the Emergency fields and the two power values
     * into the power fields.
     */
    private void setThreshold97(Melreza.Monitor_threshold_s monitor_threshold_s) {
        LogUtils.d(monitor_threshold_s.toString());
        if (!uid.equals(monitor_threshold_s.getUId())) return;
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) return;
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
     * Instead of filling fields, passes five warning values and the uid to the company settings
     * screen.
     */
    private void setCompanyWisdomThreshold(Melreza.Monitor_threshold_s monitor_threshold_s) {
        if (!uid.equals(monitor_threshold_s.getUId())) return;
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) return;
        hanler.removeMessages(19);
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("electric_warning_data", monitor_threshold_s.getElectricWarningData());
        bundle.putInt("volt_high_warning_data", monitor_threshold_s.getVoltHighWarningData());
        bundle.putInt("volt_low_warning_data", monitor_threshold_s.getVoltLowWarningData());
        bundle.putInt("three_phase_voltage_unbalance_data", monitor_threshold_s.getThreePhaseVoltageUnbalanceData());
        bundle.putInt("temp_warning_data", monitor_threshold_s.getTempWarningData());
        bundle.putString("uId", uid);
        ActUtil.toActiviy(this, CompanyWisdomSetEmergencyThresholdActivity.class, bundle);

    }

    /**
     * Opens the main-path threshold screen with the reply's values as strings and the ratio as an
     * int, after cancelling message 1.
     */
    private void setDuoHuiLuzhuluThreshold(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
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
     * Same as the main-path case for a branch path, adding the circuit number.
     */
    private void setDuoHuiLuZhiluThreshold(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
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
        bundle.putInt("circuit", statetemp.getCircuit());
        ActUtil.toActiviy(this, DuoHuiLuZhiLuThresholdActivity.class, bundle);

    }

    // 126的指令回调
    private void setThreshold126(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
            return;
        }
        mEtTemp126.setText(String.valueOf(statetemp.getTemp1()));
        hanler.removeMessages(19);
        btnWenganCommit.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    // 136的指令回调
    private void setThreshold136(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
            return;
        }
        // Density becomes editable only after the device has reported it.
        hanler.removeMessages(19);
        btnDensityCommit.setText("提交");
        etDensity.setText(String.valueOf(statetemp.getDensityData()));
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
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
            return;
        }
        // Cancels message 17. mEtEmperature exists only for 112 and 121, hence its null check.
        hanler.removeMessages(17);
        mEtVoltHigh.setText(String.valueOf(statetemp.getVoltHigh()));
        mEtVoltLow.setText(String.valueOf(statetemp.getVoltLow()));
        mEtElectricLeak.setText(String.valueOf(statetemp.getElectricLeak()));
        if (mEtEmperature != null) {
            mEtEmperature.setText(String.valueOf(statetemp.getTemp1()));
        }
        mEtElectric.setText(String.valueOf(statetemp.getElectric()));

        mMBtnLeakageCommit.setText("提交");
        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    /**
     * Fills the part 1 or the part 2 fields according to the reply's part, cancelling that part's
     * timeout, 12 or 13.
     */
    private void setDtuData(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (statetemp.getPart() == 1) {
            elapsedSeconds = (currentTime - startTime) / 1000;
            if (elapsedSeconds > 10) {
                return;
            }
            hanler.removeMessages(12);
            et_goudian_dtu_a.setText(String.valueOf(statetemp.getBuyElectricA()));
            et_goudian_dtu_b.setText(String.valueOf(statetemp.getBuyElectricB()));
            et_goudian_dtu_c.setText(String.valueOf(statetemp.getBuyElectricC()));
            btn_warning_conmit_dtu.setText("提交");
        } else {
            elapsedSeconds = (currentTime - startTime) / 1000;
            if (elapsedSeconds > 10) {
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

    /**
     * Fills the ten branch 22 temperatures and relabels the button 提交.
     */
    private void setThresholdtemperature(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
            return;
        }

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

    /**
     * Generic filler for the online-monitoring panel; the null checks cover devices for which that
     * stub was not inflated.
     */
    private void setThreshold(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) {
            return;
        }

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


        // The ratio is shown times 100.
        bianbi = statetemp.getRatio();
        if (etBianbi != null) {
            etBianbi.setText(String.valueOf(bianbi * 100));
        }

        // Stops message 1 from clearing the fields just filled.
        isObtain = false;
        if (btn_warning_conmit != null) {
            btn_warning_conmit.setText("提交");
        }

        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
    }

    /**
     * Fault-arc filler. It stores yujing and baojing in fields because warningConmit2 sends those
     * rather than the text.
     */
    private void setThreshold2(Melreza.Monitor_threshold_s statetemp) {
        if (!uid.equals(statetemp.getUId())){
            return;
        }
        elapsedSeconds = (System.currentTimeMillis() - startTime) / (1000);
        if (elapsedSeconds > 10) {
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
        tv2_equipment_tuokou.setText(statetemp.getAutoTrip() == 1 ? "有" : "无");


        // Stops message 10 or 18 from clearing the fields just filled.
        isObtain = false;
        btn_warning_conmit4.setText("提交");

        if (netDialog != null) {
            netDialog.dismissWithSuccess();
        }
        et2_gaojing.setText(String.valueOf(baojingInteger));
        et2_yujing.setText(String.valueOf(yujingInteger));
    }

    /**
     * Runs on the clear confirmation; an event more than 10 s late, or one with no dialog, does
     * nothing. It resets the four values to 0.0 and turns the button to 提交.
     */
    private void clearInfo() {
        if ((System.currentTimeMillis() - startClearTime) / 1000 > 10) {
            return;
        }
        if (clearDialog != null) {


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
            isEnergy = false;

        }
    }

    /**
     * Hands picked photos to the adapter tagged with the request code, for both the camera and the
     * album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // Code REQUEST_CAMERA_CODE returns a single path under "result", which is wrapped in a one-element
            // list so the adapter gets the same type as for REQUEST_LIST_CODE.
            String result = data.getStringExtra("result");
            List<String> takeResults = new ArrayList<>();
            takeResults.add(result);
            mAdapter.setResultPicture(takeResults, ISNavUtil.REQUEST_CAMERA_CODE);
        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // Code REQUEST_LIST_CODE returns a whole list of paths under the same "result" key.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(pathList, ISNavUtil.REQUEST_LIST_CODE);
        }
    }

    /**
     * Called by the adapter. Types 1 and 2 show different chooser dialogs with the same two
     * actions. The album opens only when isValid, with maxSize as the limit, and the results come
     * back in onActivityResult.
     */
    @Override
    public void onAddClick(int type, int maxSize, boolean isValid) {

        if (type == 1) {

            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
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

    /**
     * 查看过能脱扣器
     */
    private void wisdomBreakerTripDataRead() {
        // Code 1 means the request reached the device: it opens netDialog, stamps startTime and
        // schedules message 19. The data arrives as WISDOM_BREAKER_TRIP_DATA_READ, and parse
        // errors are caught and only printed.
        HttpManager.getInstance().wisdomBreakerTripDataRead(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String netResult) {
                LogUtils.d(netResult);
                try {
                    BaseResponse response = GsonUtils.getInstance().fromJson(netResult, BaseResponse.class);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            runOnUiThread(() -> ToastUtil.showToast(response.getMessage()));
                        } else if (response.getCode() == 1) {
                            runOnUiThread(() -> {
                                if (netDialog == null) {
                                    netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                    netDialog.setCancelable(false);
                                }
                                startTime = System.currentTimeMillis();
                                netDialog.setMessage("正在获取阈值...");
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                // 19：等待设备回馈数据超时
                                hanler.sendEmptyMessageDelayed(19, 1000 * 15);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 查看过流脱扣器阈值
     */
    private void wisdomBreakerRetrievalDataRead() {
        // Same flow as the trip read; the data arrives as WISDOM_BREAKER_RETRIEVAL_DATA_READ.
        HttpManager.getInstance().wisdomBreakerRetrievalDataRead(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String netResult) {
                LogUtils.d(netResult);
                try {
                    BaseResponse response = GsonUtils.getInstance().fromJson(netResult, BaseResponse.class);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            runOnUiThread(() -> ToastUtil.showToast(response.getMessage()));
                        } else if (response.getCode() == 1) {
                            runOnUiThread(() -> {
                                if (netDialog == null) {
                                    netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                    netDialog.setCancelable(false);
                                }
                                startTime = System.currentTimeMillis();
                                netDialog.setMessage("正在获取阈值...");
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                hanler.sendEmptyMessageDelayed(19, 1000 * 15);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Checks the 10 s window before the uid. Copies each trip item into a ThresholdBean and opens
     * the trip screen with type 1; an empty list opens nothing and leaves the dialog to time out.
     */
    private void readWisdomCompanyBreaker(EventType event) {
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) return;
        Melreza.TripDataReadSuccess object = (Melreza.TripDataReadSuccess) event.getObject();
        if (object != null && object.getTripItemsCount() > 0) {
            if (!uid.equals(object.getUId())) {
                return;
            }
            List<ThresholdBean> list = new ArrayList<>();
            for (int i = 0; i < object.getTripItemsCount(); i++) {
                ThresholdBean bean = new ThresholdBean();
                bean.setIs_set(object.getTripItems(i).getIsSet());
                bean.setGap_time(object.getTripItems(i).getGapTime());
                bean.setName(object.getTripItems(i).getName());
                list.add(bean);
            }
            hanler.removeMessages(19);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("uId", uid);
            bundle.putSerializable("data", (Serializable) list);
            ActUtil.toActiviy(this, CompanyWisdomSetEmergencyThresholdTripActivity.class, bundle);
        }
    }

    /**
     * Type 2 of the same screen; unlike the trip data, an empty list still opens it.
     */
    private void readRetrievalData(EventType event) {
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (elapsedSeconds > 10) return;
        Melreza.RetrievalDataReadSuccess object = (Melreza.RetrievalDataReadSuccess) event.getObject();

        if (object != null) {
            if (!uid.equals(object.getUId())) {
                return;
            }
            List<ThresholdBean> list = new ArrayList<>();
            for (int i = 0; i < object.getRetrievalItemsCount(); i++) {
                ThresholdBean bean = new ThresholdBean();
                bean.setIs_set(object.getRetrievalItems(i).getIsSet());
                bean.setGap_time(object.getRetrievalItems(i).getGapTime());
                bean.setName(object.getRetrievalItems(i).getName());
                list.add(bean);
            }
            hanler.removeMessages(19);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putSerializable("data", (Serializable) list);
            bundle.putString("uId", uid);
            ActUtil.toActiviy(this, CompanyWisdomSetEmergencyThresholdTripActivity.class, bundle);

        }
    }

    /**
     * 获取任务信息
     */
    private void readWisdomBreakerHardwareTaskData(EventType event) {
        // Closes the dialog before reading the event, then opens the task screen with each time
        // string and switch command; a null payload gives an empty list. Any exception is only
        // printed.
        try {
            elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
            if (elapsedSeconds > 10) return;
            hanler.removeMessages(19);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }
            Melreza.ReadHardwareTaskDataSuccess object = (Melreza.ReadHardwareTaskDataSuccess) event.getObject();
            List<CompanyWisdomTaskBean> list = new ArrayList<>();
            if (object != null) {
                for (int i = 0; i < object.getTaskItemCount(); i++) {
                    CompanyWisdomTaskBean bean=new CompanyWisdomTaskBean();
                    bean.setTime_str(object.getTaskItem(i).getTimeStr());
                    bean.setSwitch_command(object.getTaskItem(i).getSwitchCommand());
                    list.add(bean);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("uId", uid);
            bundle.putSerializable("data", (Serializable) list);
            ActUtil.toActiviy(this,CompanyWisdomTaskActivity.class,bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the uid as a JSON body; the task list arrives as WISDOM_BREAKER_HARDWARE_TASK_READ.
     */
    private void wisdomBreakerHardwareTaskRead() {
        Map<String ,String> map=new HashMap<>();
        map.put("u_id",uid);
        String json=GsonUtils.getInstance().toJson(map);
        LogUtils.d(json);
        HttpManager.getInstance().wisdomBreakerHardwareTaskRead(json, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                try {
                    BaseResponse response = GsonUtils.getInstance().fromJson(s, BaseResponse.class);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            runOnUiThread(() -> ToastUtil.showToast(response.getMessage()));
                        } else if (response.getCode() == 1) {
                            runOnUiThread(() -> {
                                if (netDialog == null) {
                                    netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                    netDialog.setCancelable(false);
                                }
                                startTime = System.currentTimeMillis();
                                netDialog.setMessage("正在获取...");
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                hanler.sendEmptyMessageDelayed(19, 1000 * 15);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });

    }

    /**
     * 多回路在线检测 - 获取支路是否第一次被设置 - 接口
     */
    private void getCircuitBeSet()  {
        // Parses on the network thread and posts only the UI work. circuit_be_set 0 means no paths
        // have been chosen yet and opens the dialog with all paths off; 1 loads the saved choice.
        HttpManager.getInstance().getCircuitBeSet(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("多回路在线检测 - 获取支路是否第一次被设置"+s);
                CommonEntity CommonBean=GsonUtils.getInstance().fromJson(s, CommonEntity.class);
                if (CommonBean.getCode()==1){
                    if (CommonBean.getCircuit_be_set() == 0){
                        runOnUiThread(() -> {
                            showSelectLineDialog(null); //弹出选路框
                        });
                    }else if (CommonBean.getCircuit_be_set() == 1){
                        getCircuitSetDetailList(); //请求支路详情
                    }
                }else{
                    runOnUiThread(()->  ToastUtil.showToast(CommonBean.getMessage()));
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(()->ToastUtil.showErrorMessage());
            }
        });
    }

    /**
     * 多回路在线检测 - 获取回路选择详情列表 - 接口
     */
    private void getCircuitSetDetailList()  {
        // Stores the saved selection, so write_line later opens the dialog with it, and shows only
        // the chosen paths.
        HttpManager.getInstance().getCircuitSetDetailList(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("获取回路在线检测 - 提交支路设置详情："+s);
                CommonEntity CommonBean=GsonUtils.getInstance().fromJson(s, CommonEntity.class);
                runOnUiThread(() -> {
                    if (CommonBean.getCode()==1){
                        //更新回路图
                        duoHuiLuSelectLineList = CommonBean.getCircuit_set_detail_list();
                        setDuoHuiLuViewVisibility(CommonBean.getCircuit_set_detail_list());

                    }else if(CommonBean.getCode()==0){
                        ToastUtil.showToast(CommonBean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(()->{
                    ToastUtil.showErrorMessage2();
                });
            }
        });
    }

    /**
     * 多回路在线检测 - 提交支路设置详情 - 接口
     */
    private void postCircuitSetDetail() {
        // Sends the dialog's current selection. netDialog closes with the server's message on code
        // 0 and with 修改成功 on code 1.
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", uid);
        map.put("circuit_set_detail_list", DuoHuiLuSelectLineDialog.getInstance().getSelectData());
        if (netDialog == null) {
            netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
            netDialog.setCancelable(false);
        }
        netDialog.show();
        String json = GsonUtils.getInstance().toJson(map);
        HttpManager.getInstance().postCircuitSetDetail(json, new StringCallback() {
            @Override
            protected String parseNetworkString(String netResult) {
                runOnUiThread((() -> {
                    LogUtils.d("提交支路设置详情返回结果:" + netResult);
                    BaseResponse BaseResponse = GsonUtils.getInstance().fromJson(netResult, BaseResponse.class);
                    if (BaseResponse.getCode() == 0) {
                        netDialog.dismissWithFailure(BaseResponse.getMessage());
                    } else if (BaseResponse.getCode() == 1) {
                        netDialog.dismissWithSuccess("修改成功");
                    }
                }));
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread((() -> {
                    ToastUtil.showErrorMessage2();
                    netDialog.dismiss();
                }));

            }
        });
    }

    /**
     * 选路
     */
    private void showSelectLineDialog(List<Integer> circuit_set_detail_list) {
        // A null list becomes nine zeros: the main path plus branches 1..8.
        if (circuit_set_detail_list == null) {
                circuit_set_detail_list = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    circuit_set_detail_list.add(0);
                }
        }

        List<SelectRoundDeviceBean> data = new ArrayList<>();
         // Index 0 is labelled 主路 and index i 支路i; a nonzero value marks it selected. [1, 0, 1]
         // gives the main path selected, 支路1 clear and 支路2 selected.
         for (int i = 0; i < circuit_set_detail_list.size(); i++) {
             if (i == 0){
                 if (circuit_set_detail_list.get(i) == 0) {
                     data.add(new SelectRoundDeviceBean(false, "主路"));
                 } else
                     data.add(new SelectRoundDeviceBean(true, "主路"));
             }else{
                 if (circuit_set_detail_list.get(i) == 0) {
                     data.add(new SelectRoundDeviceBean(false, "支路" + i));
                 } else
                     data.add(new SelectRoundDeviceBean(true, "支路" + i));
             }
         }
        DuoHuiLuSelectLineDialog.getInstance().showDialog(MotifyEquipmentInfoActivity.this, data);
        DuoHuiLuSelectLineDialog.getInstance().setOnCommitClickListener(v -> {
            // An empty selection keeps the dialog open with a toast. Otherwise the views update at
            // once, the list is copied into duoHuiLuSelectLineList and then sent.
            if (DuoHuiLuSelectLineDialog.getInstance().getSelectData().size() <= 0) {
                ToastUtil.showToast("请选择线路");
                return;
            }else{
                DuoHuiLuSelectLineDialog.getInstance().dismissDialog();
                setDuoHuiLuViewVisibility(DuoHuiLuSelectLineDialog.getInstance().getSelectData());
                if (duoHuiLuSelectLineList == null) duoHuiLuSelectLineList = new ArrayList<>();
                duoHuiLuSelectLineList.clear();
                duoHuiLuSelectLineList.addAll(DuoHuiLuSelectLineDialog.getInstance().getSelectData());
                postCircuitSetDetail();
            }
        });


    }
    /**
     * 多回路设置回路可见
     */
    private void setDuoHuiLuViewVisibility(List<Integer> data){
        // Index 0 drives the main line and layout, 1..7 a line and a layout each, and 8 only its
        // layout; 0 hides and any other value shows. Entries after index 8 are ignored.
        for (int i=0;i<data.size();i++){
            switch (i){
                case 0:
                    duohuiluzhululine.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhulu_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 1:
                    duohuiluline1.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu1_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 2:
                    duohuiluline2.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu2_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 3:
                    duohuiluline3.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu3_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 4:
                    duohuiluline4.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu4_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 5:
                    duohuiluline5.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu5_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 6:
                    duohuiluline6.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu6_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 7:
                    duohuiluline7.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    duohuiluzhilu7_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 8:
                    duohuiluzhilu8_layout.setVisibility(data.get(i) == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * 比较数字是否超出最小值与最大值的范围
     */
    private boolean compareMinAndMax(int min, int max, int nuber) {
        // True when outside the range; the bounds are inclusive, so with 45..75 both 45 and 75
        // pass and 76 fails.
        return nuber < min || nuber > max;
    }

    /**
     * 比较是否是比最小值小
     */
    private boolean isMinNumber(int nuber, int min) {
        // True when strictly below min, so isMinNumber(46, 46) is false.
        return nuber < min;
    }

    @Override
    public void onInflate(ViewStub stub, View view) {
    }
    /**
     * Holds the activity weakly so delayed timeout messages do not keep a closed screen alive;
     * messages are ignored once the activity is gone or finishing.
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
            switch (msg.what) {
                // Most timeout cases act only while netDialog is showing and isObtain is true,
                // that is, while no reply has filled the panel. They then report the timeout,
                // clear that panel's fields and set its button back to 获取.
                case 1: {//获取数据超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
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
                // A write was not confirmed within 10 s.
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
                // An energy read timed out; isEnergy is false once values have arrived.
                case 4: {//获取超时
                    if (activity.clearDialog != null && activity.clearDialog.isShowing() && activity.isEnergy) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.clearDialog.dismissWithFailure("获取超时!");
                    }
                    break;
                }
                case 5: {//提交超时
                    if (activity.clearDialog != null && activity.clearDialog.isShowing()) {
                        ToastUtil.showToastCenter("提交超时!");
                        activity.clearDialog.dismissWithFailure("提交超时!");
                    }
                    break;
                }
                case 6: {
                    activity.hanler.post(() -> {
                        // The scroll offset is the scroll view's height minus the energy button's
                        // height; posting runs it after the current message.
                        int off = activity.sv_view.getMeasuredHeight() - activity.btn_get_all.getHeight();
                        Log.e("MotifyEquipmentInfoA", "off---" + off);
                        if (off > 0) {
                            activity.sv_view.scrollTo(0, off);
                        }
                    });
                    break;
                }
                case 7: {
                    // Runs setEquipmentDetial on the main thread with the parsed detail.
                    activity.setEquipmentDetial((EquipmentDetial) msg.obj);
                    break;
                }
                case 8: {//获取数据超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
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
                // Shows the switch panel after setThresholdEnable(true) has loaded the states.
                case 9: {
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
                        // The branch 30 fields may be null; the dialog has already been closed
                        // before this check.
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
                        activity.btn_warning_conmitx.setText("获取");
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
                // Clears the branch 94 fields.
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
                // Shared by the wisdom and leakage panels; only their buttons are reset.
                case 17: {//获取超时
                    if (activity.netDialog != null && activity.netDialog.isShowing() && activity.isObtain) {
                        ToastUtil.showToastCenter("获取超时!");
                        activity.netDialog.dismissWithFailure("获取超时!");
                        if (activity.mBtnWisdomCommit != null) activity.mBtnWisdomCommit.setText("获取");
                        if (activity.mMBtnLeakageCommit != null) activity.mMBtnLeakageCommit.setText("获取");
                    }
                    break;
                }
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
                // Used by the company, 126 and breaker reads; it only closes the dialog.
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
}
