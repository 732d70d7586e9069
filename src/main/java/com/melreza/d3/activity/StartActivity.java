/*
 * Runs the splash screen's start-up routing. onCreate either starts UserPrivateActivity for a
 * result, or posts loginActivity to the main looper. After an accepted agreement, onActivityResult
 * initializes the SDK and posts the same routine. loginActivity reads the stored login string and
 * flags, then either leaves at once or queues a delayed message for MyHandler. MyHandler opens the
 * chosen screen and finishes the splash. The guide-page flag lives in the "my_pref" preferences
 * and is read by isFirstEnter.
 */
package com.melreza.d3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.MyApplication;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;

/**
 * Splash screen. It routes by the stored login state and flags to the main, smart-well or login
 * screen after a 3000 ms delay; on the first start the guide pages take the login screen's place.
 * Until the user agreement has been accepted, it first opens the agreement screen.
 */
public class StartActivity extends BaseActivity {

    private static final String TAG = "StartActivity";
    /**
     * These what-codes are sent with a 3000 ms delay by loginActivity and the receiver, and
     * MyHandler.handleMessage maps each one to a screen.
     */
    private static final int SWITCH_MAINACTIVITY = 1000; //entering the main interface
    private static final int SWITCH_GUIDACTIVITY = 1001; //into the login page
    private static final int SWITCH_MAIN_WISDOM = 1002;  //进入智能井主页面
    /**
     * The guide flag is stored as the string "false" under KEY_GUIDE_ACTIVITY once the guide has
     * been shown; a missing value reads as "".
     */
    private static final String SHAREDPREFERENCES_NAME = "my_pref";//保存使用的字段
    private static final String KEY_GUIDE_ACTIVITY = "viewpage1";
    /**
     * Created in onCreate before anything posts to it; both routing paths and the receiver rely on
     * it being non-null.
     */
    private MyHandler mHandler;
    private RxPermissions rxPermissions;
    private boolean request;

    /**
     * A network counts only if it is available and its type is Wi-Fi, Ethernet or mobile; any
     * other action or type leaves networkAvailable false and takes the else branch.
     */
    private BroadcastReceiver myNetReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否有网络
            boolean networkAvailable = false;
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    info.getTypeName();
                    if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        networkAvailable = true;
                    }
                }

            }
            if (networkAvailable && ShareUtils.getLogin().equals("login_in")) {
                mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 3000);
            } else {
                ToastUtil.showToast("没有网络");
                ActUtil.toActiviy(StartActivity.this, SlidePageActivity.class);
                StartActivity.this.finish();
                // finish() does not end this method, so the stored login is still reset to
                // "login_out" after the activity is asked to close.
                ShareUtils.setLogin("login_out");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MyHandler(this);
        rxPermissions=new RxPermissions(this);
        //设置状态栏透明
        StatusCompatUtils.transparentFullStatusBar(this);
        //改变状态栏字体颜色
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        //判断是否第一次同意用户协议
        boolean agreeUserPrivate = ShareUtils.getBoolean("isAgreeUserPrivate");
        // Request code 200 is the value onActivityResult checks before routing continues.
        if (!agreeUserPrivate){
            Intent intent = new Intent(this,UserPrivateActivity.class) ;
            startActivityForResult(intent,200);
        }else {
            // Posting defers routing until onCreate has returned and the message queue reaches it.
            mHandler.post(()->loginActivity());
        }
    }

    /**
     * Routes by stored state. For example, login "login_in", network up, is_Login_DianDD false and
     * is_login_wisdom true queues SWITCH_MAIN_WISDOM for 3000 ms. is_Login_DianDD is checked
     * first, so it wins when both flags are set.
     */
    private void loginActivity() {
        //判断是否处于已经登录状态
        String login = ShareUtils.getLogin() ;
        // These two resets run on every routing pass, before any branch is chosen.
        ShareUtils.setFirstLogin(false);
        ShareUtils.setEquimentResult("");
        boolean is_Login_DianDD = ShareUtils.getBoolean("is_Login_DianDD");
        boolean is_login_wisdom = ShareUtils.getBoolean("is_login_wisdom");
        if(!login.equals("login_out") && !StringUtils.isEmpty(login)){
            if (login.equals("login_in")) {
                if (isConnectNetwork()) {
                    if (is_Login_DianDD){
                        mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 3000);
                    }else if (is_login_wisdom){
                        mHandler.sendEmptyMessageDelayed(SWITCH_MAIN_WISDOM, 3000);
                    }else {
                        mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 3000);
                    }
                } else {
                    // When offline with a stored login, it opens the login host at once without
                    // the delay. It then clears the login, so the next start takes the guide or
                    // login path.
                    ToastUtil.showToast("没有网络");
                    ActUtil.toActiviy(StartActivity.this, LoginHostActivity.class);
                    StartActivity.this.finish();
                    ShareUtils.setLogin("login_out");
                }
            }

        }else {
            // An empty or "login_out" login always goes through SWITCH_GUIDACTIVITY, where
            // isFirstEnter picks guide or login.
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 3000);
        }
    }

    //判断是否是第一次使用程序
    private boolean isFirstEnter(Context context, String className){
        // A null context or an empty class name returns false, so the guide counts as already
        // seen. The key is fixed, so className only matters for this check.
        if(context == null || className == null||"".equalsIgnoreCase(className)) return false;
        String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY,"");
        return !mResultStr.equalsIgnoreCase("false");
    }

    /**
     * A static class with a WeakReference keeps queued delayed messages from holding the activity;
     * if it has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<StartActivity> activityWeak;

        public MyHandler(StartActivity startActivity) {
            activityWeak = new WeakReference<StartActivity>(startActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final StartActivity startActivity = activityWeak.get();
            if (startActivity == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case SWITCH_MAINACTIVITY:
                    ActUtil.toActiviy(startActivity,MainHostActivity.class);
                    startActivity.finish();
                    break;
                case SWITCH_GUIDACTIVITY:
                    // The first start shows the guide pages once; later starts open the login page.
                    if (startActivity.isFirstEnter(startActivity, TAG)) {
                        // The flag is written before the guide opens, so later starts go to
                        // LoginHostActivity; apply() saves it asynchronously.
                        startActivity.getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).edit().putString(KEY_GUIDE_ACTIVITY, "false").apply();
                        ActUtil.toActiviy(startActivity, SlidePageActivity.class);
                    } else {
                        ActUtil.toActiviy(startActivity,LoginHostActivity.class);
                    }
                    startActivity.finish();
                    break;
                case SWITCH_MAIN_WISDOM:
                    ActUtil.toActiviy(startActivity,WisdomMainActivity.class);
                    startActivity.finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeMessages(SWITCH_MAINACTIVITY);
        // Passing null removes every pending message and posted runnable, including the one
        // removeMessages already cleared, so no navigation fires after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 returning result code 102 continues; any other result leaves the splash
        // open with nothing scheduled.
        if (requestCode==200&&resultCode==102){
            LogUtils.d("startActivity onActivityResult");
            // The cast assumes getmContext returns the MyApplication instance; the SDK is
            // initialized before the routing runs.
            MyApplication application = (MyApplication) MyApplication.getmContext();
            application.initSDKData();
            mHandler.post(()->loginActivity());

        }
    }
}
