package com.melreza.d3.activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.entity.SetTipsEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Request;

/**
 * Screen for editing a device's thresholds and alarm switches. The ten switch, row and field sets
 * follow one numbering: index 0 in the server's state list belongs to switch 01, and index 9 to
 * switch 10.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener,
        View.OnClickListener, ModifyAddPhotoListener {

    private MyHandler hanler;
    private String uid;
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


    EditText et_electric_leakage2;
    TextView etBianbi2;
    EditText et_flow3;
    EditText et_set_temperature01x;
    EditText et_set_temperature02x;
    EditText et_set_temperature03x;
    EditText et_set_temperature04x;
    EditText et_set_temperature05x;
    EditText et_set_temperature06x;
    EditText et_set_temperature07x;
    EditText et_set_temperature08x;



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
    private int flow;
    private int electric_leakage;
    private int bianbi;
    private HashMap<CheckBox, Boolean> switchHashMap;


    /**
     * Reads the ten threshold fields and submits them under the keys temp1 to temp10. The values
     * are stored in the shared temperature fields, which temperatureConmitx also overwrites.
     */
    private void temperatureConmit() {
        // empty fields fall back to the default threshold of 46
        String strTemperature1 = et_set_temperature01.getText().toString();
        // Only a truly empty field takes the default. Spaces or any non-digit text reach
        // Integer.parseInt, which throws NumberFormatException, as it does for a value outside the
        // int range.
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
        // All ten values are parsed before any check. A single flagged value cancels the whole
        // submission: the toast is shown and nothing is sent.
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
     * Submits the variant form: eight thresholds plus flow, leakage and ratio. temp9 and temp10
     * are neither read nor sent here.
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
        // An empty flow field falls back to 1000. The value is sent under the key "electric", not
        // "flow".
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
        // etBianbi2 is a TextView, not an EditText, but it is parsed the same way. Empty text
        // becomes 1.
        String strbianbi2 = etBianbi2.getText().toString();
        if (TextUtils.isEmpty(strbianbi2)) {
            bianbi = 1;
        } else {
            bianbi = Integer.parseInt(strbianbi2);
        }

        Map<String, Integer> map = new HashMap<>();
        // Ratio is not part of this check, so any parsed ratio passes on to the mapping below.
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
        // Ratios above 10 are divided by 100 with integer division: 150 becomes 1, 250 becomes 2
        // and 1999 becomes 19. A value of 10 or less is sent unchanged.
        map.put("ratio", bianbi > 10 ? (bianbi / 100) : bianbi);

        setThresholdMap(map);
    }


    /**
     * Fetches the per-switch alarm state for uid and mirrors it into the switches, the map and the
     * rows. Message 9 goes to the handler only when isSwich is true and the reply code is 1.
     */
    private void setThresholdEnable(boolean isSwich) {
        HttpManager.getInstance().getTips(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                // The reply is parsed on the callback's thread. Every view change below is posted
                // to the UI thread, because views may only be touched there.
                final SetTipsEntity entity = new Gson().fromJson(response, SetTipsEntity.class);

                runOnUiThread(() -> {
                    // 1: success, 0: failure, 3: login expired
                    switch (entity.code) {
                        case 1:
                            List<String> temps = entity.temps_state;
                            // Blank entries are skipped and leave their switch as it was. Entries
                            // past index 9 fall through the inner switch and change nothing. Any
                            // number other than 1 counts as off. Non-numeric text makes parseInt
                            // throw inside the posted runnable.
                            for (int i = 0; i < temps.size(); i++) {
                                if (TextUtils.isEmpty(temps.get(i).trim())) {
                                    continue;
                                }
                                int status = Integer.parseInt(temps.get(i).trim());
                                switch (i) {
                                    case 0:
                                        // The map, the checkbox and the row are all set from the
                                        // same status, so the three stay in step for this index.
                                        switchHashMap.put(switch_temperature01, (status == 1));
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
                            // This is sent only after every entry has been applied, so the handler
                            // sees the updated state.
                            if (isSwich) {
                                hanler.sendEmptyMessage(9);
                            }
                            break;
                        case 0:
                            // Code 0 shows the raw response text as the failure message and logs
                            // it.
                            ToastUtil.showFailMessage(response);
                            Log.e("MotifyEquipmentInfoA", "response" + response);
                            break;
                        case 3:
                            // Code 3 hands the response to the login dialog. Codes other than 0, 1
                            // and 3 are ignored without any message.
                            DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, response);
                            break;

                    }
                });
                // All the work happens in the posted runnable, so the method returns null.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // The toast is posted to the UI thread, while the log line is written directly
                // from the callback's thread.
                runOnUiThread(ToastUtil::showErrorMessage);
                Log.e("MotifyEquipmentInfoA", "setThresholdEnable onError-->" + e.getMessage());
            }
        });
    }

    /**
     * A switch that is off gives a gray row and a disabled field. A switch that is on gives a
     * transparent row and lets the field be edited.
     */
    private void setClickEnableAndClick(CheckBox switchTemperature, RelativeLayout rl_set_temperature, EditText editText, boolean isCheck) {
        rl_set_temperature.setBackgroundColor(!isCheck
                ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        editText.setEnabled(isCheck);
    }
}
