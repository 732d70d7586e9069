/*
 * Hosts a device-binding flow in the fl_layout_exhibition container. onCreate shows the scanning
 * fragment first. Fragments then call the public start methods to swap in the device, location and
 * success screens, each time through FragmentManagerUtil on a new transaction. Camera permission
 * is requested at startup when it is not already held. Back navigation pops fragments until one
 * entry remains, then closes the activity.
 */
package com.melreza.d3.activity.exhibition;

import android.Manifest;
import android.os.Bundle;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.exhibition.fragment.BindindSuccessFragment;
import com.melreza.d3.activity.exhibition.fragment.BindingDeviceFragment;
import com.melreza.d3.activity.exhibition.fragment.BindingLocationFragment;
import com.melreza.d3.activity.exhibition.fragment.ScanningDeviceFragment;
import com.melreza.d3.util.FragmentManagerUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class BindingDeviceActivity extends BaseActivity {
    private BindingDeviceFragment bindingDeviceFragment;
    private BindingLocationFragment bindingLocationFragment;
    private BindindSuccessFragment bindindSuccessFragment;
    private ScanningDeviceFragment scanningDeviceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_device);
        SystemBarVisibleUtil.visibleOnHide(this);

        scanningDeviceFragment = ScanningDeviceFragment.newInstance();
        FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout_exhibition, scanningDeviceFragment);

        // Checks the camera permission through the helper named for location; when it is missing,
        // asks for it with a Chinese label for the camera.
        if (!checkLocationPermission(Manifest.permission.CAMERA)) {
            getCameraPermission(Manifest.permission.CAMERA, "相机");
        }
    }

    public void startToBindingDeviceFragment(String deviceInfo) {
        bindingDeviceFragment = BindingDeviceFragment.newInstance(deviceInfo);
        FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout_exhibition, bindingDeviceFragment);
    }

    /**
     * 移除fragment
     */
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // With two or more back-stack entries the top one is popped; with one or none the activity
        // finishes, so the last screen is not popped while the activity stays open.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // popBackStackImmediate returns false when nothing was popped, and that case ends the
            // activity with its exit transition.
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
    }

    public void startBindingLocationFragment(String deviceInfo) {
        bindingLocationFragment = BindingLocationFragment.newInstance(deviceInfo);
        FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout_exhibition, bindingLocationFragment);
    }

    public void startBindindSuccessFragment() {
        bindindSuccessFragment = BindindSuccessFragment.newInstance();
        FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout_exhibition, bindindSuccessFragment);
    }
}
