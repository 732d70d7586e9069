/*
 * Runs a camera barcode scan inside a child CaptureFragment and checks each decoded value with the
 * server. A decode passes through ZxingUtil.codingStr and then checkUIdInBill, whose reply code
 * chooses one of three outcomes: an animated failure banner, a confirm dialog that hands the value
 * to the activity's selector fragment, or a login dialog. The failure, cancel and confirm paths
 * all call ZxingUtil.restart on the shared captureFragment, so initFragment must have run before
 * any result arrives. The pending check request is cancelled by tag when the view is destroyed.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.melreza.d3.R;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.GsonUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.ZxingUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class ScanningCodeFragment extends Fragment {
    private static final String TAG = ScanningCodeFragment.class.getSimpleName();
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    private CaptureFragment captureFragment;
    private View view;
    @Bind(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @Bind(R.id.tv_toast)
    TextView tvToast;
    ArrayList<String> searchList = new ArrayList<>();
    private float currentTv;

    public static ScanningCodeFragment newInstance() {
        ScanningCodeFragment scanningCodeFragment = new ScanningCodeFragment();
        return scanningCodeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again. ButterKnife still binds on every call because onDestroyView unbinds the fields.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_scnning_code, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    /**
     * Runs from onActivityCreated, after onCreateView, because replace targets fl_my_container
     * inside this fragment's own layout. The child fragment manager ties the camera fragment's
     * lifecycle to this one, and my_camera is passed through CodeUtils.setFragmentArgs as its
     * layout.
     */
    private void initFragment() {
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * captureFragment is read only when a callback fires, so this field can be created with the
     * fragment before initFragment assigns captureFragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
            String resultString = ZxingUtil.codingStr(result.getText());
            // The decoded text is toasted before the empty check, so an empty result shows a blank
            // toast followed by "Scan failed!".
            ToastUtil.showToast(resultString);
            if (TextUtils.isEmpty(resultString)) {
                ToastUtil.showToast("Scan failed!");
                ZxingUtil.restart(captureFragment, 500);
            } else {
                checkUIdInBill(resultString);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast("Scan failed!");
            ZxingUtil.restart(captureFragment, 500);
        }
    };

    /**
     * resultString is final because the dialog's button lambdas capture it. Reply codes 0, 1 and 3
     * each have a branch; any other code runs none of them, so no restart is requested.
     */
    private void checkUIdInBill(final String resultString) {
        HttpManager.getInstance().checkUIdInBillpost(resultString, new StringCallback() {
            @Override
            protected String parseNetworkString(String str) {
                // A reply for a detached fragment is dropped. Parsing and all view work run inside
                // runOnUiThread, because the dialogs and the banner touch views.
                if (getActivity() == null) return null;
                getActivity().runOnUiThread(() -> {
                    ParserWeb parserWeb = new Gson().fromJson(str, ParserWeb.class);
                    switch (parserWeb.getCode()) {
                        case 0:
                            scanCode128Fail(str);
                            break;
                        case 1:
                            // setCancelable(false) forces a choice. Cancel restarts scanning at
                            // once, and confirm goes through checkIsAaddUid, which also restarts
                            // it before adding the value.
                            new PassWordDialog(getActivity())
                                    .builder()
                                    .setCancelable(false)
                                    .setTitle(resultString + "\n是否绑定此设备")
                                    .setMsg("            ")
                                    .setNegativeButton("取消", v1 -> {
                                        ZxingUtil.restart(captureFragment, 500);
                                    })
                                    .setPositiveButton("确定", v -> {
                                        checkIsAaddUid(resultString);
                                    })
                                    .showAndGoneEdittext();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), str);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null || getView() == null) return;
                // Closed or cancelled connections skip the error toast, but every error that
                // arrives while the view exists still leaves the screen through onBackPressed.
                if ("Socket closed".equals(e.getMessage()) || "Canceled".equals(e.getMessage()) || "unexpected end of stream".equals(e.getMessage())) {
                } else {
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
                getActivity().onBackPressed();
            }
        });
    }

    private void checkIsAaddUid(String resultString) {
        // Scanning restarts before the activity check, so the camera resumes even if the fragment
        // has been detached. The cast requires the host to be InventoryTableActivity.
        ZxingUtil.restart(captureFragment, 500);
        InventoryTableActivity activity = (InventoryTableActivity) getActivity();
        if (activity == null) return;
        activity.getSelectorEmpIdFragment().addChooseUID(resultString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tag must match the one the check request is sent with. If the cancelled call's error
        // arrives after the view is gone, onError returns at its first check and does not call
        // onBackPressed.
        new Thread(() -> {
            OkHttpUtils.getInstance().cancelTag("checkUIdInBillpost");
        }).start();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_return_image)
    public void onViewClicked(View view) {
        // Only the back image is wired to this method, so it is the only case handled.
        switch (view.getId()) {
            case R.id.iv_return_image:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Shows the server's failure text from GsonUtil.jsonFailReturn0, or an empty string, in
     * tvToast for 2000 ms. The nine translationY keyframes are spaced evenly, 250 ms apart. The
     * banner rises from getPercentHeightSize(500) to 0 in the first 250 ms, holds at 0 for 1500
     * ms, then moves to getPercentHeightSize(100) in the last 250 ms.
     */
    private void scanCode128Fail(String str) {
        String jsonFailReturn0 = GsonUtil.jsonFailReturn0(str);
        tvToast.setVisibility(View.VISIBLE);
        tvToast.setText(TextUtils.isEmpty(jsonFailReturn0) ? "" : jsonFailReturn0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tvToast, "translationY", AutoUtils.getPercentHeightSize(500), 0, 0, 0, 0, 0, 0, 0, AutoUtils.getPercentHeightSize(100))
                .setDuration(2000);
        translationY.start();
        translationY.setInterpolator(new DecelerateInterpolator());
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The banner is hidden and its offset reset to 0 so the next failure starts from
                // the same state. The restart waits until the banner animation has ended.
                tvToast.setVisibility(View.GONE);
                tvToast.setTranslationY(0);
                ZxingUtil.restart(captureFragment, 500);
            }
        });
    }
}
