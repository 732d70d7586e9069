/*
 * Main screen that hosts five fragment tabs and runs several start-up tasks against the server and
 * the socket layer. initData builds the tabs, checks for an app update, starts the TCP manager,
 * asks for notification permission on KitKat and later, and fetches the user-agreement state. It
 * also queues the first socket login-type send three seconds later. All delayed and progress work
 * goes through one Handler whose callback is this activity: handleMessage sends UPDATE messages to
 * the update dialog's progress views and SEND_LOGIN_TYPE messages to sendType, which re-queues
 * itself until the socket is linked. The unread alarm count is fetched on resume, on a new intent
 * and on matching EventBus events, and is shown as a badge on the fourth tab.
 */
package com.melreza.d3.wisdomopen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.activity.UserAgreementActivity;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.entity.UpdateVersion;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.UpdateInfoDialogFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.manager.IMMessageManager;
import com.melreza.d3.net.manager.IMSocketManager;
import com.melreza.d3.net.service.IMDingService;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.TcpManager;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.apkutil.DownApkUtils;
import com.melreza.d3.wisdomopen.fragment.EmergencyFragment;
import com.melreza.d3.wisdomopen.fragment.HomeFragment;
import com.melreza.d3.wisdomopen.fragment.PersonCenterFragment;
import com.melreza.d3.wisdomopen.fragment.WisdomFragment;
import com.melreza.d3.wisdomopen.fragment.WisdomOpenFragment;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.UnreadCountBean;
import com.melreza.wisdom.bean.UserProtocolBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.http.SuccessCallBack;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements Handler.Callback so that mHandler hands every queued message to handleMessage below.
 */
public class WisdomMainActivity extends AbstractActivity implements Handler.Callback {
    /**
     * Message code for the socket login-type attempt; sendType re-posts it with a 3000 ms delay
     * until the socket reports linked or linking.
     */
    private static final int SEND_LOGIN_TYPE = 1002;
    @Bind(R.id.fth_main_tab)
    FragmentTabHost tabHost;
    /**
     * Starts empty and is replaced by the scan result extra in onActivityResult; it becomes null
     * if that extra is absent.
     */
    private String dtu_sn = "";
    private String deviceId;
    private EditDialog mAddDeviceDialog;
    /**
     * Message code for download progress; msg.obj carries the percent as a boxed Integer.
     */
    private static final int UPDATE = 1001;
    private UpdateInfoDialogFragment dialogFragment;
    /**
     * The labels also serve as the tab tags, so they must stay unique and keep the same order as
     * mFragmentClasses and selectorImg; index 3 is the alarm tab whose view onTabChanged
     * decorates.
     */
    private String tabNames[] = {"首页", "智能", "智慧空开", "报警", "我的"};
    private Class mFragmentClasses[] = {
            HomeFragment.class,
            WisdomFragment.class,
            WisdomOpenFragment.class,
            EmergencyFragment.class,
            PersonCenterFragment.class
    };
    private Handler mHandler;
    private int selectorImg[] = {
            R.drawable.tab_selector_home,
            R.drawable.tab_selector_intelligence,
            R.drawable.tab_selector_wisdom,
            R.drawable.tab_selector_emergency,
            R.drawable.tab_selector_my,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wisdom_main;
    }

