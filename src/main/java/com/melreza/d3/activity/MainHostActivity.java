/*
 * Main tabbed screen of the app, built on a FragmentTabHost whose five tab indicators double as
 * badge views updated by EventBus events and database counts. On creation it starts the TCP
 * manager, forwards notification-style intent extras to CeShiActivity, and fires several
 * independent HTTP requests (app version, user agreement, agent flag, user details). A newer
 * server version leads through a storage-permission check to an update dialog, a download whose
 * progress reaches the UI as Handler messages, and finally the system package installer. The same
 * Handler also polls the IM socket every three seconds until it can mark the user as logged in.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.UpdateVersion;
import com.melreza.d3.entity.UserInfoDetail;
import com.melreza.d3.entity.UserMessage;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.FragmentPage3s;
import com.melreza.d3.fragment.FragmentPage4;
import com.melreza.d3.fragment.FragmentPage5;
import com.melreza.d3.fragment.MessageInfoFragment;
import com.melreza.d3.fragment.UpdateInfoDialogFragment;
import com.melreza.d3.fragment.emplist.EquipmentListsFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.manager.IMMessageManager;
import com.melreza.d3.net.manager.IMSocketManager;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.NewWorkUtils;
import com.melreza.d3.util.PermissionUtil;
import com.melreza.d3.util.TcpManager;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.apkutil.DownApkUtils;
import com.melreza.wisdom.bean.UserProtocolBean;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import rx.functions.Action1;

/**
 * 项目主入口，
 */
public class MainHostActivity extends BaseActivity implements Handler.Callback {

    /**
     * Message codes handled in handleMessage; they only need to differ from each other. UPDATE
     * carries an int progress in obj, SEND_LOGIN_TYPE drives the socket polling in sendType, and
     * DOWN_APK_FINISH clears the keep-screen-on flag.
     */
    private static final String TAG = "MainHostActivity";
    private static final int UPDATE = 0x3E9;
    private static final int SEND_LOGIN_TYPE = 0x3EA;
    private static final int DOWN_APK_FINISH = 0x3EB;

    /**
     * Returns null until initView has run inside onCreate.
     */
    public FragmentTabHost getmTabHost() {
        return mTabHost;
    }

