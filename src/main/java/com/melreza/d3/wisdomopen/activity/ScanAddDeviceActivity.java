/*
 * Scans a QR code to register either an electric box (type -1, the default) or a camera (type 1),
 * with manual entry as a fallback. When camera permission is already held, initData shows a
 * CaptureFragment and starts a 10-second timer. If no code is accepted before the timer ends, a
 * dialog lets the user type the number or scan again. Each code is checked on the server. For
 * boxes, success leads to a naming dialog, then addDtu, then a setup screen chosen by device type.
 * For cameras, success returns the code and dtu_sn to the caller with result code 100. Most
 * rejections and request errors restart the timer so the fallback dialog can appear again.
 */
package com.melreza.d3.wisdomopen.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.ZxingUtil;
import com.melreza.wisdom.bean.AddCheckDtuBean;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 扫一扫添加设备
 */
public class ScanAddDeviceActivity extends AbstractActivity implements View.OnClickListener {

    private CaptureFragment mCaptureFragment;
    private Camera camera;
    private Camera.Parameters params;
    private CountDownTimer mCountDownTimer;
    private EditDialog mAddElectricBoxDialog;
    /**
     * Tracks whether the torch is on, so the flashlight button alternates between openLight and
     * closeLight.
     */
    private boolean isOpen = false;

    private int type = -1; //-1为添加设备,1为添加摄像机

