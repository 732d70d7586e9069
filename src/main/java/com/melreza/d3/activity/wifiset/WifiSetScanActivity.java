/*
 * Lets the user enter a device id, by typing it or scanning a QR code, and checks it with the
 * server before opening the Wi-Fi setup screen. initData embeds a CaptureFragment once camera
 * permission is held, and onResume then wires the fragment's own title bar, id field and buttons.
 * A successful scan only fills the id field. The enter button reads that field and sends it to
 * checkDtuWifiMode; on a code of 1 it passes the id on as the "uId" extra to WifiSet2Activity.
 */
package com.melreza.d3.activity.wifiset;

import android.Manifest;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.Result;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.ZxingUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;

import okhttp3.Request;

public class WifiSetScanActivity extends AbstractActivity {

    /**
     * Torch state, set by openLight and cleared by closeLight.
     */
    private boolean isOpen = false;
    private CaptureFragment mCaptureFragment;
    private Camera camera;
    private Camera.Parameters params;
    private EditText etId;
    private boolean request;
    /**
     * Last id taken from the id field by the enter button; checkDtu reads it back when building
     * the next screen's bundle.
     */
    private String uId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_wisdom_add_device;
    }

    @Override
    protected void initData() {
        /**
         * 检查相机权限
         */
        if (!super.checkLocationPermission(Manifest.permission.CAMERA)) {
            super.getCameraPermission(Manifest.permission.CAMERA, "相机");
        } else {
            showFragment();
        }

        hindState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, reapplying the title and replacing both click listeners. The views
        // come from the fragment's root because the custom scan layout holds them.
        if (mCaptureFragment != null) {
            View parent = mCaptureFragment.getRootView();
            TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);
            parent.findViewById(R.id.im_title_right).setVisibility(View.GONE);
            tv_title.setText("扫一扫");
            etId = parent.findViewById(R.id.et_id);//编号ID
            regEvent(parent);
        }
    }

    private void regEvent(View parent) {
        if (parent == null) {
            return;
        }
        parent.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            //进入设置界面
            uId = etId.getText().toString();
            if (TextUtils.isEmpty(uId)) {
                ToastUtil.showToast(getString(R.string.uid_do_not_empty));
                return;
            }
            checkDtu(uId);
        });

        parent.findViewById(R.id.iv_return_image).setOnClickListener(v -> {
            finish();
        });
    }

    private void checkDtu(String uId) {
        HttpManager.getInstance().checkDtuWifiMode(uId, new StringCallback() {
            @Override
            protected String parseNetworkString(String networkString) {
                // The response is handled inside runOnUiThread so the toast and the activity start
                // happen on the main thread. A code of 1 opens WifiSet2Activity, a code of 0 shows
                // the server message, and any other code does nothing.
                WifiSetScanActivity.this.runOnUiThread(() -> {
                    BaseResponse response = GsonUtils.getInstance().fromJson(networkString, BaseResponse.class);
                    if (response.getCode() == 1) {
                        //进入设置页面
                        Bundle bundle = new Bundle();
                        // Reads the field rather than the parameter; both hold the id the enter
                        // button sent.
                        bundle.putString("uId", WifiSetScanActivity.this.uId);
                        ActUtil.toActiviy(WifiSetScanActivity.this, WifiSet2Activity.class, bundle);
                    } else if (response.getCode() == 0) {
                        ToastUtil.showToast(response.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                WifiSetScanActivity.this.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    private void showFragment() {

        mCaptureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.activity_wifi_set_scan);
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout_exhibition, mCaptureFragment).commit();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
            // An empty decoded id counts as a failed scan: a toast is shown and scanning is
            // restarted through ZxingUtil.restart with 300, the same path onAnalyzeFailed takes.
            String id = ZxingUtil.codingStr(result.getText());
            LogUtils.d(id);
            if (TextUtils.isEmpty(id)) {
                ToastUtil.showToast("Scan failed!");
                ZxingUtil.restart(mCaptureFragment, 300);
            } else {
                etId.setText(id);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast("Scan failed!");
            ZxingUtil.restart(mCaptureFragment, 300);
        }
    };

    /**
     * 开闪光灯
     */
    private void openLight() {
        // Takes the camera held by the library's CameraManager, switches the flash to torch mode
        // and restarts the preview.
        camera = CameraManager.get().getCamera();
        params = camera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
        camera.startPreview();
        isOpen = true;
    }

    /**
     * 关闭闪光灯
     */
    private void closeLight() {
        // Reuses the camera and params stored by openLight, so openLight must have run first.
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        isOpen = false;
    }

}
