/*
 * Application subclass that, in onCreate, sets up process-wide services in a fixed order: image
 * loading, the gallery and image-selector pickers, the shared HTTP client, a screen-state
 * receiver, stored preferences, consent-gated third-party SDKs and the thread pool. Other classes
 * read the results through static fields and getters: a main-thread Handler, the main thread id,
 * the picker function config and the application context. These are set only once onCreate has
 * run. The picker loaders display through ImageLoader, so initImage must run before
 * initGalleryFinal. When the screen goes off while the user is logged in, the receiver turns push
 * on, stops the TcpManager connection and raises the static flag.
 */
package com.melreza.d3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.baidu.mapapi.SDKInitializer;
import com.melreza.baselibrary.util.LoadSirUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.ThreadPoolManager;
import com.melreza.d3.http.interceptor.CustomLogInterceptor;
import com.melreza.d3.util.TcpManager;
import com.melreza.d3.util.UILImageLoader;
import com.melreza.d3.util.UILPauseOnScrollListener;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yuyh.library.imgsel.ISNav;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Built in initImage and installed as ImageLoader's default display options; null until
     * onCreate reaches initImage.
     */
    public DisplayImageOptions option;//设置插入图片样式
    /**
     * Shared with GalleryFinal's CoreConfig in initGalleryFinal; static so getFunctionConfig works
     * without an instance.
     */
    private static FunctionConfig functionConfig;//插入多张图片配置
    /**
     * Created in onCreate, which runs on the main thread, so this no-argument Handler posts to the
     * main looper; null before that.
     */
    private static Handler handler;
    /**
     * Set true by the screen-off branch of ScreenBroadcastReceiver while logged in; nothing in
     * this class resets it.
     */
    public static boolean flag = false;
    /**
     * A thread id from Process.myTid, not a process id; stays 0 until onCreate stores it.
     */
    private static int mMainThreadId;// 主线程ID

    public static Handler getHandler() {
        return handler;
    }

    public static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    /**
     * Replaces the static config returned by getFunctionConfig and returns this for chaining; it
     * does not call GalleryFinal.init again.
     */
    public MyApplication setFunctionConfig(FunctionConfig functionConfig) {
        MyApplication.functionConfig = functionConfig;
        return this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes kept in secondary dex files
        // can load when onCreate first touches them.
        MultiDex.install(this);
    }

    public void initImage() {
        // Empty URIs show im_pub_no_image and failed loads show log_one; loaded images are cached
        // both in memory and on disk.
        option = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.im_pub_no_image)
                .showImageOnFail(R.drawable.log_one).cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes, and loader threads run
        // at NORM_PRIORITY - 2 = 3, below normal work. LIFO order loads the most recently
        // requested image first. Only one size per image is kept in memory, and disk file names
        // are MD5 hashes of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .diskCacheSize(
                        50 * 1024 * 1024)
                .memoryCache(
                        new WeakMemoryCache())
                .defaultDisplayImageOptions(option)
                .threadPriority(
                        Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(
                        new Md5FileNameGenerator())
                .tasksProcessingOrder(
                        QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
        LoadSirUtils.initLoad();
    }

    /***
     * 获取主线程ID
     *
     * @return
     */
    public static int getMainThreadId() {
        return mMainThreadId;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Returns the main thread's id because Application.onCreate always runs on the main
        // thread.
        mMainThreadId = Process.myTid();//获取主线程id
        handler = new Handler();
        // Order matters: ImageLoader is initialised here before initGalleryFinal installs loaders
        // that call ImageLoader.getInstance().displayImage.
        initImage();
        initGalleryFinal();
        initOkhttp();
        initBroct();
        // Must come before the consent check below reads ShareUtils. The receiver registered above
        // runs onReceive on the main thread, so it cannot call ShareUtils.getLogin before onCreate
        // returns.
        ShareUtils.init(this);
        // Third-party SDKs start here only when the stored isAgreeUserPrivate flag is true;
        // otherwise they stay off until initSDKData is called.
        if (ShareUtils.getBoolean("isAgreeUserPrivate")) {
            initSDKData();
        }
        // Until this assignment getmContext() returns null, so nothing earlier in onCreate may
        // depend on it.
        mContext = this;
        //初始化线程池
        ThreadPoolManager.getInstance().initThreadPool();
    }

    /**
     * Starts the map SDK, ZXing display options, the push service with a debug logger, and crash
     * reporting, each with this Application as context.
     */
    public void initSDKData() {
        LogUtils.d("初始化sdk");
        SDKInitializer.initialize(this);
        ZXingLibrary.initDisplayOpinion(this);
        PushManager.getInstance().initialize(this);
        // 注册日志
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.e("PUSH_LOG", s);
            }
        });
        CrashReport.initCrashReport(getApplicationContext());
    }

    //初始化广播
    private void initBroct() {
        // Screen on and off broadcasts reach only receivers registered at runtime, so this one is
        // registered from code on the Application, which keeps it for the whole process.
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction(Intent.ACTION_USER_PRESENT);
        ScreenBroadcastReceiver mScreenStatusReceiver = new ScreenBroadcastReceiver();
        this.registerReceiver(mScreenStatusReceiver, screenStatusIF);

    }

    /***
     * 初始化okhttp
     */
    public static void initOkhttp() {
        // Static, so it can run without an instance. It installs a client with
        // CustomLogInterceptor, a 150-second connect timeout and a 60-second read timeout as
        // OkHttpUtils' shared client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CustomLogInterceptor())
                .connectTimeout(150, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

    }

    /***
     * 初始化图片
     */
    private void initGalleryFinal() {
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();
        // Cropping is offered but not forced; the same object is kept in the static field for
        // getFunctionConfig.
        functionConfig = new FunctionConfig.Builder()
                .setForceCrop(false)
                .build();
        //设置其他可选配置
        CoreConfig coreConfig = new CoreConfig.Builder(this, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new UILPauseOnScrollListener(false, true))
                .build();

        GalleryFinal.init(coreConfig);

        ISNav.getInstance().init((context, imagePath, imageView) -> {
            Uri localUri = Uri.fromFile(new File(imagePath));
            ImageLoader.getInstance().displayImage("file://" + localUri.getPath(), imageView);
        });
    }

    /**
     * 获取当前进程名，找不到时返回null。
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        // Matches this process's pid against the running processes. Returns null when the
        // ActivityManager or its process list is unavailable, or when no entry matches.
        int pid = Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null && mActivityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }


    /**
     * 监听手机屏幕是否锁屏
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the most recent broadcast received.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                // Acts only when the stored login state is exactly login_in; getLogin() must not
                // return null, since equals is called on its result.
                if (!ShareUtils.getLogin().equals("login_in")) {
                    return;
                }
                // Screen off while logged in: push is turned on, the TcpManager connection is
                // stopped, the stored app state is set to true and the static flag is raised.
                PushManager.getInstance().turnOnPush(context);
                TcpManager.getInstance().stop();
                ShareUtils.setAppSate(true);
                flag = true;

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁

            }
        }
    }

    /**
     * Set near the end of onCreate; static, so it holds the Application for the life of the
     * process.
     */
    private static Context mContext;

    public static Context getmContext() {

        return mContext;
    }
}
