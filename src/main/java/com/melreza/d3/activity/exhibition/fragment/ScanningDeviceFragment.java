/*
 * Hosts a barcode scanner screen. After the layout is inflated and bound, onActivityCreated puts a
 * CaptureFragment with a custom camera layout into the container and registers a callback for
 * decode results. When the decoded text converts to a non-empty string, the raw text is passed as
 * a device id to the hosting BindingDeviceActivity, which pops this fragment and opens the binding
 * screen. Otherwise a failure toast is shown. Both outcomes restart the scanner through ZxingUtil,
 * and the return image closes the hosting activity.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.melreza.d3.R;
import com.melreza.d3.activity.exhibition.BindingDeviceActivity;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.ZxingUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码界面
 */
public class ScanningDeviceFragment extends Fragment {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.fl_my_container)
    FrameLayout flMyContainer;


    /**
     * Created in initFragment and read later by the decode callback to restart scanning; it stays
     * null until onActivityCreated has run.
     */
    private CaptureFragment captureFragment;
   
    public static ScanningDeviceFragment newInstance() {
        return new ScanningDeviceFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scanning_device, container, false);
        // Binds the annotated fields and the return-image click; onDestroyView undoes this
        // binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each call uses replace, so running this again swaps any earlier CaptureFragment in the
        // container rather than stacking a second one.
        initFragment();
    }

    @OnClick({R.id.iv_return_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    /********************************************************************
     * 初始化Fragment
     ********************************************************************/
    private void initFragment() {
        // setFragmentArgs stores the my_camera layout in the new fragment's arguments, so it has
        // to happen before the commit below.
        captureFragment = new CaptureFragment();

        //自定义布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when initFragment
     * registers it. It reads captureFragment only when called, so restarts use the current
     * instance.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {

            // The converted string only decides success or failure; the raw result text, not
            // codedString, is what gets forwarded as the device id.
            String codedString = ZxingUtil.codingStr(result.getText());

            Log.e("编码： ------>",result.getBarcodeFormat().toString()+"   数据："+result.getText());

            ToastUtil.showToast(codedString);
            if (TextUtils.isEmpty(codedString)) {
                ToastUtil.showToast("Scan failed!");
            } else {
                ToastUtil.showToast(result.getText());
                startToBindinddFragment(result.getText());
            }
            // Runs after both success and failure, so scanning continues whatever the outcome.
            ZxingUtil.restart(captureFragment,300);
        }


        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast("Scan failed!");
            ZxingUtil.restart(captureFragment,300);
        }
    };

    /**
     * 跳转到绑定设备的页面
     * @param deviceId
     */
    private void startToBindinddFragment(String deviceId) {
        // This cast assumes the host is a BindingDeviceActivity; getActivity returns null once the
        // fragment is detached, which the next line handles.
        BindingDeviceActivity bindingDeviceActivity = (BindingDeviceActivity) getActivity();

        if (bindingDeviceActivity == null) return;

        // This fragment is popped before the binding fragment is started, in that order.
        bindingDeviceActivity.popFragment();

        bindingDeviceActivity.startToBindingDeviceFragment(deviceId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view hierarchy goes away.
        ButterKnife.unbind(this);
    }
}
