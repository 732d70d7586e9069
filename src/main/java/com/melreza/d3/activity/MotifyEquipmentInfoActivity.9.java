package com.melreza.d3.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melreza.d3.R;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.EditRemarksDialog;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTask2Activity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Equipment settings screen. The click routing covers the threshold read/commit buttons,
 * the picker and dialog launchers, and the switch-driven temperature panel.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity
        implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    @Bind(R.id.view_traslation)
    View view_trasiewlation;
    @Bind(R.id.btn_conmit)
    TextView  btn_conmit;
    @Bind(R.id.btn_get_all)
    TextView btn_get_all;
    /**
     * Shared by four action sheets: ll_tuokou_50, ll_pd2n4p_trip, ll_equipment_tuokou and
     * ll2_temperature2. It holds the answer from whichever sheet was used last, not the value of
     * any one field.
     */
    private boolean tuokouBl = false;
    /**
     * Maps each temperature checkbox to its saved checked state, and tv_switch2 writes these
     * states back onto the boxes. It must be non-null before tv_switch2 is clicked.
     */
    private HashMap<CheckBox, Boolean> switchHashMap;
    /**
     * Records the last energy operation started: 1 clear, 2 read, 3 submit. It stays 0 until one
     * of them runs.
     */
    int tagCode = 0;

    /**
     * These views are not bound by annotation. They must be assigned before the clicks that read
     * their labels.
     */
    TextView btn_warning_conmitx, tv_start_off_dtu,btn_warning_conmit_dtu_50, tv2_equipment_tuokou_50, btn_warning_conmit_dtu2, btn_warning_conmit_dtu, tv_start_off, btn_warning_conmit3, btn_warning_conmit, btn_warning_conmit4;
    private ArrayList<String> optionsOne = new ArrayList<>();

    @Nullable
    @Bind(value = {R.id.et_equipment_coordinates})
    TextView etEquipmentCoordinates;
    @Nullable
    @Bind(R.id.tv_equipment_remarks)
    TextView tv_equipment_remarks;
    @Nullable
    @Bind(R.id.tv_equipment_ttuokou)
    TextView tv_equipment_tuokou;

    /**
     * Like the fields above, these are not bound by annotation and must be assigned before their
     * buttons are clicked.
     */
    private TextView btnDensityCommit;
    private TextView btnPressure127Ccommit;
    private TextView btnWenganCommit;
    private TextView btn_intelligent_distribution_warning_conmit;
    private List<Integer> duoHuiLuSelectLineList;
    private TextView mBtnWisdomCommit;
    private TextView mBtn_pd2n4p_open;
    private TextView mBtn_warning_conmit_pd2n2;
    private TextView mBtn_warning_conmit_pd2n4p;
    private TextView mBtn_warning_conmit_smart_terminal;
    private TextView mBtn_warning_conmit_tb2n0;
    private TextView mEt_pd2n4p_trip;
    private TextView mMBtnLeakageCommit;
    private RelativeLayout mRl_pd2n4p_params;
    private String uid;
    TextView tv2_equipment_tuokou;
    OptionsPickerView optionsPickerView;
    OptionsPickerView optionsPickerView2;
    RelativeLayout rl_layout_params;
    RelativeLayout rl_layout_params_dtu;
    RelativeLayout rl_set_threshold;
    RelativeLayout rl_threshold_temperature;
    EditText et_set_temperature01, et_set_temperature02, et_set_temperature03, et_set_temperature04, et_set_temperature05, et_set_temperature06, et_set_temperature07, et_set_temperature08, et_set_temperature09, et_set_temperature10;
    RelativeLayout rl_set_temperature01, rl_set_temperature02, rl_set_temperature03, rl_set_temperature04, rl_set_temperature05, rl_set_temperature06, rl_set_temperature07, rl_set_temperature08, rl_set_temperature09, rl_set_temperature10;
    CheckBox switch_temperature01, switch_temperature02, switch_temperature03, switch_temperature04, switch_temperature05, switch_temperature06, switch_temperature07, switch_temperature08, switch_temperature09, switch_temperature10;

    /**
     * ButterKnife sends clicks from the listed ids to this method. It also overrides
     * View.OnClickListener.onClick, so any view given this activity as its listener lands here
     * too. An id with no matching case does nothing.
     */
    @Override
    @Nullable
    @OnClick(value = {2131297123, 2131296387, 2131297248, 2131296965, 2131297299, 2131297298, 2131297297, 2131297647, 2131297648, 2131296380, 2131296419, 2131296684, 2131296463, 2131296383, 2131296384, 2131296385})
    public void onClick(View view) {
        // The base class runs first, so it sees every click, including the ones the anti-shake
        // check below then drops.
        super.onClick(view);
        // AntiShake.check is keyed by view id, so rapid taps on one button are filtered while a
        // different button still goes through.
        if (AntiShake.check(view.getId())) {   //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.btn_wisdom_commit:
                // The button label doubles as its state. Exact text "获取" reads the thresholds, and
                // any other text commits after confirmation. The comparison is exact, so changing
                // the label string changes which branch runs.
                if(mBtnWisdomCommit.getText().toString().equals("获取")) {
                    getThreshold();
                } else{
                    // The commit is wired to the negative slot, which carries the "确定" label. The
                    // positive slot carries "取消" with an empty handler, so closing the dialog that
                    // way sends nothing. The same pattern repeats for every confirm dialog below.
                    AlertDialog dialog = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        commitWisdomInfo();
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog.show();
                }
                break;

            case R.id.tv_equipment_remarks:
            case R.id.ll_equipment_remarks:
                // The dialog is seeded with the current remarks text.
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
            case R.id.et_bianbi3:
                // The keyboard is hidden first so the picker is not shown behind it. With no
                // focused view there is no window token to hide.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (optionsPickerView2 != null) {
                    // Both pickers share optionsOne, so setPicker runs on every open to show the
                    // list as it is now.
                    optionsPickerView2.setPicker(optionsOne);
                    optionsPickerView2.show();
                }
                break;
            case R.id.et_bianbi:
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // optionsPickerView is not null-checked, so it must exist before et_bianbi can be
                // clicked.
                optionsPickerView.setPicker(optionsOne);
                optionsPickerView.show();

                break;
            case R.id.btn_wisdom_time_task:
                Bundle bundle2 = new Bundle();
                // The time-task screen receives the same uid under the key "uid".
                bundle2.putString("uid", uid);
                ActUtil.toActiviy(MotifyEquipmentInfoActivity.this, WisdomTimeTask2Activity.class, bundle2);
                break;
            case R.id.btn_clear:
                // tagCode is assigned before the call, so it already names this operation while
                // the call runs.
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
            case R.id.btn_company_wisdom_set1:
                // Reads the thresholds directly, with no label check and no confirmation.
                getThreshold();
                break;
            case R.id.ib_saoyisao:
                Bundle bundle3 = new Bundle();
                // UserCard 1 and the device uid are passed to the scanner.
                bundle3.putInt("UserCard", 1);
                bundle3.putString("uid", uid);
                ActUtil.toActiviy(MotifyEquipmentInfoActivity.this, ScanningActivity.class, bundle3);
                break;
            case R.id.ll_coordinates:
            case R.id.et_equipment_coordinates:
                // The current coordinates text is passed under the key "location".
                ActUtil.toActiviy(MotifyEquipmentInfoActivity.this, ModifyLocationAcitvity.class, "location", etEquipmentCoordinates.getText().toString());
                break;
            // The index passed is the only difference between the multi-loop buttons. zhulu sends
            // 0, zhilu sends 1, and zhilu2 through zhilu8 send 2 through 8.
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
                // showSelectLineDialog receives this activity's own line list object.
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
            case R.id.tv_switch4:
                setThresholdEnable(true);
                break;
            case R.id.ll_tuokou_50:
                ActionSheetDialog dialog1 = new ActionSheetDialog(this).builder();
                // The sheet is not cancelable and ignores outside taps, so it only closes through
                // one of its two items. The label and tuokouBl are therefore always set together.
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
                    // The -1 overload is shared by this button,
                    // btn_intelligent_distribution_warning_conmit, pd2n4p and pd2n2.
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
            case R.id.btn_pd2n4p_Open:
                // Same toggle as tv_start_off, keyed on "展开" instead.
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
                // Collapsing resets btn_warning_conmit_dtu2 to "更多". Its next click then opens the
                // self-test dialog again rather than reading or committing.
                tv_start_off_dtu.setVisibility(View.GONE);
                btn_warning_conmit_dtu2.setText("更多");
                rl_layout_params_dtu.setVisibility(View.GONE);
                break;
            case R.id.tv_start_off:
                // "更多" marks the panel as collapsed, so the click opens the self-test dialog. Any
                // other text collapses the panel and restores "更多".
                if (tv_start_off.getText().toString().equals("更多")) {
                    send_Self_Test_Dialog();
                } else {
                    tv_start_off.setText("更多");
                    rl_layout_params.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_switch3:
                // tv_switch3 and tv_switch2 swap the two panels, so only one of them is visible at
                // a time.
                rl_threshold_temperature.setVisibility(View.VISIBLE);
                rl_set_threshold.setVisibility(View.GONE);
                break;
            case R.id.tv_switch2:
                rl_threshold_temperature.setVisibility(View.GONE);
                rl_set_threshold.setVisibility(View.VISIBLE);
                // Saved states are restored before the rows are synced below, because each
                // setClickEnableAndClick call reads isChecked. Reversing the order would sync the
                // rows to the unsaved states. An empty map leaves the boxes as they are.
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

            case R.id.btn_conmit:
                // "编辑" switches the screen into edit mode. The other branch locks the fields and
                // restores the "编辑" label before equipmentInfoCommit runs.
                if (btn_conmit.getText().toString().equals("编辑")) {
                    btn_conmit.setText("提交");
                    view_trasiewlation.setVisibility(View.GONE);
                    infoSetEnabled(true);
                } else {
                    infoSetEnabled(false);
                    btn_conmit.setText("编辑");
                    equipmentInfoCommit();
                    view_trasiewlation.setVisibility(View.VISIBLE);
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
                // Commits directly, without the label check or confirmation dialog used by the
                // other threshold buttons.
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
                    // Index 1 is used for both the read and the commit, just as
                    // btn_warning_conmit_dtu2 uses 2 for both.
                    getThreshold(1);
                } else {
                    AlertDialog dialog10 = new AlertDialog(this).builder().setTitle("请确认阈值正确!").setNegativeButton("确定", v -> {
                        dtuConmit(1);
                    }).setPositiveButton("取消", v -> {

                    });
                    dialog10.show();
                }
                break;
            case R.id.btn_warning_conmit_dtu2:
                if (btn_warning_conmit_dtu2.getText().toString().equals("获取")) {
                    getThreshold(2);
                } else {
                    // This button has three label states. "获取" reads with index 2, "提交" asks for
                    // confirmation and then commits with index 2, and "更多" opens the self-test
                    // dialog. Any other label does nothing.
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


}
