/*
 * Shows a dialog describing an available app version and lets the user postpone it or start the
 * update. The version data and an optional style type come in through the argument bundle built by
 * newInstance. onCreate reads them, onCreateView inflates the layout and fills it, and initView
 * wires both buttons to onClick. onClick forwards the choice to the registered
 * OnButtonClickListener. After "update now" it swaps the button row for the progress area, whose
 * button and bar are exposed for a caller to drive.
 */
package com.melreza.d3.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SimpleArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.UpdateVersion;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

public class UpdateInfoDialogFragment extends DialogFragment implements View.OnClickListener {


    private TextView contentInfo;//更新内容
    private ImageView icon;
    public TextView update;//自定义更新按钮
    public ProgressBar progressBar;//自定义进度条
    private LinearLayout linearUpdate;
    private TextView appVersionCode;
    private TextView tvNextTime;
    private TextView tvUpdateImmediately;
    private RelativeLayout fragmentUpdateRl;
    private TextView appSize;
    /**
     * Null when the arguments carry no version; then no text is filled in and the dialog stays
     * cancelable.
     */
    private UpdateVersion.DataBean.ApkBean versionInfo;
    /**
     * Only the exact value "modifier" changes anything: the button gets another background and the
     * icon is hidden. The one-argument newInstance stores an empty string.
     */
    private String type;

    public static UpdateInfoDialogFragment newInstance(UpdateVersion.DataBean.ApkBean versionInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionInfo", versionInfo);
        bundle.putString("type", "");
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UpdateInfoDialogFragment newInstance(UpdateVersion.DataBean.ApkBean versionInfo, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionInfo", versionInfo);
        bundle.putString("type", type);
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so instances must come from one of the
        // newInstance methods; a bare constructor call leads to a NullPointerException here.
        versionInfo = (UpdateVersion.DataBean.ApkBean) arguments.getSerializable("versionInfo");
        type = arguments.getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // against any parent.
        View inflate = inflater.inflate(R.layout.fragment_dialog_updateinfo, null);
        initView(inflate);
        if (!TextUtils.isEmpty(type) && type.equals("modifier")) {
            setBtnBG(R.drawable.modifier_update_bt);
            icon.setVisibility(View.GONE);
        }
        // Any version info makes the dialog non-cancelable, so back presses and outside taps can't
        // close it; only the listener's handling of the buttons can.
        if (versionInfo != null) {
            setCancelable(false);
        }
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides DialogFragment.show with the same signature. It first clears the superclass's private
     * mDismissed and mShownByMe fields through reflection. If those fields can't be found or set,
     * the stack trace is printed and the fragment is still added. commitAllowingStateLoss lets the
     * transaction go through even after the host has saved its state, instead of throwing
     * IllegalStateException.
     */
    public void show(FragmentManager fragmentManager, String fragment) {
        try {
            Class<?> superClass = Class.forName("android.support.v4.app.DialogFragment");
            Object o = this;
            Field mDismissedField = superClass.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(o, false);
            Field mShownByMeField = superClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(o, false);
        } catch (Exception e) {

            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is null when the fragment is not hosted as a dialog, hence the checks before
        // touching the window.
        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView(View inflate) {
        contentInfo = (TextView) inflate.findViewById(R.id.id_tv_fragment_update_updateInfo);
        // The scrolling movement method lets a long description scroll inside its TextView.
        contentInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        icon = (ImageView) inflate.findViewById(R.id.id_iv_fragment_update_icon);
        update = (TextView) inflate.findViewById(R.id.id_bt_fragment_update_update);
        progressBar = (ProgressBar) inflate.findViewById(R.id.id_pb_progressButton_progressBar);
        linearUpdate = (LinearLayout) inflate.findViewById(R.id.linear_update);
        tvNextTime = (TextView) inflate.findViewById(R.id.tv_next_time);
        tvUpdateImmediately = (TextView) inflate.findViewById(R.id.tv_update_immediately);
        fragmentUpdateRl = (RelativeLayout) inflate.findViewById(R.id.id_iv_fragment_update_rl);
        appVersionCode = (TextView) inflate.findViewById(R.id.tv_app_version_code);
        appSize = (TextView) inflate.findViewById(R.id.tv_app_size);
        // For an ApkBean, isEmpty is true only when it is null, since none of its other checks
        // match that type.
        if (!isEmpty(versionInfo)) {
            if (!TextUtils.isEmpty(versionInfo.getDescription())) {
                contentInfo.setText(Html.fromHtml(versionInfo.getDescription()));
            }
            // A version_inside of 2.1 is shown as " V2.1", with the leading space kept.
            appVersionCode.setText(" V" + versionInfo.getVersion_inside());
            int is_force_upgrade = versionInfo.getIs_force_upgrade();//1,强制升级
            // A forced upgrade (value 1) hides the "next time" button, so only the update button
            // is left to press.
            if (is_force_upgrade == 1) {
                tvNextTime.setVisibility(View.GONE);
            }
        }
        tvNextTime.setOnClickListener(this);
        tvUpdateImmediately.setOnClickListener(this);
    }


    /**
     * Returns true for null, and for a zero-length array, CharSequence, Collection, Map,
     * SimpleArrayMap or Android sparse array. Any other object gives false; for example an empty
     * String is true and an empty HashMap is true. The SparseLongArray and LongSparseArray checks
     * run only on API levels 18 and 16 and up, where those classes exist.
     */
    public boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && obj instanceof SparseLongArray
                && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && obj instanceof LongSparseArray
                && ((LongSparseArray) obj).size() == 0;
    }

    /**
     * Must be called after onCreateView, since update is assigned in initView.
     */
    public void setBtnBG(int btnBG) {
        update.setBackgroundResource(btnBG);
    }



    /**
     * getPro and getButton return null until the view has been created.
     */
    public ProgressBar getPro() {
        return progressBar;
    }

    public TextView getButton() {
        return update;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog does not dismiss itself here; closing is left to the listener.
            case R.id.tv_next_time:
                if (listener != null) {
                    listener.onNoStronger(v);
                }
                break;
            case R.id.tv_update_immediately:
                // Replaces the two-button row with the progress area before notifying the
                // listener, so the listener can already update the visible progress bar.
                linearUpdate.setVisibility(View.GONE);
                fragmentUpdateRl.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onPositiveClick(v);
                }
                break;
        }
    }



    /**
     * May stay null; every callback site checks it.
     */
    OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        // Passing null is ignored and keeps any earlier listener, so a listener can't be cleared
        // this way.
        if (listener != null) this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onNoStronger(View view);

        void onPositiveClick(View view);
    }
}
