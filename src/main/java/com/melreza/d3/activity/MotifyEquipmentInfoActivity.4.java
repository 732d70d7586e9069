package com.melreza.d3.activity;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.MelrezaTb2n0Entity;
import com.melreza.d3.entity.MelrezaTbEntity;
import com.melreza.d3.entity.IntelligentDistributionEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.Pd2n2Entity;
import com.melreza.d3.entity.Pd2n4pEntity;
import com.melreza.d3.entity.Thread126Entity;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Threshold editing screen. The field groups below belong to different device layouts, and only
 * the group matching monitor's branch_type or device_type is filled from a threshold reply.
 */
public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    /**
     * Its branch_type and device_type pick both the class used to parse the threshold reply and
     * which fields get filled.
     */
    private EquipmentDetial.MonitorEntity monitor;
    private TextView btn_intelligent_distribution_warning_conmit;
    private EditText mEt_intelligent_distribution_electric_current;
    private EditText mEt_intelligent_distribution_overvoltage;
    private EditText mEt_intelligent_distribution_undervoltage;
    private EditText mEt_intelligent_distribution_temperature;
    private EditText mEt_intelligent_distribution_temperature2;
    private EditText mEt_intelligent_distribution_temperature3;
    private EditText mEt_intelligent_distribution_temperature4;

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

    private TextView mBtn_warning_conmit_tb2n0;
    private EditText mEt_current_tb2n0_branch1;
    private EditText mEt_current_tb2n0_branch2;
    private EditText mEt_current_bt2n0_branch3;
    private EditText mEt_current_bt2n0_branch4;
    private EditText mEt_current_bt2n0_branch5;
    private EditText mEt_current_bt2n0_branch6;


    private TextView mBtn_warning_conmit_smart_terminal;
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
    private EditText mEt_access_rd_h;
    private EditText mEt_access_rd_i;

    private EditText mEtTemp126;//温感126
    private TextView btnWenganCommit;

    /**
     * Receives the delayed messages that getThreshold posts as fetch timeouts; the message number
     * depends on the branch type.
     */
    private MyHandler hanler;
    NetWorkDialog netDialog;
    /**
     * Set each time a timeout message is posted after a code 1 reply in the fallback branch.
     */
    private long startTime;
    /**
     * Set only for branch type 42 when part is not 1, together with message 13.
     */
    private long startTime2;

    private String uid;
    /**
     * A value of 42 switches the query parameter from "part" to "circuit" in getThreshold.
     */
    private int device_type;


    /**
     * Requests thresholds for the current uid. A part of -1 adds neither "circuit" nor "part", so
     * only u_id is sent. Example: part 2 with device_type 42 adds circuit=2; any other device_type
     * adds part=2.
     */
    private void getThreshold(int part) {
        // The tag groups this request so it can be cancelled by tag with others from this screen.
        GetBuilder builder = OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("https://c.device-cloud.example/api/v3650/threshold")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", uid);
        if (part != -1) {
            // This reads the activity field device_type, not monitor.device_type.
            if (device_type == 42) {
                builder.addParams("circuit", String.valueOf(part));
            } else {
                builder.addParams("part", String.valueOf(part));
            }
        }
        builder.build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    // All handling happens here, and null is returned, so onResponse has nothing
                    // to do. The body can be read only once, so it is captured into a final string
                    // before moving to the UI thread.
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        // View updates must run on the main thread.
                        MotifyEquipmentInfoActivity.this.runOnUiThread(() -> {
                            Log.e("MotifyEquipmentInfoA", "getThreshold: " + string);
                            // Branch order matters. Type 94 is tested before the device_type 32
                            // check, so a type 94 device is parsed as Tb2n0 even if its
                            // device_type is 32. Types 78 to 80, 126 and 127 are reached only when
                            // device_type is not 32.
                            if (monitor.branch_type == 94) {
                                Log.e("MotifyEquipmentInfoA", (string));
                                MelrezaTb2n0Entity melrezaTbEntity = new Gson().fromJson(string, MelrezaTb2n0Entity.class);
                                // Code 0 shows the raw reply as a failure, 1 fills the fields, 3
                                // asks the user to log in again, and any other code is ignored.
                                // The branches below use the same scheme.
                                switch (melrezaTbEntity.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
                                        // The button label changes to submit only after a
                                        // successful read.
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
                                // Parsed here only for the code. Subtypes 88 to 93 parse the same
                                // string again into their own classes because their threshold
                                // fields differ.
                                IntelligentDistributionEntity melrezaTbEntity = new Gson().fromJson(string, IntelligentDistributionEntity.class);
                                switch (melrezaTbEntity.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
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
                                            // Type 87 fills one temperature only; temp2 to temp4
                                            // keep whatever they held before.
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
                                        // The number of fields grows with the type: 78 fills six,
                                        // 79 fills nine, 80 fills twelve.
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
                                // Only codes 1 and 0 are handled for this type; code 3 does not
                                // open the login dialog.
                                if (thread126Entity.getCode() == 1) {
                                    // The temperature input is skipped when it is null.
                                    if (mEtTemp126 != null) {
                                        mEtTemp126.setText(String.valueOf(thread126Entity.getThreshold().getTemp1()));
                                    }
                                    btnWenganCommit.setText("提交");
                                } else if (thread126Entity.getCode() == 0) {
                                    ToastUtil.showToast(thread126Entity.getMessage());
                                }

                            } else if (monitor.branch_type == 127) {
                                hand127State(string);
                            } else {
                                // Fallback for every other type. A code 1 reply fills no fields
                                // here; it only shows a progress dialog and posts a timeout
                                // message. Codes other than 0, 1 and 3 are ignored.
                                ParserWeb web = new Gson().fromJson(string, ParserWeb.class);
                                switch (web.getCode()) {
                                    case 0:
                                        ToastUtil.showFailMessage(string);
                                        break;
                                    case 1:
                                        // The dialog is created once and reused, and the user
                                        // cannot dismiss it with back.
                                        if (netDialog == null) {
                                            netDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
                                            netDialog.setCancelable(false);
                                        }

                                        // Shows the server message when there is one, otherwise a
                                        // default fetching text.
                                        if (StringUtils.isEmpty(web.getMessage())) {
                                            netDialog.setMessage("正在获取...");
                                        } else {
                                            netDialog.setMessage(web.getMessage());
                                        }

                                        if (!netDialog.isShowing()) {
                                            netDialog.show();
                                        }
                                        startTime = System.currentTimeMillis();
                                        // 延时消息用作获取超时
                                        if (monitor.branch_type == 42) {
                                            // Type 42 uses separate messages for part 1 and for
                                            // other parts (12 and 13), and only the second records
                                            // startTime2.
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
                                            // Type 102 waits 30 seconds; every other type in this
                                            // chain waits 15.
                                            hanler.sendEmptyMessageDelayed(18, 30000);
                                        } else if (monitor.branch_type == 103
                                                || monitor.branch_type == 104
                                                || monitor.branch_type == 105
                                                || monitor.branch_type == 106
                                                || monitor.branch_type == 107
                                                || monitor.branch_type == 109) {
                                            // This group replaces the message set above with its
                                            // own fixed threshold-fetching text and records
                                            // startTime again.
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
                                            // Any type not listed above falls back to message 1.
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
                        // A network failure only shows a generic error toast; no field is changed.
                        MotifyEquipmentInfoActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    // Left empty because parseNetworkResponse returns null and does all the work.
                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

}