    @Override
    protected void initData() {
        // The handler uses the looper of the thread running initData, so handleMessage runs on
        // that thread.
        mHandler = new Handler(this);
        initView();
        checkAppVision();
        StatusCompatUtils.transparentFullStatusBar(this);
        startService();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            checkNotificationEnabled();
        }
        getUserProtocol();
        // First login-type attempt three seconds after start-up; sendType keeps rescheduling from
        // here.
        mHandler.sendEmptyMessageDelayed(SEND_LOGIN_TYPE, 3000);
    }

    private void initView() {
        // Needed for the onEventMainThread methods to receive events; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // setup must run before any addTab call, or the host has no fragment manager or content
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fl_main_content);  //第三个参数为内容区域的ID  tab.newTabSpec(String)这里的String必须唯一

        // The bound of 5 matches the length of the three parallel arrays; a tab added to one array
        // must be added to all three.
        for (int i = 0; i < 5; i++) {
            tabHost.addTab(tabHost.newTabSpec(tabNames[i]).setIndicator(getTabItemView(i)), mFragmentClasses[i], null);
        }
        // The listener receives the tag of the new tab, which is its label; on Lollipop and later
        // the three middle tabs get an immersive status bar and the first and last tabs get a
        // non-immersive one.
        tabHost.setOnTabChangedListener(s -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if ("智能".equals(s) || "智慧空开".equals(s) || "报警".equals(s)
                        ) {
                    StatusCompatUtils.setImmersiveStatusBar(WisdomMainActivity.this, true);
                } else {
                    StatusCompatUtils.setImmersiveStatusBar(WisdomMainActivity.this, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, so counts changed
        // elsewhere show up.
        getUnreadMessagesCount();
    }

    /**
     * fragment的布局填充到tab控件上
     *
     * @param index
     * @return
     */
    private View getTabItemView(int index) {
        // Inflates with no parent; the tab_item_view layout must also contain the badge views that
        // onTabChanged looks up by id.
        View view = View.inflate(this, R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(selectorImg[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabNames[index]);
        return view;
    }


    /**
     * 根据消息变化更改Tab状态
     */
    private void onTabChanged(int unReadCount) {
        // Index 3 is the alarm tab; the cast assumes the root of tab_item_view is a LinearLayout.
        LinearLayout tabView = (LinearLayout) tabHost.getTabWidget().getChildTabViewAt(3);
        TextView messageCountView = (TextView) tabView.findViewById(R.id.unread_msg_number);
        LinearLayout linearLayout = (LinearLayout) tabView.findViewById(R.id.ll_layout_item);
        ImageView slightPoint = (ImageView) tabView.findViewById(R.id.tv_normal_point);
        // Chooses one of three badge states, for example 0 gives no number (a dot only if the
        // database reports slight-level messages), 42 gives "42" and 150 gives "99+"; negative
        // counts take the zero branch.
        int count = 0 + unReadCount;

        if (count <= 0) {
            // Database read on the calling thread, which here is the UI thread, because
            // getUnreadMessagesCount calls this through runOnUiThread.
            boolean allSlightLevenMessage = DBInterface.instance().getAllSlightLevenMessage();
            if (allSlightLevenMessage) {
                slightPoint.setVisibility(View.VISIBLE);
                slightPoint.setBackgroundResource(R.drawable.small_red_point_shape);
                // Clearing the count background with resource 0 leaves only the small dot visible.
                messageCountView.setBackgroundResource(0);
                messageCountView.setText("");

            } else {
                messageCountView.setBackgroundResource(0);
                messageCountView.setText("");
                slightPoint.setVisibility(View.GONE);
            }


        } else if (count <= 99) {
            slightPoint.setVisibility(View.GONE);
            messageCountView.setBackgroundResource(R.drawable.small_red_point_shape);
            messageCountView.setText(String.valueOf(count));
        } else {
            slightPoint.setVisibility(View.GONE);
            messageCountView.setBackgroundResource(R.drawable.small_red_point_shape);
            messageCountView.setText("99+");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers the case where the existing activity is brought back with a new intent instead of
        // being recreated: the TCP link and the badge are refreshed again.
        startService();
        getUnreadMessagesCount();
    }

    /**
     * 开启service
     */
    private void startService() {

        // registerHomeListener and mHomeWatcher are not declared in this class, so they are
        // inherited; the watcher registered here is stopped in onDestroy.
        TcpManager.getInstance().start();
        registerHomeListener(this);

    }


    /**
     * 获取所有的告警消息总条数
     */
    private void getUnreadMessagesCount() {
        //获取用户告警信息条数
        HttpUtils.getInstance().getUnreadMessagesCount(new SuccessCallBack(this) {
            @Override
            public void onSuccess(String result, String timeStamp, int size) {
                LogUtils.d("获取所有的未读警报数量" + result);
                if (size == 1) {
                    runOnUiThread(() -> {
                        try {

                            UnreadCountBean unReadMessageCount = GsonUtils.getInstance().fromJson(result, UnreadCountBean.class);
                            onTabChanged(unReadMessageCount.getSum_unread_count());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    });
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases in reverse order of setup: view binding, EventBus registration, the home
        // watcher, and then every queued handler message.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        mHomeWatcher.stopWatch();
        // Passing null removes all pending SEND_LOGIN_TYPE and UPDATE messages, so sendType and
        // progress updates do not run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * EventBus picks the handler by parameter type; only the personal-alarm event triggers a
     * recount.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.PERSONAL_ALARM_MESSAGE) {
            getUnreadMessagesCount();
        }
    }

    /**
     * Handles plain String events; only the exact refresh-count text triggers a recount, and other
     * strings are ignored.
     */
    public void onEventMainThread(String type) {
        if ("刷新消息总条数".equals(type)) {
            LogUtils.d("收到刷新消息总条数" + type);
            getUnreadMessagesCount();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the request code and the result code must match; the extras fill deviceId and
        // dtu_sn before the naming dialog reads them.
        if (requestCode == 0x66 && resultCode == 100) {
            if (data != null) {
                deviceId = data.getStringExtra("codeString");
                dtu_sn = data.getStringExtra("dtu_sn");
                showAddDeviceDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 输入设备名称对话框
     */
    private void showAddDeviceDialog() {
        // The lambdas read the mAddDeviceDialog field, which is assigned from the return value
        // before any button can be pressed; an empty name shows a toast and keeps the dialog open.
        mAddDeviceDialog = DialogUtils.showEditDialog(this, "请设置设备名称", "设备ID" + deviceId, "请输入设备名称",
                "确定", view -> {
                    String name = mAddDeviceDialog.getContent();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast("设备名称不能为空");
                        return;
                    }
                    mAddDeviceDialog.dismiss();
                    addMonitor(name);
                }, "取消", view -> {
                    mAddDeviceDialog.dismiss();
                });
    }

    /**
     * 添加设备
     *
     * @param deviceName
     */
    private void addMonitor(String deviceName) {
        // Request body built as a map and serialized to JSON; index is fixed at 1, and u_id is the
        // scanned code.
        Map<String, Object> addMonitor = new HashMap<>();
        addMonitor.put("monitor_name", deviceName);
        addMonitor.put("u_id", deviceId);
        addMonitor.put("dtu_sn", dtu_sn);
        addMonitor.put("index", 1);
        HttpUtils.getInstance().addMonitor(GsonUtils.getInstance().toJson(addMonitor), new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                LogUtils.d("添加设备" + result);
                // Parsing and toasts run on the UI thread; code 1 also posts the device-refresh
                // String event, while an empty result or a null parse shows nothing.
                runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(result)) {
                        BaseResponse response = GsonUtils.getInstance().fromJson(result, BaseResponse.class);
                        if (response != null) {
                            if (response.getCode() == 1) {
                                EventBus.getDefault().post("刷新设备数据");
                                ToastUtil.showToast(response.getMessage() + "");
                            } else {
                                ToastUtil.showToast(response.getMessage() + "");
                            }
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });

    }

    /**
     * 检测app版本更新
     */
    private void checkAppVision() {


        // The response is parsed on the UI thread, and any exception, including a non-numeric
        // version_inside, is caught and printed.
        HttpManager.getInstance().checkAppVersion(new com.melreza.d3.http.listener.StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                runOnUiThread(() -> {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            Log.e(TAG, result);
                            UpdateVersion updateVersion = new Gson().fromJson(result, UpdateVersion.class);
                            if (updateVersion.getCode() == 1) {
                                if (updateVersion.getData() != null && updateVersion.getData().getApk() != null) {
                                    final UpdateVersion.DataBean.ApkBean apkBean = updateVersion.getData().getApk();
                                    // Offers the update only when the installed version code is
                                    // lower, for example local 12 against a server "13" shows the
                                    // dialog and local 13 against "13" does not.
                                    if (DeviceUtils.getVersionCode(WisdomMainActivity.this) < Integer.parseInt(updateVersion.getData().getApk().getVersion_inside())) {
                                        showUpdateDialog(apkBean);
                                    }
                                }
                            } else {

                                // Any code other than 1 shows the server's message.
                                ToastUtil.showToast(updateVersion.getMessage());
                            }
                        } else {
                            ToastUtil.showErrorMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                return null;


            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    private void showUpdateDialog(final UpdateVersion.DataBean.ApkBean apkBean) {
        // Kept in a field because the progress updates and onComplete reach the same dialog
        // through it.
        dialogFragment = UpdateInfoDialogFragment.newInstance(apkBean);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View view) {
                // Stops a second tap from starting a parallel download while one is running.
                dialogFragment.getButton().setClickable(false);
                download(apkBean);
            }

            @Override
            public void onNoStronger(View view) {
                Log.e("autoUpdate", "onNegativeClick");
                // A force-upgrade value of 1 means declining closes this activity; any other value
                // only closes the dialog.
                if (apkBean.getIs_force_upgrade() == 1) {
                    Log.e("autoUpdate", "equals");
                    dialogFragment.dismiss();
                    finish();

                } else {
                    Log.e("autoUpdate", " ! equals");
                    dialogFragment.dismiss();
                }
            }
        });


        // Guards against adding the same fragment twice if the dialog is already showing.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "update");
        }
    }

    private void download(final UpdateVersion.DataBean.ApkBean apkBean) {
        // An empty URL stops the download with a toast; the dialog stays open with its button
        // already disabled.
        if (TextUtils.isEmpty(apkBean.getApk_url())) {
            ToastUtil.showToast("下载链接错误");
            return;
        }
        DownApkUtils.getInstance().downApk(this, apkBean
                .getApk_url(), new DownApkUtils.DownloadCallback() {
            @Override
            public void onProgress(long current, long total, int percent) {
                // Progress is not applied to views here; it is posted to mHandler, and
                // handleMessage applies it on the handler's thread.
                Message msg = Message.obtain();
                msg.what = UPDATE;
                msg.obj = percent;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(File apkPath) {
                //关闭这个对话框
                dialogFragment.dismiss();
                //文件改权限
                ProcessBuilder pb = new ProcessBuilder("chmod", "644", apkPath.getAbsolutePath());
                try {
                    // The chmod process is started but not waited on, and a failure to start it is
                    // only printed.
                    pb.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri data;
                // On Android N and later a content URI from the FileProvider is used; older
                // versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    data = FileProvider.getUriForFile(WisdomMainActivity.this, getPackageName() + ".fileprovider", apkPath);
                } else {
                    data = Uri.fromFile(apkPath);
                }
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                // The installer is launched and this activity finishes right after.
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String errorInfo) {
                Log.e("download", "onFailure " + errorInfo);
                // A failure offers a retry dialog, and retrying calls download again with the same
                // bean.
                showUpdateFailureDialog(apkBean);
            }
        });

    }


    private void showUpdateFailureDialog(final UpdateVersion.DataBean.ApkBean apkBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", (di, i) -> {
            download(apkBean);
        });
        builder.setNegativeButton("取消", (di, i) -> {
            // Declining the retry closes the activity only for a forced upgrade.
            if (apkBean.getIs_force_upgrade() == 1) {
                finish();
            }
        });

        builder.show();

    }

    /**
     * Ignores a null percent and skips the update when the dialog or its views are not yet
     * created; for example, 37 sets the bar to 37, the button text to "37%", and switches the
     * button to white text on the update background.
     */
    private void updateLoadingProgress(Object obj) {
        if (obj == null) {
            return;
        }
        if (dialogFragment != null && dialogFragment.getButton() != null && dialogFragment.getPro() != null) {
            // Unboxes the Integer that onProgress stored in msg.obj.
            int percent = (int) obj;
            dialogFragment.getPro().setProgress(percent);
            dialogFragment.getButton().setText(percent + "%");
            //改变颜色
            dialogFragment.getButton().setTextColor(Color.parseColor("#ffffff"));
            dialogFragment.getButton().setBackgroundResource(R.drawable.home_update_bg);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes other than UPDATE and SEND_LOGIN_TYPE fall through with no action.
        switch (msg.what) {
            case UPDATE:
                updateLoadingProgress(msg.obj);
                break;
            case SEND_LOGIN_TYPE:
                sendType();
                break;
        }

        // Returning false lets Handler's own handleMessage run as well, which does nothing for a
        // plain Handler.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkNotificationEnabled() {
        // Only reached on KitKat and later, because initData checks the API level before calling
        // this.
        boolean notificationEnabled = isNotificationEnabled(this);
        Log.i(TAG, "is notification enabled: " + notificationEnabled);
        if (!notificationEnabled) {
            goSetting();
        }
    }

    private void goSetting() {
        View goSet = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting, null);
        // Not cancelable, so the user has to press one of the two custom buttons to close it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show() because the AlertDialog installs its own content
        // when first shown, which would replace an earlier one; the findViewById calls below
        // depend on this view.
        dialog.getWindow().setContentView(goSet);

        dialog.findViewById(R.id.tv_go_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Chooses the settings screen by API level: Oreo and later open the app's
                // notification settings with package extras, Lollipop through Nougat use the
                // action string with app_package and app_uid extras, and older versions open the
                // app details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                // Sets NEW_TASK so the settings screen opens in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event is consumed so the activity is not finished; only the first
        // ACTION_DOWN without repeats turns push back on, stops IMDingService, sets the app state
        // flags and moves the task to the background.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                //这里重写返回键
                PushManager.getInstance().turnOnPush(this);
                Intent intent = new Intent(this, IMDingService.class);
                stopService(intent);
                ShareUtils.setAppSate(true);
                MyApplication.flag = true;
                Log.e(TAG, "退出");
                moveTaskToBack(true);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getUserProtocol() {

        HttpManager.getInstance().getUserProtocol(new com.melreza.d3.http.listener.StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                try {
                    runOnUiThread(() -> {
                        try {
                        // Code 3 shows the login dialog with the raw response; code 1 opens the
                        // agreement screen with the latest version in the bundle, but only when
                        // that version is newer than the one the user has read.
                        UserProtocolBean protocolBean = GsonUtils.getInstance().fromJson(result, UserProtocolBean.class);
                        if (protocolBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(WisdomMainActivity.this, result);
                        } else if (protocolBean.getCode() == 1) {
                            if (protocolBean.getLatest_version() > protocolBean.getMy_read_version()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("version", protocolBean.getLatest_version());
                                ActUtil.toActiviy(WisdomMainActivity.this, UserAgreementActivity.class, bundle);
                            }
                        }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;

            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    private void sendType() {
        //如果连接关闭了重新连接
        if (IMSocketManager.instance().getSocketState() == IMSocketManager.LINKED_FAIL || IMSocketManager.instance().getSocketState() == IMSocketManager.NONE) {

            IMSocketManager.instance().connectTcp();
            mHandler.sendEmptyMessageDelayed(SEND_LOGIN_TYPE, 3000);
        } else {
            //连接正常

            if (IMSocketManager.instance().getSocketState() == IMSocketManager.LINKED_SUCCESS || IMSocketManager.instance().getSocketState() == IMSocketManager.LINKING) {
                IMMessageManager.instance().setLoginType(2);
            } else {
                mHandler.sendEmptyMessageDelayed(SEND_LOGIN_TYPE, 3000);
            }
        }
    }
}