    private int currentTab;
    /**
     * The update dialog most recently created by showUpdateDialog; download callbacks and progress
     * updates read this field, so they always act on the latest dialog. It stays null until an
     * update is offered.
     */
    private UpdateInfoDialogFragment dialogFragment;
    /**
     * Created in onCreate with this activity as its Callback, so every message sent here ends up
     * in handleMessage on the main thread, whatever thread sent it.
     */
    private Handler mHandler;
    private FragmentTabHost mTabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must run before anything can deliver an EventType, because
        // onEventMainThread dereferences mTabHost, and handleParams must run before switchTabs is
        // read below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainhost);
        getWindow().
                setBackgroundDrawable(null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startService();
        handleParams();
        initView();
        readFireAlarm();
        // checkNotificationEnabled is annotated for KitKat and above, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            checkNotificationEnabled();
        }
        mHandler = new Handler(this);
        // switchTabs is non-empty only when the launching intent had a "UserCard" extra; tab index
        // 2 is the "应用" tab.
        if (!TextUtils.isEmpty(switchTabs)) {
            mTabHost.setCurrentTab(2);
        }
        checkAppVision();
        // Posted rather than sent directly, so the refresh event is delivered on a later pass of
        // the main loop, after onCreate has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(EventType.REFRESH_MAIN_FRAGMENT_PAGE_RESUME);
            }
        });
        PushManager.getInstance().turnOnPush(this);
        // Routes the push SDK's debug output to logcat under the PUSH_LOG tag.
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.i("PUSH_LOG", s);
            }
        });
        // The three requests below are independent and each handles its own response; none depends
        // on another's result.
        getUserProtocol();
        getUser_2();
        getUserInfoFromServer();
        // First socket check after 3000 ms; sendType keeps rescheduling itself until the socket is
        // linked.
        mHandler.sendEmptyMessageDelayed(SEND_LOGIN_TYPE, 3000);
    }


    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so any later getIntent call sees the new extras instead of
        // the ones from the original launch.
        setIntent(intent);
        // The isRegistered guard keeps the activity from being registered with EventBus twice when
        // it is reused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restarts the TCP manager, which the back key stops in dispatchKeyEvent before moving the
        // task to the background.
        startService();
        // The Handler is created on the main thread, so the refresh event and the forwarding run
        // on a later main-loop pass.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(EventType.REFRESH_MAIN_FRAGMENT_PAGE);
                // All three extras must be present to forward; otherwise only the refresh event is
                // posted. The "branch_type" int is passed on under the key "fenzhi_type",
                // defaulting to 0.
                if (intent.hasExtra("name") && intent.hasExtra("id") && intent.hasExtra("type")) {
                    Log.e(TAG, "进入了onNewIntent");
                    Intent intent1 = new Intent(MainHostActivity.this, CeShiActivity.class);
                    intent1.putExtra("name", intent.getStringExtra("name"));
                    intent1.putExtra("id", intent.getStringExtra("id"));
                    intent1.putExtra("type", intent.getIntExtra("type", 0));
                    Log.e(TAG, "有没有" + intent.getIntArrayExtra("branch_type"));
                    intent1.putExtra("fenzhi_type", intent.getIntExtra("branch_type", 0));
                    startActivity(intent1);
                } else {
                    Log.e(TAG, "没有参数onNewIntent");
                }
            }
        });
    }

    /**
     * 首页tab分页界面加载，主页面显示
     */
    private Class fragmentArray[] = {MessageInfoFragment.class,
            EquipmentListsFragment.class,
            FragmentPage3s.class,
            FragmentPage4.class,
            FragmentPage5.class};
    /**
     * 存放图片差ID资源数组
     */
    private int mImageViewArray[] = {R.drawable.tab_message_btn, R.drawable.tab_facility_btn,
            R.drawable.tab_statement_btn, R.drawable.tab_apply_btn, R.drawable.tab_more_btn};
    /**
     * Tab选项卡的文字资源数组
     */
    private String mTextviewArray[] = {"消息", "设备", "应用", "联系人", "更多"};

    /**
     * Runs only from onCreate; onNewIntent repeats the forwarding part itself but never re-reads
     * "UserCard".
     */
    private void handleParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("UserCard")) {
            switchTabs = intent.getStringExtra("UserCard");
        }
        if (intent.hasExtra("name") && intent.hasExtra("id") && intent.hasExtra("type")) {
            Intent intent1 = new Intent(this, CeShiActivity.class);
            intent1.putExtra("name", intent.getStringExtra("name"));
            intent1.putExtra("id", intent.getStringExtra("id"));
            // getIntExtra falls back to 0 when "type" is absent or not stored as an int.
            intent1.putExtra("type", intent.getIntExtra("type", 0));
            Log.e(TAG, "有没有" + intent.getIntArrayExtra("branch_type"));
            intent1.putExtra("fenzhi_type", intent.getIntExtra("branch_type", 0));
            startActivity(intent1);
        } else {
            Log.e(TAG, "没有参数handleParams");
        }
    }

    private void readFireAlarm() {
        // Delegates the unread-alarm query; its result can come back as READ_ALARM or fire-alarm
        // events that drive the dot on tab 2.
        NewWorkUtils.getExistUnreadAlarm(this);
    }

    /**
     * Not an Android Service: it starts the TCP manager singleton and registers the home-key
     * listener whose watcher onDestroy stops.
     */
    private void startService() {
        //开启Tcp服务
        TcpManager.getInstance().start();
        registerHomeListener(this);
    }

    /**
     * EventBus calls onEventMainThread on the main thread for every posted EventType. The dot view
     * of tab 2 is looked up on every call, so this needs the tab host built by initView.
     */
    public void onEventMainThread(EventType eventType) {
        // 无论从哪个线程发出，都在主线程执行
        ImageView pointBackground = (ImageView) ((LinearLayout) mTabHost.getTabWidget().getChildTabViewAt(2)).findViewById(R.id.tv_normal_point);
        switch (eventType) {
            case REFRESH_MAIN_PAGE_POSITION:
                onTabChanged();
                break;
            case FIRE_ALARM:
            // Both alarm kinds show the red dot on tab 2; CANCEL_FIRE_ALARM hides it again.
            case ALL_FIRE_ALARM:

                pointBackground.setVisibility(View.VISIBLE);
                pointBackground.setBackgroundResource(R.drawable.small_red_point_shape);
                break;
            case CANCEL_FIRE_ALARM:
                pointBackground.setVisibility(View.GONE);
                break;
            case READ_ALARM:    //设置角标
                // READ_ALARM carries the unread count as an Integer; for example 3 shows the red
                // dot, while 0 hides it.
                int number = (Integer) eventType.getObject();
                if (number >= 1) {
                    pointBackground.setVisibility(View.VISIBLE);
                    pointBackground.setBackgroundResource(R.drawable.small_red_point_shape);
                } else {
                    pointBackground.setVisibility(View.GONE);
                }
                break;
            case SWITCH_TABHOST_OR_FRAGMNET: //设备返回应用
                mTabHost.setCurrentTab(2);
                break;
            // Lets other screens ask for a fresh version check, which can lead to the update
            // dialog again.
            case UPDATE_APP_VERSION:
                checkAppVision();
            default:
                break;
        }
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // 实例化TabHost对象，得到TabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // realtabcontent is the container the tab fragments are placed in. The three arrays are
        // index-aligned: entry i gives the fragment class, icon and label of tab i, and the label
        // also serves as the tab tag.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < fragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
                    .setIndicator(getTabItemView(i));//加载布局文件
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

        }
        // 去除分割线
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // 把布局文件实例化为View对象
        View view = View.inflate(this, R.layout.tab_item_view, null);
        // index must be in 0..4 because it indexes the icon and label arrays; the inflated layout
        // also holds the badge views (unread_msg_number, tv_normal_point) that other methods find
        // later.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);//为ImageView设置图标
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);//为TextView设置文字
        return view;
    }

    /**
     * Refreshes the badge on tab 0 from the database alarm count: 0 or less clears the number and
     * shows a plain red dot only when getAllSlightLevenMessage reports true; 1 to 99 shows the
     * number, e.g. 42 shows "42"; above 99, e.g. 150, shows "99+".
     */
    public void onTabChanged() {
        int unreadNumber = DBInterface.instance().getAllChatListAlarmNumber(); //全部的报警条数
        unreadNumber += 0;
        LinearLayout linearLayout = (LinearLayout) mTabHost.getTabWidget().getChildTabViewAt(0);
        TextView textView = (TextView) linearLayout.findViewById(R.id.unread_msg_number);
        LinearLayout ll_layout = (LinearLayout) linearLayout.findViewById(R.id.ll_layout_item);
        // Because this inner layout now consumes the click, it selects tab 0 itself, and a tap
        // while tab 0 is already current posts SEND_EQUIPMENT_SWITCH instead. Until this method
        // first runs, tab 0 keeps the default tab-click behaviour.
        ll_layout.setOnClickListener(v -> {
            if (mTabHost.getCurrentTab() == 0) {
                EventBus.getDefault().post(EventType.SEND_EQUIPMENT_SWITCH);
            } else {
                mTabHost.setCurrentTab(0);
            }
        });
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.tv_normal_point);
        if (unreadNumber <= 0) {
            if (DBInterface.instance().getAllSlightLevenMessage()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.small_red_point_shape);
                textView.setBackgroundResource(0);
                textView.setText("");
            } else {
                textView.setBackgroundResource(0);
                textView.setText("");
                imageView.setVisibility(View.GONE);
            }
        } else if (unreadNumber <= 99) {
            imageView.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.small_red_point_shape);
            textView.setText(String.valueOf(unreadNumber));
        } else {
            imageView.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.small_red_point_shape);
            textView.setText("99+");
        }

    }

    private long exitTime = 0;


    /**
     * The back key never finishes this activity. Only the first ACTION_DOWN (repeat count 0) stops
     * TCP, sets the app-state flags and moves the task to the background; push stays on. Returning
     * true for the down, repeat and up events keeps the default back handling from running.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                PushManager.getInstance().turnOnPush(this);
                TcpManager.getInstance().stop();
                ShareUtils.setAppSate(true);
                MyApplication.flag = true;
                Log.e(TAG, "退出");
                moveTaskToBack(true);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Removes pending UPDATE and SEND_LOGIN_TYPE messages, since sendType would otherwise keep
     * rescheduling itself after the activity is gone. Push is turned off only here, not on the
     * back key.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(UPDATE);
        mHandler.removeMessages(SEND_LOGIN_TYPE);
        super.onDestroy();
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        PushManager.getInstance().turnOffPush(this);
    }


    /**
     * Queries the server version and moves to the UI thread before parsing and touching views. An
     * update is offered only when code is 1, the apk entry is present and the installed version
     * code is lower than version_inside: installed 12 against "13" prompts, "12" does nothing. A
     * non-numeric version_inside throws and is only printed.
     */
    private void checkAppVision() {
        HttpManager.getInstance().checkAppVersion(new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                MainHostActivity.this.runOnUiThread(() -> {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            Log.e(TAG, response);
                            Gson g = new Gson();
                            UpdateVersion entry = g.fromJson(response, UpdateVersion.class);
                            if (entry.getCode() == 1) {
                                if (entry.getData() != null && entry.getData().getApk() != null) {
                                    final UpdateVersion.DataBean.ApkBean apkBean = entry.getData().getApk();
                                    if (DeviceUtils.getVersionCode(MainHostActivity.this) < Integer.parseInt(entry.getData().getApk().getVersion_inside())) {
                                        checkPermission(apkBean);
                                    }
                                }
                            } else {
                                // Any code other than 1 shows the server's message.
                                ToastUtil.showToast(entry.getMessage());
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
                MainHostActivity.this.runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    /**
     * With write permission already granted the update dialog opens at once. Otherwise an
     * explanation dialog requests it: granted opens the dialog, a plain denial only toasts, and a
     * permanent denial (no rationale to show) opens the app settings. Cancel does nothing, so no
     * update is offered this time.
     */
    private void checkPermission(UpdateVersion.DataBean.ApkBean entry) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { //如果没有写文件的权限
            DialogUtils.showDialog(this, "温馨提示", "有新版本更新,为了您的更好体验请给予读写权限！", "确定", view -> {
                RxPermissions rxPermissions = new RxPermissions(MainHostActivity.this);
                rxPermissions
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Permission>() {
                            @Override
                            public void call(Permission permission) {
                                if (permission.granted) {
                                    showUpdateDialog(entry);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtil.showToast("权限拒绝,无法升级");
                                } else {
                                    PermissionUtil.GoToSetting(MainHostActivity.this);
                                }
                            }
                        });
            }, "取消", view -> {
            });
        } else {
            showUpdateDialog(entry);
        }
    }

    /**
     * Each call creates a new dialog and overwrites dialogFragment; the isAdded guard keeps the
     * same fragment from being shown twice.
     */
    private void showUpdateDialog(final UpdateVersion.DataBean.ApkBean entry) {
        dialogFragment = UpdateInfoDialogFragment.newInstance(entry);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View v) {
                // Disabling the button stops repeated taps from starting several downloads at
                // once.
                dialogFragment.getButton().setClickable(false);
                download(entry);
            }

            @Override
            public void onNoStronger(View v) {
                Log.e("autoUpdate", "onNegativeClick");
                // When the upgrade is forced (is_force_upgrade == 1), declining also closes this
                // activity.
                if (entry.getIs_force_upgrade() == 1) {
                    Log.e("autoUpdate", "equals");
                    dialogFragment.dismiss();
                    finish();
                } else {
                    Log.e("autoUpdate", " ! equals");
                    dialogFragment.dismiss();
                }
            }
        });
        if (!dialogFragment.isAdded())
            dialogFragment.show(getSupportFragmentManager(), "update");
    }

    private void download(final UpdateVersion.DataBean.ApkBean apkBean) {
        // The screen stays on while downloading; the DOWN_APK_FINISH message sent on completion
        // clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (TextUtils.isEmpty(apkBean.getApk_url())) {
            ToastUtil.showToast("下载链接错误");
            return;
        }

        DownApkUtils.getInstance().downApk(this, apkBean.getApk_url(), new DownApkUtils.DownloadCallback() {
            @Override
            public void onProgress(long total, long current, int progress) {
                // Progress is passed through mHandler, so the dialog is updated on the main thread
                // whatever thread calls onProgress.
                Message message = Message.obtain();
                message.what = UPDATE;
                message.obj = progress;
                mHandler.sendMessage(message);
            }

            @Override
            public void onComplete(final File apkFile) {
                mHandler.sendEmptyMessage(DOWN_APK_FINISH);
                dialogFragment.dismiss();

                // 文件的读权限
                String[] command = {"chmod", "644", apkFile.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(command);
                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MainHostActivity.this, getPackageName() + ".fileprovider", apkFile);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The activity closes once the installer has been started.
                finish();
            }

            @Override
            public void onFail(String error) {
                Log.e("download", "onFailure " + error);
                showUpdateFailureDialog(apkBean);
            }
        });
    }

    /**
     * Retry runs download again with the same apk entry; cancel closes the activity only for a
     * forced upgrade, otherwise it leaves things as they are.
     */
    private void showUpdateFailureDialog(final UpdateVersion.DataBean.ApkBean entry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", (dialog, which) -> download(entry));
        builder.setNegativeButton("取消", (dialog, which) -> {
            if (entry.getIs_force_upgrade() == 1) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Ignores updates when the dialog or its views are not available yet. For obj 37 the bar is
     * set to 37 and the button reads "37%" on the white-text progress background.
     */
    private void updateLoadingProgress(Object obj) {
        if (obj != null && dialogFragment != null && dialogFragment.getButton() != null && dialogFragment.getPro() != null) {
            int pro = (int) obj;
            dialogFragment.getPro().setProgress(pro);
            dialogFragment.getButton().setText(pro + "%");
            dialogFragment.getButton().setTextColor(Color.parseColor("#ffffff"));
            dialogFragment.getButton().setBackgroundResource(R.drawable.home_update_bg);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Maps each message code to its work: progress display, socket polling, or clearing
     * keep-screen-on after the download.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE:
                updateLoadingProgress(msg.obj);
                break;
            case SEND_LOGIN_TYPE: {
                sendType();
            }
            break;
            case DOWN_APK_FINISH: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            break;
        }
        return false;
    }

    /**
     * 判断通知是否打开，默认4.4以上判断
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkNotificationEnabled() {
        // Shows the go-to-settings dialog only when notifications for this app are turned off.
        boolean isEnableV4 = isNotificationEnabled(this);
        Log.i(TAG, "is notification enabled: " + isEnableV4);
        if (!isEnableV4) {
            goSetting();
        }
    }

    /**
     * 去设置中心手动打开通知开关
     */
    private void goSetting() {
        // A non-cancelable dialog whose custom layout is set on its window after show(); the two
        // buttons are looked up only after that, because findViewById searches the window's
        // current content.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.findViewById(R.id.tv_go_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Android O and later open the app's notification settings by package; 5.0 to 7.x
                // use the "app_package" and "app_uid" extras; older versions fall back to the
                // general app details screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0-7.0
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                // NEW_TASK lets the settings screen start in its own task.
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
        // Uses NotificationManagerCompat so the check works the same way across supported
        // versions.
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * 获取用户协议信息
     */
    private void getUserProtocol() {
        // Response code 3 opens the login dialog with the raw response. Code 1 opens the user
        // agreement screen with the latest version in a Bundle, but only when that version is
        // newer than the one the user read: latest 5 and read 4 opens it, 5 and 5 does not.
        HttpManager.getInstance().getUserProtocol(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                MainHostActivity.this.runOnUiThread(() -> {
                    try {
                        UserProtocolBean userProtocolBean = GsonUtils.getInstance().fromJson(response, UserProtocolBean.class);
                        if (userProtocolBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(MainHostActivity.this, response);
                        } else {
                            if (userProtocolBean.getCode() == 1) {    //有新协议的更新
                                if (userProtocolBean.getLatest_version() > userProtocolBean.getMy_read_version()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("version", userProtocolBean.getLatest_version());
                                    ActUtil.toActiviy(MainHostActivity.this, UserAgreementActivity.class, bundle);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                MainHostActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 获取用户信息，判断是否为代理商
     */
    private void getUser_2() {
        // Runs only while "is_agent" is not cached; once a code-1 response stores it as "true" or
        // "false", this request is never made again. Parsing happens in the callback, and only the
        // dialog, toast and store steps move to the UI thread. Network errors are ignored.
        if (StringUtils.isEmpty(ShareUtils.getString("is_agent"))) {
            HttpManager.getInstance().getUser(new StringCallback() {
                @Override
                protected String parseNetworkString(String response) {
                    final String user_json = response;
                    LogUtils.d(response);
                    Gson gson = new Gson();
                    UserMessage userMessage = gson.fromJson(user_json, UserMessage.class);
                    // A null parse result, such as from an empty body, ends the callback without
                    // any UI work.
                    if (userMessage == null) return null;
                    MainHostActivity.this.runOnUiThread(() -> {
                        if (userMessage.getCode() == 3) {
                            DialogUtils.showLoginDialog(MainHostActivity.this, user_json);
                        } else if (userMessage.getCode() == 1) {
                            if (userMessage.getUser() != null) {
                                ShareUtils.putString("is_agent", String.valueOf(userMessage.getUser().isIs_agent()));
                            }
                        } else {
                            ToastUtil.showToast(userMessage.getMessage());
                        }
                    });
                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {

                }
            });
        }
    }

    /**
     * 获取用户详情
     */
    private void getUserInfoFromServer() {
        LogUtils.d("加密后的手机号：" + (DESCBCUtil.encrypt(ShareUtils.getPhoneNum())));
        // The request passes the stored phone number; the encrypted form is only written to the
        // log above.
        HttpManager.getInstance().getUserDetail(ShareUtils.getPhoneNum(), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("获取是否收取服务费" + response);
                Gson gson = new Gson();
                UserInfoDetail userInfoDetail = gson.fromJson(response, UserInfoDetail.class);
                if (userInfoDetail == null) return null;
                MainHostActivity.this.runOnUiThread(() -> {
                    // Only code 1 stores the two display flags; other codes leave the cached
                    // values unchanged.
                    if (userInfoDetail.code == 1) {
                        //判断是否收取服务费
                        ShareUtils.putBoolean("servicePayDisplay", userInfoDetail.service_pay_display);
                        ShareUtils.putCommitBoolean("server_end_time_display", userInfoDetail.server_end_time_display);

                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                MainHostActivity.this.runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    /**
     * 用户登入之后延时发送LoginType
     */
    private void sendType() {
        // Polls the IM socket: NONE or LINKED_FAIL starts a connection and checks again in 3 s;
        // LINKED_SUCCESS or LINKING sets login type 1 and ends the polling; any other state just
        // checks again in 3 s. From NONE: at 3 s connectTcp runs, and at 6 s a linked socket gets
        // the login type.
        if (IMSocketManager.instance().getSocketState() == IMSocketManager.NONE || IMSocketManager.instance().getSocketState() == IMSocketManager.LINKED_FAIL) {
            IMSocketManager.instance().connectTcp();
            mHandler.sendEmptyMessageDelayed(SEND_LOGIN_TYPE, 3000);
        } else if (IMSocketManager.instance().getSocketState() == IMSocketManager.LINKED_SUCCESS || IMSocketManager.instance().getSocketState() == IMSocketManager.LINKING) {
            //设置登入状态 独立于接口登入
            IMMessageManager.instance().setLoginType(1);//当网络成功重连之后设置在线
        } else {
            mHandler.sendEmptyMessageDelayed(SEND_LOGIN_TYPE, 3000);
        }
    }

    /**
     * 安装apk
     *
     * @param apkFile file
     */
    private void startInStallApk(File apkFile) {
        // Returns without doing anything for a null or missing file. Unlike download's completion
        // path, the chmod process is started but not waited for before the same installer Intent
        // is built.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        dialogFragment.dismiss();
        String[] command = {"chmod", "644", apkFile.getAbsolutePath()};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MainHostActivity.this, getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    /**
     * Set only from the "UserCard" extra in handleParams; when it is non-empty, onCreate opens tab
     * 2.
     */
    private String switchTabs;

}
