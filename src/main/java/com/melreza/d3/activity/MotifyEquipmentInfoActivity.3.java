package com.melreza.d3.activity;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import com.melreza.d3.R;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.listener.ModifyAddPhotoListener;

/**
 * Holds the input fields for an EquipmentDetial.MonitorEntity. setEdittextSetting gives each
 * numeric field a watcher that clamps or trims what the user types.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener,View.OnClickListener,ModifyAddPhotoListener {


    private EditText etDensity;
    private EditText etPressHigh;
    private EditText etPressLow;
    EditText et_electric_leakage2;
    @Bind(R.id.et_electricity_01)
    EditText et_electricity_01;
    @Bind(R.id.et_electricity_02)
    EditText et_electricity_02;
    @Bind(R.id.et_electricity_03)
    EditText et_electricity_03;
    @Bind(R.id.et_electricity_04)
    EditText et_electricity_04;
    @Nullable
    @Bind(R.id.et_flow)
    EditText et_flow;
    EditText et_flow2;
    EditText et_flow3;
    EditText et_flow_dtu_a;
    EditText et_flow_dtu_a_50;
    EditText et_flow_dtu_b;
    EditText et_flow_dtu_b_50;
    EditText et_flow_dtu_c;
    EditText et_flow_dtu_c_50;
    EditText et_goudian_dtu_a;
    EditText et_goudian_dtu_b;
    EditText et_goudian_dtu_c;
    @Nullable
    @Bind(R.id.et_high_water)
    EditText et_high_water;
    @Nullable
    @Bind(R.id.et_low_level)
    EditText et_low_level;
    private EditText mEt_access_rd_a;
    private EditText mEt_access_rd_b;
    private EditText mEt_access_rd_c;
    private EditText mEt_access_rd_d;
    private EditText mEt_access_rd_e;
    private EditText mEt_access_rd_f;
    private EditText mEt_access_rd_g;
    private EditText mEt_access_rd_h;
    private EditText mEt_access_rd_i;
    private EditText mEt_current_a_smart_terminal;
    private EditText mEt_current_b_smart_terminal;
    private EditText mEt_current_bt2n0_branch3;
    private EditText mEt_current_c_smart_terminal;
    private EditText mEt_current_pd2n2_branch1;
    private EditText mEt_current_pd2n2_branch2;
    private EditText mEt_current_pd2n2_branch3;
    private EditText mEt_current_pd2n2_branch4;
    private EditText mEt_current_pd2n2_branch5;
    private EditText mEt_current_pd2n2_branch6;
    private EditText mEt_current_pd2n2_branch7;
    private EditText mEt_current_pd2n2_branch8;
    private EditText mEt_current_pd2n2_branch9;
    private EditText mEt_current_pd2n4p_branch1;
    private EditText mEt_current_pd2n4p_branch2;
    private EditText mEt_current_pd2n4p_branch3;
    private EditText mEt_current_pd2n4p_branch4;
    private EditText mEt_current_pd2n4p_branch5;
    private EditText mEt_current_pd2n4p_branch6;
    private EditText mEt_current_pd2n4p_branch7;
    private EditText mEt_current_pd2n4p_branch8;
    private EditText mEt_current_pd2n4p_branch9;
    private EditText mEt_intelligent_distribution_electric_current;
    private EditText mEt_total_current_pd2n2;
    private EditText mEt_total_current_pd2n4p;
    private EquipmentDetial.MonitorEntity monitor;




    /**
     * Attaches one watcher per field. Because the helpers skip null views, fields missing from the
     * layout need no guard here. monitor is dereferenced below, so it must be set before this
     * runs.
     */
    private void setEdittextSetting() {
        setRegionDouble(et_electricity_01);
        setRegionDouble(et_electricity_02);
        setRegionDouble(et_electricity_03);
        setRegionDouble(et_electricity_04);
        setRegion(et_flow, 0, 1000, getString(R.string.presence_of_numerical_cross));// 限制DTU输入范围
        setRegion(et_flow3, 0, 1000, getString(R.string.presence_of_numerical_cross));// 限制DTU输入范围
        setRegion(et_electric_leakage2,1,2000, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow2, 0, 63, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_a, 1, 90, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_b, 0, 90, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_c, 0, 90, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_a_50, 1, 63, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_b_50, 1, 63, getString(R.string.presence_of_numerical_cross));
        setRegion(et_flow_dtu_c_50, 1, 63, getString(R.string.presence_of_numerical_cross));

        // The upper bound 700000 still fits in an int, so parseInt accepts every value up to it.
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

        // The pd2n2 total and branch fields share a limit of 1 to 100, while the pd2n4p group
        // below uses 1 to 63.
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
        // A null view is ignored, so setEdittextSetting can pass fields that were never bound.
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
                    if (s.toString().contains(".")) {
                        // Cuts the text to two digits after the point. For example, "3.14159" has
                        // 5 digits after the point at index 1 and becomes "3.14".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            et.setText(s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3));
                            et.setSelection(s.toString().trim().length() - 1);
                        }
                    }
                    // A lone "." becomes "0." with the caret after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        et.setText("0" + s);
                        et.setSelection(2);
                    }
                    // A leading zero may only be followed by a point, so "05" is cut back to "0".
                    // "0.5" is kept.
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
        // Views that are not present stay null, so the watcher is skipped for them rather than
        // failing.
        if (et != null) {
            et.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Empty text is skipped so the user can clear the field before typing a
                        // new value.
                        if (!s.toString().equals("")) {
                          // A bound of -1 turns off all clamping for the field. None of the calls
                          // in setEdittextSetting pass -1.
                          if (MIN_MARK != -1 && MAX_MARK != -1) {
                              int i = 0;
                              try {
                                  i = Integer.parseInt(s.toString());
                              } catch (NumberFormatException e) {
                              }
                              // Text that does not parse as an int leaves i at 0, for example
                              // "1.5", "-" or a number too large for an int. A field with a
                              // minimum of 1 then snaps to "1", while one with a minimum of 0
                              // keeps the text. With bounds 1 to 63, "64" becomes "63" and "0"
                              // becomes "1", each with a toast.
                              if ( i > MAX_MARK) {
                                  Toast.makeText(MotifyEquipmentInfoActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT)
                                          .show();
                                  // setText runs this watcher again, but the new text is inside
                                  // the range, so the second pass changes nothing.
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
                    // Runs only when the edit starts at the third character or later, so one- and
                    // two-digit entries are left to afterTextChanged. With a maximum of 63, typing
                    // "3" after "12" gives "123", which is replaced by "63" here without a toast.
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

    private void getThreshold() {
        getThreshold(-1);
    }

}
