package com.melreza.d3.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.SetTipsEntity;
import com.melreza.d3.entity.SubmitWaterLevelValue;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Request;

/**
 * Screen for editing a device's details and its alarm thresholds. Each submit method checks its
 * input fields and sends its own request.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    @Bind(R.id.rl_emp_info)RelativeLayout rl_emp_info;
    @Bind(R.id.ll_equipment_type)RelativeLayout ll_equipment_type;
    @Bind(R.id.ll_equipment_tuokou)RelativeLayout ll_equipment_tuokou;
    @Bind(R.id.rb_yijie)RadioButton rbYijie;
    @Bind(R.id.rb_weijie)RadioButton rbWeijie;
    @Bind(R.id.et_equipment_name)EditText etEquipmentName; //设备名称
    @Bind(R.id.ll_equipment_remarks)RelativeLayout ll_equipment_remarks;
    @Bind(R.id.ll_coordinates)RelativeLayout ll_coordinates;

    EditText et2_gaojing_50;
    EditText et_flow_dtu_a;
    EditText et_flow_dtu_a_50;
    EditText et_flow_dtu_b;
    EditText et_flow_dtu_b_50;
    EditText et_flow_dtu_c;
    EditText et_flow_dtu_c_50;
    EditText et_goudian_dtu_a;
    EditText et_goudian_dtu_b;
    EditText et_goudian_dtu_c;
    EditText et_guoya_dtu_b;
    EditText et_guoya_dtu_b_50;
    EditText et_guoya_dtu_c;
    EditText et_guoya_dtu_c_50;
    EditText et_qianya_dtu_a_50;
    EditText et_qianya_dtu_b;
    EditText et_qianya_dtu_b_50;
    EditText et_qianya_dtu_c;
    EditText et_qianya_dtu_c_50;
    EditText et_temperature_50;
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
    TextView tv2_equipment_tuokou_50;

    private boolean isChecked;
    private NewlyIncreasedAdapter mAdapter;
    private String uid;

    // 提交高低水位阈值
    private void submitWaterValue() {
        // Both water-level fields are required. If either is empty, data_not_null is shown and
        // nothing is sent.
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
                // The ordering check is strict, so equal values are refused: high 80 with low 80
                // shows this toast and nothing is sent. It runs only after both values pass the
                // isMinNumber checks against 0.
                if (high_water <= low_level) {
                    ToastUtil.showToast("高水位报警必须比低水位大报警!");
                    return;
                }
                // uid identifies the device in both this request and the switch request. The two
                // thresholds are sent as the ints parsed above.
                HttpManager.getInstance().submitWaterLevelValue(new Gson().toJson(new SubmitWaterLevelValue(uid, high_water, low_level)), new StringCallback() {
                    @Override
                    protected String parseNetworkString(String json) {
                        // The reply is parsed and handled on the UI thread because the code below
                        // shows toasts, dialogs and finishes the activity. The method returns null
                        // since all the work is done inside the posted runnable.
                        MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {
                            ParserWeb parserWeb = new Gson().fromJson(json, ParserWeb.class);
                            int code = parserWeb.getCode();
                            // Code 1 means success and closes this screen, 0 shows the server
                            // failure text, and 3 asks the user to log in again. Any other code is
                            // ignored with no message.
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
                        // Network errors come back off the UI thread, so the toast is posted to
                        // it.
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
        // The fields are checked in a fixed order: currents A to C, high voltage, low voltage,
        // temperature, then alarm. The first empty one shows data_not_null and stops, so no later
        // field is read and nothing is sent.
        String s_current_A = et_flow_dtu_a_50.getText().toString();
        if (!TextUtils.isEmpty(s_current_A)) {
            int current_A = Integer.parseInt(s_current_A);
            String s_current_B = et_flow_dtu_b_50.getText().toString();
            if (!TextUtils.isEmpty(s_current_B)) {
                int current_B = Integer.parseInt(s_current_B);
                String s_current_C = et_flow_dtu_c_50.getText().toString();
                if (!TextUtils.isEmpty(s_current_C)) {
                    int current_C = Integer.parseInt(s_current_C);

                    String s_volt_high_A = et_guoya_dtu_c_50.getText().toString();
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
                                                    // Only the exact text "有" counts as auto trip. Any
                                                    // other label, including an empty one, sends 0.
                                                    int is_trip = auto_trip.equals("有") ? 1 : 0;

                                                    Map<String, Integer> map = new HashMap<>();
                                                    // Each value goes to isMinNumber with its own bound:
                                                    // 1 for the three currents, 201 for high voltage,
                                                    // 100 for low voltage, 75 for temperature and 10 for
                                                    // the alarm. If any call returns true, the map is
                                                    // dropped and nothing is submitted.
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
                                                        // This uses the one-argument setThresholdMap, so no
                                                        // "part" key is added. Only dtuConmit sends "part".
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

        // With part 1, only the three buy_electric fields are read and required. Any other part
        // value reads the current and voltage fields instead.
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

            String s_volt_high_A = et_guoya_dtu_c.getText().toString();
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

            String s_volt_low_A = et_qianya_dtu_c.getText().toString();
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
        // All emptiness checks finish before any range check. A blank field therefore always
        // reports data_not_null, even if another field would also fail its bound.
        Map<String, Integer> map = new HashMap<>();
        if (part == 1) {
            // Each buy_electric value is checked with isMinNumber against 1. If any check returns
            // true, the request is not sent.
            if (isMinNumber(buy_electric_A, 1) || isMinNumber(buy_electric_B, 1) || isMinNumber(buy_electric_C, 1)) {
                ToastUtil.showToast(getString(com.melreza.d3.R.string.presence_of_numerical_cross));
                return;
            } else {
                map.put("buy_electric_A", buy_electric_A);
                map.put("buy_electric_B", buy_electric_B);
                map.put("buy_electric_C", buy_electric_C);
            }
        } else {
            // The high-voltage bound passed to isMinNumber here is 242, while dtuConmit50 passes
            // 201 for the same keys. Each path keeps its own bounds, so changing one does not
            // change the other.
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
        // "part" is added on both branches, so the receiver can tell which group of keys is
        // present. The fields of the other branch stay 0 and are never put in the map.
        map.put("part", part);
        setThresholdMap(map, part);
    }

    /**
     * Disabling a ViewGroup does not disable its children, so every row and field is switched one
     * by one. Both enabled and clickable are set because the rows respond to clicks.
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

        // The adapter keeps its own flag for its rows. notifyDataSetChanged makes every visible
        // row rebind with the new value.
        mAdapter.setFlag(b);
        mAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Bind(R.id.et_equipment_coordinates)
    TextView etEquipmentCoordinates; //经纬度坐标

    @Nullable
    @Bind(R.id.et_equipment_address)
    EditText etEquipmentAddress; //设备地址
    @Nullable
    @Bind(R.id.et_equipment_phone)
    TextView etEquipmentPhone; //设备手机号
    @Nullable
    @Bind(R.id.et_low_level)
    EditText et_low_level; //低水位阈值
    @Nullable
    @Bind(R.id.et_high_water)
    EditText et_high_water; //高水位阈值


    /**
     * Maps each temperature switch to the checked state last confirmed by the server.
     */
    private HashMap<CheckBox, Boolean> switchHashMap;

    /**
     * Sends the ten temperature switches as one list of "1" or "0". An entry's position is its
     * switch number, so only 01 and 03 checked gives ["1","0","1","0","0","0","0","0","0","0"].
     * The add order must match switch01 to switch10.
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
                    // Same reply codes as the water-level submit, except that success keeps this
                    // screen open and records the switch states instead of finishing.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(parserWeb.getMessage());
                            // switchHashMap is updated only after a code 1 reply. On failure or
                            // error it keeps the last states the server accepted.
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
                            // Other screens are told to refresh only after the server accepts the
                            // change, never on failure.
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

}