    /**
     * getStringExtra yields null when the caller passes no dtu_sn, which replaces this empty
     * default.
     */
    private String dtu_sn = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_wisdom_add_device;
    }

    @Override
    protected void initData() {
        // Without camera permission only the request is made here; the scanner and the timer start
        // only when permission is already held.
        if (!checkLocationPermission(Manifest.permission.CAMERA)) {
            getCameraPermission(Manifest.permission.CAMERA, "相机");
        } else {
            showFragment();
            countDownTime();
        }
        type = getIntent().getIntExtra("type", -1);
        dtu_sn = getIntent().getStringExtra("dtu_sn");
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void showFragment() {
        mCaptureFragment = new CaptureFragment();
        // The custom layout provides the tv_title, iv_flashlight and iv_back views that onResume
        // looks up.
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.fragment_wisdom_add_device);
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout_exhibition, mCaptureFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when no scanner was created. Listeners are set again on each resume, and each
        // call replaces the previous one.
        if (mCaptureFragment != null) {
            View view = mCaptureFragment.getRootView();
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            // Only type 1 changes the title text; for any other type the layout's own text stays.
            if (type == 1) {
                title.setText("添加设备");
            }
            regEvent(view);
        }
    }

    private void regEvent(View view) {
        if (view == null) {
            return;
        }
        view.findViewById(R.id.iv_flashlight).setOnClickListener(v -> {
            if (!isOpen) {
                openLight();
            } else {
                closeLight();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
    }

    private void countDownTime() {
        // The timer runs 10000 ms with 1000 ms ticks. onTick does nothing, so only onFinish
        // matters, and it opens the manual-entry dialog.
        mCountDownTimer = new CountDownTimer(10000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showAddDeviceDialog();
            }
        }.start();
    }

    private void openLight() {
        // The torch is set on the camera the scanner already uses, and preview is restarted after
        // the new parameters are applied.
        camera = CameraManager.get().getCamera();
        params = camera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
        camera.startPreview();
        isOpen = true;
    }

    /**
     * Reuses the camera and params stored by openLight, so it relies on the isOpen toggle having
     * called openLight first.
     */
    private void closeLight() {
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        isOpen = false;
    }


    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
            // The scanned text is passed through ZxingUtil.codingStr; an empty result counts as a
            // failed scan and scanning restarts.
            String code = ZxingUtil.codingStr(result.getText());
            LogUtils.d(code);
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("Scan failed!");
                ZxingUtil.restart(mCaptureFragment, 300);
            } else {
                // The timer is cancelled so the fallback dialog cannot pop up while the server
                // check runs.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                if (type == -1) { //添加设备
                    // Box codes get a DX prefix only when DX appears nowhere in them: "12345"
                    // becomes "DX12345", while "DX12345" stays as it is.
                    if (!code.contains("DX")) {
                        code = "DX" + code;
                    }
                    addCheckDtu(code);
                } else if (type == 1) { //添加摄像机
                    addCheckMonitor(code);
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast("Scan failed!");
            ZxingUtil.restart(mCaptureFragment, 300);
        }
    };

    private void showAddDeviceDialog() {
        // The timer can finish after the activity starts closing, and a dialog needs a live
        // window, so this case returns early.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        EditDialog mAddDeviceDialog = new EditDialog(ScanAddDeviceActivity.this);
        mAddDeviceDialog.builder().setTitle("扫码未识别").setMsg("可能由于二维码原因或是灯光不足")
                .setPositiveButton("确定", v -> {
                    // An empty number shows a toast and keeps the dialog open. A non-empty number
                    // gets the same DX rule and routing as a scanned code.
                    String dtuId = mAddDeviceDialog.getEt_psw().getText().toString();
                    if (TextUtils.isEmpty(dtuId)) {
                        ToastUtil.showToast("编号不能为空");
                        return;
                    }
                    mAddDeviceDialog.dismiss();
                    if (type == -1) { //添加设备
                        if (!dtuId.contains("DX")) {
                            dtuId = "DX" + dtuId;
                        }
                        addCheckDtu(dtuId);
                    } else if (type == 1) { //添加摄像机
                        addCheckMonitor(dtuId);
                    }
                })
                .setNegativeButton("重新扫码", v -> {
                    // Choosing rescan restarts both the timer and the scanner.
                    countDownTime();
                    mAddDeviceDialog.dismiss();
                    ZxingUtil.restart(mCaptureFragment, 300);
                }).setCancelable(false).show();
        mAddDeviceDialog.getEt_psw().setHint("请输入对应二维码下方编号");
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment when more than one is stacked. If nothing could be popped, the activity
        // finishes with its transition; otherwise it simply finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under these tags so their callbacks do not touch the closed
        // activity.
        OkHttpUtils.getInstance().cancelTag("checkAddMonitor");
        OkHttpUtils.getInstance().cancelTag("checkAddDtu");
        OkHttpUtils.getInstance().cancelTag("addCheckDtu");
        OkHttpUtils.getInstance().cancelTag("addDtu");
        ButterKnife.unbind(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * True only when storage, camera, phone-state and fine-location permissions are all granted to
     * the package.
     */
    private boolean havePermiss() {
        PackageManager pm = getPackageManager();
        return (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.melreza.d3"))
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.CAMERA, "com.melreza.d3"))
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.READ_PHONE_STATE, "com.melreza.d3")
                )
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.melreza.d3")
                );
    }

    /**
     * 添加电箱
     */
    private void showAddElectricBoxDialog(String codeString, int device_type) {
        // Confirming requires a non-empty name and passes device_type on to addDtu. Cancelling
        // restarts the timer without restarting the scanner.
        mAddElectricBoxDialog = DialogUtils.showEditDialog(this,
                "请设置电箱名称",
                "电箱ID:" + codeString,
                "请输入电箱名称", "确定", v1 -> {
                    String name = mAddElectricBoxDialog.getEt_psw().getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        ToastUtil.showToast("电箱名称不能为空");
                        return;
                    }
                    mAddElectricBoxDialog.dismiss();
                    addDtu(name, codeString, device_type);
                }, "取消", v2 -> {
                    countDownTime();
                    mAddElectricBoxDialog.dismiss();
                });
    }

    /**
     * addDtu接口
     *
     * @param name
     */
    private void addDtu(String name, String mElectricIdStr, int device_type) {
        HttpUtils.getInstance().addDtu(name, mElectricIdStr, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                runOnUiThread(() -> {
                    // An empty reply is ignored with no toast and no timer restart.
                    if (StringUtils.isEmpty(response)) {
                        return;
                    }
                    BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (baseResponse != null) {
                        if (baseResponse.getCode() == 1) {
                            ToastUtil.showToast("增加电箱成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("codeString", mElectricIdStr);
                            bundle.putString("dtuName", name);
                            // Device type 1 opens AddElectricBoxActivity and 2 opens
                            // AddCompanyElectricBoxActivity; any other value opens nothing.
                            if (device_type == 1) {  //家庭电箱
                                ActUtil.toActiviy(ScanAddDeviceActivity.this, AddElectricBoxActivity.class, bundle);
                            } else if (device_type == 2) { //单位电箱
                                ActUtil.toActiviy(ScanAddDeviceActivity.this, AddCompanyElectricBoxActivity.class, bundle);
                            }
                            // Finishes after any successful add, whether or not a setup screen was
                            // opened.
                            finish();
                        } else if (baseResponse.getCode() == 3) {
                            DialogUtils.showLoginDialog(ScanAddDeviceActivity.this, response);
                        } else {
                            countDownTime();
                            ToastUtil.showToast(baseResponse.getMessage() + "");
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    countDownTime();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * addCheckDtu接口
     *
     * @param codeString
     */
    public void addCheckDtu(String codeString) {
        HttpUtils.getInstance().checkAddDtu(codeString, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("checkAddDtu" + response);
                runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(response)) {
                        // On success, the server's device_type decides which setup screen follows
                        // after naming.
                        AddCheckDtuBean bean = GsonUtils.getInstance().fromJson(response, AddCheckDtuBean.class);
                        if (bean.getCode() != 1) {
                            countDownTime();
                            ToastUtil.showScanError(ScanAddDeviceActivity.this, bean.getMessage());
                        } else {
                            showAddElectricBoxDialog(codeString, bean.getDevice_type());
                        }
                    } else {
                        countDownTime();
                        ToastUtil.showErrorMessage();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    countDownTime();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * addCheckMonitor接口验证摄像机id
     */
    public void addCheckMonitor(String u_id) {
        HttpUtils.getInstance().checkAddMonitor(u_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        // The caller receives codeString and this screen's dtu_sn under result
                        // code 100.
                        if (baseResponse.getCode() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("codeString", u_id);
                            bundle.putString("dtu_sn", dtu_sn);

                            Intent intent = new Intent();
                            intent.putExtras(bundle);

                            setResult(100,intent);
                            finish();
                        } else if (baseResponse.getCode() == 3) {
                            DialogUtils.showLoginDialog(ScanAddDeviceActivity.this, response);
                        } else {
                            countDownTime();
                            ToastUtil.showScanError(ScanAddDeviceActivity.this, baseResponse.getMessage());
                        }
                    } else {
                        countDownTime();
                        ToastUtil.showErrorMessage();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    countDownTime();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

}
