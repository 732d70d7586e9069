package com.melreza.d3.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import com.melreza.d3.R;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.ToastUtil;
import java.util.HashMap;

/**
 * Collects threshold values from the edit fields for one device type, checks them, and hands a
 * key/value map to a submit call. Every commit method stops at the first failed check with the
 * same toast and returns, so a rejected form sends nothing.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener,
        View.OnClickListener, ModifyAddPhotoListener {

    // 压力与密度字段
    private EditText etPressLow;
    private EditText etPressHigh;
    private EditText etDensity;

    // 智能终端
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
    private EditText mEt_current_c_smart_terminal;

    private EditText mEt_current_tb2n0_branch1;
    private EditText mEt_current_tb2n0_branch2;
    private EditText mEt_current_bt2n0_branch3;
    private EditText mEt_current_bt2n0_branch4;
    private EditText mEt_current_bt2n0_branch5;
    private EditText mEt_current_bt2n0_branch6;

    // 智能配电
    private EditText mEt_intelligent_distribution_electric_current;
    private EditText mEt_intelligent_distribution_overvoltage;
    private EditText mEt_intelligent_distribution_undervoltage;
    private EditText mEt_intelligent_distribution_temperature;
    private EditText mEt_intelligent_distribution_temperature2;
    private EditText mEt_intelligent_distribution_temperature3;
    private EditText mEt_intelligent_distribution_temperature4;

    private EditText mEtPowerWarningData;//趋向功率预警值
    private EditText mEtPowerTripData;//趋向跳闸值

    private EditText mEtQuexiangOut;
    private EditText mEtQuexiangemergency;

    // 智能总配的字段
    private EditText mEtOverCurrentOut;//出口过流
    private EditText mEtOverCurrentEmergency;//应急过流

    private EditText mEtElectricLeakageOut;//出口漏电流
    private EditText mEtElectricLeakageEmergency;//应急漏电流

    private EditText mEtOverVoltageOut;//出口过压
    private EditText mEtOverVoltageEmergency;//应急过压

    private EditText mEtUnderVoltageOut;//出口欠压
    private EditText mEtUnderVoltageEmergency;//应急欠压

    private EditText mEtHighTemperatureOut;//出口高温
    private EditText mEtHighTemperatureEmergency;//应急高温

    // 漏电保护器
    private EditText mEtElectric;
    private EditText mEtEmperature;
    private EditText mEtVoltHigh;
    private EditText mEtVoltLow;
    private TextView mEtElectricLeak;

    // 126的温感字段
    private EditText mEtTemp126;

    /**
     * Its branch_type selects which fields are checked and sent. It is dereferenced without a null
     * check, so it must be set before any commit method runs.
     */
    private EquipmentDetial.MonitorEntity monitor;

    private int temperature;

    /**
     * Type 87 has a single temperature sensor, so only temp1 is checked and sent. Every other type
     * needs all four temperatures filled in.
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
        // For type 87, tempA is rejected through compareMinAndMax(46, 75) rather than the -1 test
        // used for the other fields.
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

        // This lower-limit pass only runs after the -1 checks above, so an empty field never
        // reaches isMinNumber here.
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
        // temp2-temp4 are left out for type 87, so the map only carries the values that were
        // validated.
        if (monitor.branch_type != 87) {
            map.put("temp2", tempB);
            map.put("temp3", tempC);
            map.put("temp4", tempD);
        }
        setThresholdMap(map);
    }

    /**
     * This runs only for branch type 94. For any other type it returns without a toast and sends
     * nothing. Accepted ranges are: temperatures 45-75, current 1-63, high voltage 242-600, low
     * voltage 100-187 and leakage 30-1000.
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
     * The branch type decides how many values are sent. Type 80 sends 12 (data1..data12), 79 sends
     * 9 and 78 sends 6. data1-data3 are always the currents a, b and c, followed by the rd values
     * in order. Any other type reaches setThresholdMap with an empty map.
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
        // Each type checks only its own fields, so rd_g..rd_i are ignored for 79 and rd_d..rd_i
        // for 78.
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
     * Currents use the range 0-655 and every other value 0-65535. Empty fields are not tested
     * against -1 here, so an empty field enters compareMinAndMax as -1.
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
        // "Out" values are stored under the *_trip_data keys and "emergency" values under the
        // *_warning_data keys.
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

        map.put("power_trip_data", warningPower);
        map.put("power_warning_data", tripPower);

        Log.e("MotifyEquipmentInfoA", map.toString());
        setThresholdMap(map);
    }

    /**
     * Type 112 also checks a temperature (75-99) and caps leakage and current at 800, with a
     * current floor of 50. Other types cap both at 1000, with a current floor of 100. The two
     * voltage ranges are the same for all types.
     */
    private void commitLeakageProtector() {
        int voltHigh = stringConverInt(mEtVoltHigh.getText().toString());
        int voltLow = stringConverInt(mEtVoltLow.getText().toString());
        // This field is a TextView, not an EditText, but it is read and checked like the other
        // values.
        int eleLeak = stringConverInt(mEtElectricLeak.getText().toString());
        int electric = stringConverInt(mEtElectric.getText().toString());
        if (monitor.branch_type == 112) {
            int temperature = stringConverInt(mEtEmperature.getText().toString());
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
     * Type 126 has its own submit call, set126ThresholdMap, and accepts only temp1 within 54-90.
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
     * The low pressure must be strictly below the high pressure, so low 5 with high 5 is rejected.
     * The values have no range check. If both fields are empty, both read -1 and are rejected, but
     * an empty low (-1) with high 3 passes.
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
        // Type 127 pressures use set127ThresholdMap instead of setThresholdMap.
        set127ThresholdMap(map);
    }

    /**
     * Density is sent without any range check, so an empty field is sent as -1.
     */
    private void commitDensity136() {
        int density = stringConverInt(etDensity.getText().toString());
        HashMap<String, Integer> map = new HashMap<>();
        map.put("density_data", density);
        setThresholdMap(map);
    }


    /**
     * An empty field becomes -1, which callers treat as "not filled in". A typed -1 therefore
     * reads the same as an empty field. Text that is not an integer, or is outside int range,
     * makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    private int stringConverInt(String s) {
        return TextUtils.isEmpty(s) ? -1 : Integer.parseInt(s);
    }
}
