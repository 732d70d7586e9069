/*
 * Hosts a barcode and QR capture fragment and sends each decoded scan to a server request chosen
 * by the launch extras and the barcode format. onCreate reads the extras into codeType, uid and
 * isExhibition, then installs the CaptureFragment, whose analyzeCallback receives every decode.
 * Exhibition scans go to scanMonitorInfoInExhibition, CODE_128 scans go to checkUserPermission,
 * and other formats go to getQrCodeInfo, which can lead on to bindB, unBandB, getEquipmentType or
 * toFacilityParticularActivity. Each network callback parses the JSON with Gson and switches on
 * its code on the UI thread: 1 proceeds, 0 reports failure, and 3 opens a login dialog. Rejected
 * scans restart the shared captureFragment so the user can scan again.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.exhibition.exhibition2.BindingDeviceActivity;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.entity.MonitorInfoInExhibitionEntity;
import com.melreza.d3.entity.OtherEquipment;
import com.melreza.d3.entity.OtherEquipmentType;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.QrCodeRusult;
import com.melreza.d3.entity.QrCodeTypeOne;
import com.melreza.d3.entity.ScanningMonitorEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.GsonUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.ZxingUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 扫描页面
 */
public class ScanningActivity extends BaseActivity {

    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    /**
     * Read from the "UserCard" extra and 0 when absent. In getQrCodeInfo, 0 opens detail screens
     * and 1 binds a code to uid.
     */
    private int codeType;
    /**
     * Sent as u_id by bindB and compared with a type-1 code's monitor u_id to decide between
     * binding and unbinding. It stays null if the launch had no extras and is "" if extras exist
     * without "uid".
     */
    private String uid;
    private TextView tvToast;
    /**
     * When true, every successful decode goes to scanMonitorInfoInExhibition whatever its format.
     */
    private boolean isExhibition;
    /**
     * The single fragment that every ZxingUtil.restart call refers to, so scanning resumes in the
     * view already on screen.
     */
    private CaptureFragment captureFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handlerParams runs before initFragment, so the mode flags are set before the fragment
        // can deliver any decode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning2);
        SystemBarVisibleUtil.visibleOnHideRelative(this);
        handlerParams();
        initFragment();
        findViewById(R.id.iv_return_image).setOnClickListener(v -> finish());
        tvToast = (TextView) findViewById(R.id.tv_toast);
        // The camera permission is requested only when it is not already granted, and the fragment
        // is installed either way.
        if (!checkLocationPermission(Manifest.permission.CAMERA)) {
            getCameraPermission(Manifest.permission.CAMERA, "相机");
        }

    }

    private void initFragment() {
        // The fragment is replaced into fl_my_container with the custom my_camera layout.
        // analyzeCallback is a field initialised at construction, so it is already non-null when
        // attached here.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
            // The raw text passes through ZxingUtil.codingStr first. An empty result counts as a
            // failed scan and restarts capture after a delay of 300 instead of hitting the
            // network.
            String resultString = ZxingUtil.codingStr(result.getText());
            LogUtils.d(resultString);
            if (TextUtils.isEmpty(resultString)) {
                ToastUtil.showToast("Scan failed!");
                ZxingUtil.restart(captureFragment, 300);
            } else {
                // 请求扫码网络请求
                if (isExhibition)
                    scanMonitorInfoInExhibition(resultString);
                else
                    //CODE_128
                if (result.getBarcodeFormat().toString().equals("CODE_128"))
                    checkUserPermission(resultString);
                else {
                    // Reached only outside exhibition mode for formats whose enum name is not
                    // "CODE_128", such as QR codes. The decoded text is also shown as a toast.
                    getQrCodeInfo(resultString);
                    ToastUtil.showToast(resultString);
                }
            }

        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast("Scan failed!");
            ZxingUtil.restart(captureFragment, 300);
        }

    };


    //展会模式下的设备编号扫码
    private void scanMonitorInfoInExhibition(String resultString) {
        // The Gson parse runs in parseNetworkString, and the UI work is posted with runOnUiThread.
        // Returning null means nothing further is delivered from the parse step.
        HttpManager.getInstance().scanMonitorInfoInExhibition(resultString, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e(TAG, response);
                MonitorInfoInExhibitionEntity entity = new Gson().fromJson(response, MonitorInfoInExhibitionEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 re-arms the scanner. Code 1 opens BindingDeviceActivity with
                        // m_size, the scanned text as u_id and both exhibition extras copied from
                        // this activity's intent, then closes the scanner. Code 3 asks for login.
                        // Any other code changes nothing on screen.
                        switch (entity.code) {
                            case 0:
                                ZxingUtil.restart(captureFragment, 300);
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putInt("m_size", entity.m_size);
                                bundle.putString("u_id", resultString);
                                if (getIntent() != null) {
                                    bundle.putSerializable("exhibitionInfo", getIntent().getSerializableExtra("exhibitionInfo"));
                                    bundle.putSerializable("exhibitionHallList", getIntent().getSerializableExtra("exhibitionHallList"));
                                }
                                ActUtil.toActiviy(ScanningActivity.this, BindingDeviceActivity.class, bundle);
                                finish();
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(ScanningActivity.this, response);
                                break;
                        }
                    }
                });
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                // A network failure shows a generic error and re-arms the scanner rather than
                // closing the screen.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    ZxingUtil.restart(captureFragment, 300);
                });
            }
        });
    }


    /**
     * Checks a CODE_128 value against the server. Code 0 shows the animated banner, and code 1
     * closes the scanner and opens a device screen.
     */
    private void checkUserPermission(String qrCode) {
        HttpManager.getInstance().checkHavePermissionInScan(qrCode, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    ScanningMonitorEntity scanningMonitorEntity = new Gson().fromJson(response, ScanningMonitorEntity.class);
                    switch (scanningMonitorEntity.code) {
                        case 0:
                            scanCode128Fail(response);
                            break;
                        case 1:
                            // 设备扫码成功
                            Bundle bundle = new Bundle();
                            // Device type 4 also carries the isTuokou flag. Types 27 and 28 open
                            // EmergencyStairsInfoActivity, and every other type opens
                            // MotifyEquipmentInfoActivity, with the monitor's u_id under
                            // "UserCard" and its device_type.
                            if (scanningMonitorEntity.monitor.device_type == 4) {
                                bundle.putBoolean("isTuokou", true);
                            }
                            bundle.putString("UserCard", scanningMonitorEntity.monitor.u_id);
                            bundle.putInt("device_type",scanningMonitorEntity.monitor.device_type);
                            // finish only marks this activity to close, so the start calls that
                            // follow still run from it.
                            finish();
                            if (scanningMonitorEntity.monitor.device_type == 27 || scanningMonitorEntity.monitor.device_type == 28) {
                                ActUtil.toActiviy(ScanningActivity.this, EmergencyStairsInfoActivity.class, bundle);
                            }else {
                                ActUtil.toActiviy(ScanningActivity.this, MotifyEquipmentInfoActivity.class, bundle);
                            }

                            break;
                        case 3:
                            DialogUtils.showLoginDialog(ScanningActivity.this, response);
                            break;
                    }

                });

                return null;
            }


            @Override
            public void onError(Request request, Exception e) {
                // Unlike the exhibition path, a failure here closes the scanner instead of
                // re-arming it.
                runOnUiThread(ToastUtil::showErrorMessage);
                finish();
            }
        });
    }

    private void scanCode128Fail(String response) {
        // The message comes from GsonUtil.jsonFailReturn0, and an empty result is shown as an
        // empty banner.
        String toastString = GsonUtil.jsonFailReturn0(response);
        // 消息出现时的显示动画
        tvToast.setVisibility(View.VISIBLE);
        tvToast.setText(TextUtils.isEmpty(toastString)?"":toastString);
        // Nine translationY keyframes over 2000: the banner slides up from 300 to 0, holds at 0
        // through the middle keyframes and ends moved down to 150.
        ObjectAnimator action = ObjectAnimator.ofFloat(tvToast, "translationY", 300, 0, 0, 0, 0, 0, 0, 0, 150).setDuration(2000);
        action.start();
        action.setInterpolator(new DecelerateInterpolator());
        action.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Scanning resumes only when the animation ends, so no new decode is handled while
                // the banner is showing.
                tvToast.setVisibility(View.GONE);

                // Clears the 150 offset left by the last keyframe so the hidden view does not keep
                // a shifted position.
                tvToast.setTranslationY(0);
                ZxingUtil.restart(captureFragment, 300);
            }
        });


    }

    /**
     * 处理页面参数
     */
    private void handlerParams() {
        // With no extras at all, the fields keep their Java defaults: codeType 0, uid null and
        // isExhibition false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            codeType = extras.getInt("UserCard", 0);
            uid = extras.getString("uid", "");
            isExhibition = extras.getBoolean("isExhibition", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the HttpManager requests by the tag names of the two HttpManager calls, so their
        // callbacks do not act on a destroyed activity.
        OkHttpUtils.getInstance().cancelTag("scanMonitorInfoInExhibition");
        OkHttpUtils.getInstance().cancelTag("checkHavePermissionInScan");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Sends the scanned text as qr_code with the stored login token. The reply's code and type,
     * combined with codeType, decide the next step.
     */
    private void getQrCodeInfo(String resultString) {
        OkHttpUtils.get().tag(TAG).
                url("https://app-server.example/api/v3650/qr-scan-a")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("qr_code", resultString).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once, so it is kept as a string. Both the
                        // type-1 re-parse and getEquipmentType reuse this same string.
                        String body = response.body().string();
                        Log.e(TAG, body);
                        runOnUiThread(() -> {
                            QrCodeRusult rusult = new Gson().fromJson(body, QrCodeRusult.class);
                            switch (rusult.code) {
                                case 1:
                                    // For type 0, codeType 1 binds the code. Any other codeType
                                    // opens ScanningWebActivity with the text and codeType and
                                    // leaves the scanner open underneath.
                                    if (rusult.type == 0) {
                                        if (codeType == 1) {//设备绑定B
                                            bindB(resultString);
                                        } else {//跳转至ScanningWebActivity
                                            Bundle bundle = new Bundle();
                                            bundle.putString("resultString", resultString);
                                            bundle.putInt("codeType", codeType);
                                            ActUtil.toActiviy(ScanningActivity.this, ScanningWebActivity.class, bundle);
                                        }
                                    } else if (rusult.type == 1) {
                                        if (codeType == 0) {//跳转至设备详情
                                            toFacilityParticularActivity(body);
                                            finish();
                                        } else if (new Gson().fromJson(body, QrCodeTypeOne.class).monitor.u_id.equals(uid)) {//对比uid  触发释放绑定的接口
                                            unBandB(resultString);
                                        } else {
                                            bindB(resultString);
                                        }
                                    } else if (rusult.type == 2) {//type==2  其他设备类型
                                        // Type 2 is acted on only when codeType is 0. Otherwise
                                        // nothing happens and the scanner is not restarted.
                                        if (codeType == 0)
                                            getEquipmentType(body);
                                    }
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(body);
                                    // A failure reply closes the scanner instead of allowing
                                    // another scan.
                                    finish();
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(ScanningActivity.this, body);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // finish runs on the callback's thread while the toast is posted to the UI
                        // thread.
                        runOnUiThread(ToastUtil::showErrorMessage);
                        finish();
                        Log.e(TAG, "error getQrCodeInfo" + e.toString());
                    }

                    // Left empty because parseNetworkResponse already handles the result and
                    // returns null.
                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    /**
     * Takes the scan reply body, fetches the server's list of equipment types and opens
     * OtherEquipmentListActivity for the scanned device.
     */
    private void getEquipmentType(String result) {
        OkHttpUtils.get().tag(TAG).
                url("https://app-server.example/api/v3650/equipment-type")
                .addHeader("token", ShareUtils.getLoginDataToken()).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String body = response.body().string();
                        runOnUiThread(() -> {
                            OtherEquipmentType type = new Gson().fromJson(body, OtherEquipmentType.class);
                            switch (type.code) {
                                case 1:
                                    // Each entry is a pair of an id string and a label. Example:
                                    // [["5","X"],["7","Y"]] becomes {5→"X", 7→"Y"}. A first
                                    // element that is not a decimal integer makes parseInt throw.
                                    List<List<String>> equipment_type = type.equipment_type;
                                    HashMap<Integer, String> hashMap = new HashMap<>();
                                    for (int i = 0; i < equipment_type.size(); i++) {
                                        String s = equipment_type.get(i).get(0);
                                        hashMap.put(Integer.parseInt(equipment_type.get(i).get(0)), equipment_type.get(i).get(1));
                                    }
                                    // The scan reply passed in as result, not this request's body,
                                    // supplies the device record.
                                    OtherEquipment equipment = new Gson().fromJson(result, OtherEquipment.class);
                                    // The label is looked up by the device's device_type and is
                                    // null when that id is missing from the server list.
                                    EquipmentListEntity entity = new EquipmentListEntity(0, hashMap.get(equipment.otherequipment.device_type),
                                            equipment.otherequipment.active, equipment.otherequipment.department, equipment.otherequipment.device_type,
                                            equipment.otherequipment.headpic, equipment.otherequipment.id, equipment.otherequipment.join_time,
                                            equipment.otherequipment.latitude, equipment.otherequipment.longitude, equipment.otherequipment.name,
                                            equipment.otherequipment.position, equipment.otherequipment.product_datetime, equipment.otherequipment.qr_codes,
                                            equipment.otherequipment.product_factory, equipment.otherequipment.u_id,
                                            equipment.otherequipment.unit_name);
                                    Bundle bundle = new Bundle();
                                    // The whole entity travels as a Serializable under "UserCard",
                                    // with type 2 telling the list screen what kind of record it
                                    // holds.
                                    bundle.putSerializable("UserCard", entity);
                                    bundle.putInt("type", 2);
                                    ActUtil.toActiviy(ScanningActivity.this, OtherEquipmentListActivity.class, bundle);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(ScanningActivity.this, body);
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(body);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Unlike the other requests, a failure here keeps the scanner open.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    /**
     * 释放绑定的接口
     */
    private void unBandB(String resultString) {
        // Sends the scanned code as qr_code with the login token.
        OkHttpUtils.get().
                url("https://app-server.example/api/v3650/unbind-b")
                .addHeader("token", ShareUtils.getLoginDataToken()).addParams("qr_code", resultString).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String body = response.body().string();
                        // The parse happens on the callback thread before posting. Codes 1 and 0
                        // both show the server's message and close the scanner. Code 3 asks for
                        // login, and other codes do nothing.
                        ParserWeb parserWeb = new Gson().fromJson(body, ParserWeb.class);
                        runOnUiThread(() -> {
                            if (parserWeb.getCode() == 1 || parserWeb.getCode() == 0) {
                                ToastUtil.showToast(parserWeb.getMessage());
                                finish();
                            } else if (parserWeb.getCode() == 3) {
                                DialogUtils.showLoginDialog(ScanningActivity.this, body);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                        finish();
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    /**
     * 绑定设备二维码
     */
    private void bindB(String resultString) {
        // Binds the scanned code to the stored uid. uid is sent as u_id, so it keeps whatever
        // value handlerParams left in it.
        OkHttpUtils.get().
                url("https://app-server.example/api/v3650/bind-b")
                .addHeader("token", ShareUtils.getLoginDataToken()).addParams("qr_code", resultString).addParams("u_id", uid).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String body = response.body().string();
                        Log.e(TAG, body);
                        runOnUiThread(() -> {
                            ParserWeb parserWeb = new Gson().fromJson(body, ParserWeb.class);
                            // Code 1 shows the server message and code 0 shows the failure text,
                            // and both close the scanner. Code 3 opens the login dialog and leaves
                            // the scanner open.
                            switch (parserWeb.getCode()) {
                                case 1:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    finish();
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(body);
                                    finish();
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(ScanningActivity.this, body);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                        finish();
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }


    /**
     * 跳转到详情页更新设备信息
     */
    private void toFacilityParticularActivity(String json) {
        // Re-parses the type-1 reply to read the monitor's u_id, name and device_type, which are
        // passed as id, name and type.
        QrCodeTypeOne qrCodeTypeOne = new Gson().fromJson(json, QrCodeTypeOne.class);
        Intent intent = new Intent(this, FacilityParticularActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", qrCodeTypeOne.monitor.u_id);
        bundle.putString("name", qrCodeTypeOne.monitor.name);
        bundle.putInt("type", qrCodeTypeOne.monitor.device_type);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent. The caller finishes this scanner right
        // after this returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
