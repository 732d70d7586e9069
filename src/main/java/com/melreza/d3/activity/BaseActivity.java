/*
 * Base for the app's screens. Each instance adds a weak reference to itself to a shared list on
 * creation and removes it on destroy, so killAll can finish every live screen. Pressing Home turns
 * on push and stops the TCP link, and the next resume reconnects TCP when the user is logged in.
 * Helpers cover network state, running services and a dialog-driven flow for camera and location
 * permissions, and the resource configuration is held at defaults.
 */
package com.melreza.d3.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.HomeListener;
import com.melreza.d3.MyApplication;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.PermissionUtil;
import com.melreza.d3.util.TcpManager;
import com.melreza.d3.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {
    public final String TAG = getClass().getSimpleName();
    /**
     * Weak references let finished screens be collected even if onDestroy never prunes them. Every
     * access in this class locks the list itself.
     */
    public static final List<WeakReference<Activity>> mActivities = new LinkedList<WeakReference<Activity>>();// 所有activity对象的弱引用
    private static ConnectionDetector mConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (mActivities) {
            mActivities.add(new WeakReference<Activity>(this));
        }
        registerHomeListener(this);
        // Push is initialised only when the isAgreeUserPrivate preference is true.
        if (ShareUtils.getBoolean("isAgreeUserPrivate")) {
            // 初始化个推
            PushManager.getInstance().initialize(getApplicationContext());
        }
    }

    public HomeListener mHomeWatcher;

    /**
     * 注册监听Home键
     */
    public void registerHomeListener(final Activity activity) {
        mHomeWatcher = new HomeListener(this);
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // MyApplication.flag stops repeated Home presses from repeating this switch until
                // onResume clears it.
                if (!MyApplication.flag) {
                    PushManager.getInstance().turnOnPush(activity);
                    TcpManager.getInstance().stop();
                    // This app-state mark tells the next onResume to reconnect TCP.
                    ShareUtils.setAppSate(true);
                    MyApplication.flag = true;
                }
                Log.e("xsl", "进行点击Home键的处理 0000000000000");
            }

            @Override
            public void onHomeLongPressed() {
                if (!MyApplication.flag) {
                    PushManager.getInstance().turnOnPush(activity);
                    TcpManager.getInstance().stop();
                    ShareUtils.setAppSate(true);
                    MyApplication.flag = true;
                }
                Log.e("xsl", "进行长按Home键的处理 0000000000000");
            }
        });
        mHomeWatcher.startWatch();
    }

    public static void killAll() {
        List<WeakReference<Activity>> copy;
        synchronized (mActivities) {
            // Iterating over a copy keeps the lock short and lets the shared list change while
            // screens are being finished without disturbing this loop.
            copy = new LinkedList<>(mActivities);
        }
        for (WeakReference<Activity> activityReference : copy) {
            if (activityReference.get() != null)
                activityReference.get().finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag re-arms the Home handler for the next time the app goes to the
        // background.
        MyApplication.flag = false;

        // For example, a logged-in user returning after Home (app state true) reconnects TCP once
        // and clears the state, so later resumes inside the app do not reconnect.
        if ("login_in".equals(ShareUtils.getLogin()) && ShareUtils.getAppstate()) {
            connectTcp();
            ShareUtils.setAppSate(false);
            LogUtils.d("onResume");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomeWatcher.stopWatch();
        synchronized (mActivities) {
            // 列表里存的是弱引用，需按引用的对象移除
            Iterator<WeakReference<Activity>> iterator = mActivities.iterator();
            while (iterator.hasNext()) {
                // This also removes references whose screen is already collected, which keeps the
                // list from growing.
                Activity activity = iterator.next().get();
                if (activity == null || activity == this) {
                    iterator.remove();
                }
            }
        }
        // Cancels OkHttp requests tagged with this class's simple name; untagged requests keep
        // running.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShareUtils.setForeground(false);
    }


    public void log(String logMsg) {
        Log.i(getClass().getSimpleName(), logMsg);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // Starting from defaults on every call pins the configuration, including font scale,
        // whatever the system settings are.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 判断网络是否连接
     */
    public boolean isConnectNetwork() {
        // One detector is created lazily from MyApplication.getmContext() and shared by all
        // screens through the static field.
        if (mConnection == null) {
            mConnection = new ConnectionDetector(MyApplication.getmContext());
        }
        return mConnection.isConnectingToInternet();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 服务是否运行
     */
    public boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 10 running services reported by the system are checked, and an empty
        // result returns false.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(10);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 连接tcp
     */
    public void connectTcp() {
        TcpManager.getInstance().reConnectTcp();
    }

    /**
     * 检查是否已授予权限
     */
    public boolean checkLocationPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 请求权限
     *
     * @param permission
     * @param permissionName 权限名字相机或者定位
     */
    private void requestPermission(String permission, String permissionName) {
        RxPermissions rxPermissions = new RxPermissions(BaseActivity.this); // where this is an Activity instance
        rxPermissions.requestEach(permission)
                .subscribe(permission1 -> {
                    // If granted, a toast is shown and the screen closes so it can be reopened
                    // with the permission. If denied with a rationale available, the screen just
                    // closes. If denied with no rationale to show, the settings dialog is offered.
                    if (permission1.granted) {
                        ToastUtil.showToast(permissionName + "权限允许,请重新打开页面");
                        finish();
                    } else if (permission1.shouldShowRequestPermissionRationale) {
                        finish();
                    } else {
                        showGotoSetDialog(permissionName);
                    }
                });
    }

    /**
     * 提示并申请相机权限
     *
     * @param permission     权限
     * @param permissionName 权限中文名称
     */
    public void getCameraPermission(String permission, String permissionName) {
        // Choosing yes starts the system request through requestPermission, and choosing no closes
        // the current screen.
        DialogUtils.showDialog(BaseActivity.this, "温馨提示", "您当前使用的功能需要相近权限，目的是方便您扫描设备二维码，若拒绝该权限将无法正常使用", "是", view -> requestPermission(permission, permissionName), "否", view -> finish());
    }

    /**
     * 提示并申请定位权限
     *
     * @param permission     权限
     * @param permissionName 权限中文名称
     */
    public void getLocationPermission(String permission, String permissionName) {
        DialogUtils.showDialog(BaseActivity.this, "温馨提示", "您当前使用的功能需要定位权限，目的是方便您定位到当前设备的经纬度或者定位设备的大致位置，若拒绝该权限将无法正常使用", "是", view -> requestPermission(permission, permissionName), "否", view -> finish());
    }

    /**
     * 提示前往设置手动开启权限
     */
    private void showGotoSetDialog(String permissionName) {
        // The negative button does nothing, which leaves the screen open without the permission.
        DialogUtils.showDialog(this, "温馨提示", permissionName + "权限无法使用,是否前往手动开启" + permissionName + "权限", "是", view -> PermissionUtil.GoToSetting(BaseActivity.this), "否", view -> {
        });
    }

}
