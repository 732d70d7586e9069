package com.melreza.d3.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import com.melreza.d3.R;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for editing a device's current and temperature thresholds. Values are read from the form,
 * checked per monitor.branch_type, and handed to setThresholdMap as a key-to-integer map.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    /**
     * Filled from the picker in showSelectDialog with one of the listed values.
     */
    private TextView mEtElectricLeak;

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

    private EditText et_set_pd2n4p_temperature01;

    private EditText et_set_pd2n4p_temperature02;

    private EditText et_set_pd2n4p_temperature03;

    private EditText et_set_pd2n4p_temperature04;

    private EditText et_set_pd2n4p_temperature05;

    private EditText et_set_pd2n4p_temperature06;

    private EditText et_set_pd2n4p_temperature07;

    private EditText et_set_pd2n4p_temperature08;

    private EditText et_set_pd2n4p_temperature09;

    /**
     * Its text is compared with 是 on submit to give tempTrip as 1 or 0.
     */
    private TextView mEt_pd2n4p_trip;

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

    /**
     * Its branch_type decides which fields the picker and both submit methods check and send. It
     * is dereferenced directly, so it must be assigned before any of them run.
     */
    private EquipmentDetial.MonitorEntity monitor;

    /**
     * Fills mEtElectricLeak from a fixed list of values. monitor must be set first, because
     * branch_type is read without a null check.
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
        // Branch type 112 offers values up to 800, and every other type also gets 1000. Example:
        // seven options for 112, eight otherwise.
        if (monitor.branch_type!=112){
            list.add("1000");
        }
        // The callback indexes this same list with options1, so the shown order and the text
        // written back must come from one list. The picker title is empty.
        SingleOptionsPicker.openOptionsPicker(this, "", list, (options1, options2, options3, v) -> {
            mEtElectricLeak.setText(list.get(options1));
        });

    }


    /**
     * Validates and submits the pd2n4p form. What is checked and sent depends on
     * monitor.branch_type being 93, 92 or 91.
     */
    private void conmitintePd2n4p() {
        // Every field is read up front whatever the branch_type, so each of these views must be
        // bound before this runs. Fields the type does not use are read but neither checked nor
        // sent.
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

            // Type 93 uses all nine branch currents and all nine set temperatures. A -1 from
            // stringConverInt marks an entry that cannot be used, and any single one stops the
            // submit before the map is built.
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


            // This second pass applies isMinNumber with a bound of 1 to the same values. It shows
            // the same message as the -1 check, so the user cannot tell which rule failed.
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

            // Only the exact text 是 gives 1; any other text, including an empty one, sends 0.
            int trip = "是".equals(mEt_pd2n4p_trip.getText().toString()) ? 1 : 0;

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

            // Lowercase keys such as tempacca carry the coil-out readings, and uppercase keys such
            // as tempaccA carry the incoming-line readings. HashMap keys are case-sensitive, so
            // the two groups stay apart; changing the case of a key moves a reading into the other
            // group.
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
            // Type 92 checks and sends branches 1 to 6 and set temperatures 1 to 6. The keys
            // electric7 to electric9 and tempacc7 to tempacc9 are left out of the map, not sent as
            // zero.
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
            // Type 91 has no current fields. Only the eight line temperatures and set temperatures
            // 1 to 3 are checked, and no electric key is sent.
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

        // For a branch_type other than 93, 92 or 91, no check runs and the map stays empty, yet it
        // is still passed to setThresholdMap.
        setThresholdMap(param);

    }

    /**
     * Validates and submits the pd2n2 form for branch types 88, 89 and 90. The total is read last
     * but is sent under "electric" like the pd2n4p total.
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

        // Types 88, 89 and 90 validate the first 3, 6 and 9 branches. Any other type skips
        // validation and goes straight to submission.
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
        // The map always carries the total and all nine branches, whatever the branch_type. For
        // type 88, branches 4 to 9 go in without passing either check, and for type 89, branches 7
        // to 9 do.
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

}
