/*
 * Static helpers shared across the app's screens, keeping no state except one flag that the month
 * comparison writes. The date helpers format or parse local-time strings, building a new
 * SimpleDateFormat on each call. The display formatters choose a pattern by comparing a time with
 * the start of this year, of today and of yesterday. The unit converters scale dp and sp by the
 * display density. The other helpers set up list pull-to-refresh, image-loading options, WebView
 * settings and keyboard hiding, open system screens such as the dialer or settings, and fetch one
 * device's details over HTTP to show them in a dialog.
 */
package com.melreza.d3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.StatusBarUtil;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.EquimentDetailDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentDetialInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONStringer;

public class Util {
    private static final String TAG = "Util";

    public interface UpdataCallback {
        void updata();
    }

    /**
     * Formats the current time in the device's default time zone and locale; each call builds its
     * own formatter, so concurrent callers never share one.
     */
    public static String getDate() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(new Date(System.currentTimeMillis()));
    }

    public static String getDateYear(){
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        return year.format(new Date(System.currentTimeMillis()));
    }
    /**
     * Gives the year of the moment one month back, so it differs from getDateYear only during
     * January, when it returns the previous year.
     */
    public static String getDateYear2(){
        Date m = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(m);
        c.add(Calendar.MONTH, -1);
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        return year.format(c.getTime());
    }
    /**
     * Builds a JSON object with three keys in the order written; if a JSONException occurs the
     * method returns the empty string instead of throwing.
     */
    public static String getJSonStr(String type, String chatContent, String time) {
        JSONStringer jsonStringer = null;
        String strJson = "";
        try {
            jsonStringer = new JSONStringer();
            jsonStringer.object()
                    .key("type").value(type)
                    .key("chatContent").value(chatContent)
                    .key("time").value(time)
                    .endObject();
            strJson = jsonStringer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strJson;
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only the exact MEDIA_MOUNTED state counts; a read-only mount reports
        // MEDIA_MOUNTED_READ_ONLY and so gives false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取屏幕尺寸
     */
    public static int getScreenWidth(Context context) {
        // Reads the resources' display metrics, so the value is in physical pixels for the
        // context's current configuration.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕分辨率
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp转换成px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getScreenDensity(context);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28. A negative result is truncated toward zero, so -1dp
        // at density 2 gives -1.5 and returns -1.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * px转换成dp
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Math.round gives the nearest whole dp: 100px at density 3 is 33.33 and returns as 33.
        return Math.round(px / density);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way as dip2px, but reads the density directly.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * sp转换成px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the result grows when the system
        // font is enlarged; 14sp at a scaledDensity of 3.3 gives 46.2 + 0.5, returned as 46.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * 计算给定时间与当前时间相差的天数
     */
    public static int isYesterday(String timestr) {
        int time = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date currentTime = new Date();
            Date timestamp = format.parse(timestr);
            // The difference is the parsed time minus now, so past times give negative counts and
            // future times positive ones. Integer division truncates toward zero: 36 hours ago
            // gives -1 and 20 hours ago gives 0. A string that fails to parse also returns 0, the
            // same as a time within a day.
            long day = timestamp.getTime() - currentTime.getTime();

            time = new Long(day / (1000 * 60 * 60 * 24)).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 处理时间
     * @param strDateFormat (yyyy-MM-dd HH:mm:ss)
     */
    public static String formatDisplayTime(String stritime, String strDateFormat) {
        String m = "";
        if (stritime != null) {
            try {
                Date datetime = new SimpleDateFormat(strDateFormat).parse(stritime);
                Date currDate = new Date();
                String yearPattern = "yyyy";
                String dd = "yyyy-MM-dd";
                SimpleDateFormat yearFormat = new SimpleDateFormat(yearPattern);
                SimpleDateFormat ddFormat = new SimpleDateFormat(dd);
                // Formatting now as the year alone and parsing it back gives midnight at the start
                // of the current year. The same round trip with yyyy-MM-dd gives midnight today,
                // and subtracting one day from that gives midnight yesterday.
                long netdateone = yearFormat.parse(yearFormat.format(currDate)).getTime();
                Date date = new Date(netdateone);
                long netdatetwo = ddFormat.parse(ddFormat.format(currDate)).getTime();
                Date date2 = new Date(netdatetwo);
                int days = 24 * 60 * 60 * 1000;
                netdatetwo -= days;
                Date date3 = new Date(netdatetwo);
                if (datetime != null) {
                    String s = "MM月dd日  HH:mm";
                    SimpleDateFormat format2 = new SimpleDateFormat(s);
                    long del = (currDate.getTime() - datetime.getTime());// 毫秒
                    // The branches are tested in order. Anything before this year gets the full
                    // date. Next, a time less than a day old and after midnight today shows only
                    // HH:mm; any future time also lands here, because del is negative. A time
                    // strictly between midnight yesterday and midnight today shows 昨天 with the
                    // time. Everything else shows month, day and time.
                    if (datetime.before(date)) {// 今年以前
                        String yyyyMMdd = "yyyy年MM月dd日";
                        m = new SimpleDateFormat(yyyyMMdd).format(datetime);
                    } else if (del < days && datetime.after(date2)) {// 今天
                        String stime = "HH:mm";
                        m = new SimpleDateFormat(stime).format(datetime);
                    } else if (datetime.after(date3) && datetime.before(date2)) {
                        m = "昨天" + " " + new SimpleDateFormat("HH:mm").format(datetime);
                    } else {
                        m = format2.format(datetime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return m;
    }
    /**
     * 处理时间
     * @param strDateFormat (yyyy-MM-dd HH:mm:ss)
     */
    public static String formatDisplayTime2(String stritime, String strDateFormat) {
        String m = "";
        if (stritime != null) {
            try {
                // Uses the same boundaries and branch order as formatDisplayTime. It differs only
                // in the yesterday branch, which drops the clock time, and in the last branch,
                // which shows month and day with no time.
                Date datetime = new SimpleDateFormat(strDateFormat).parse(stritime);
                Date currDate = new Date();
                String yearPattern = "yyyy";
                String dd = "yyyy-MM-dd";
                SimpleDateFormat yearFormat = new SimpleDateFormat(yearPattern);
                SimpleDateFormat ddFormat = new SimpleDateFormat(dd);
                long netdateone = yearFormat.parse(yearFormat.format(currDate)).getTime();
                Date date = new Date(netdateone);
                long netdatetwo = ddFormat.parse(ddFormat.format(currDate)).getTime();
                Date date2 = new Date(netdatetwo);
                int days = 24 * 60 * 60 * 1000;
                netdatetwo -= days;
                Date date3 = new Date(netdatetwo);
                if (datetime != null) {
                    String s = "MM月dd日  HH:mm";
                    SimpleDateFormat format2 = new SimpleDateFormat(s);
                    long del = (currDate.getTime() - datetime.getTime());// 毫秒
                    if (datetime.before(date)) {// 今年以前
                        String yyyyMMdd = "yyyy年MM月dd日";
                        m = new SimpleDateFormat(yyyyMMdd).format(datetime);
                    } else if (del < days && datetime.after(date2)) {// 今天
                        String stime = "HH:mm";
                        m = new SimpleDateFormat(stime).format(datetime);
                    } else if (datetime.after(date3) && datetime.before(date2)) {
                        m = "昨天" + " ";
                    } else {
                        m = new SimpleDateFormat("MM月dd日").format(datetime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return m;
    }

    public static MediaType getMediaTypeFromJson() {
        // Shared content type for JSON request bodies, declaring UTF-8 as the charset.
        return MediaType.parse("application/json; charset=utf-8");
    }

    public static DisplayImageOptions getImageLoaderOption() {
        // Options for list thumbnails. Resource id 0 shows no placeholder while loading, and the
        // shared no-image drawable covers empty URIs and failed loads. RGB_565 with power-of-two
        // sampling keeps decoded bitmaps small, but they have no alpha channel. new Handler()
        // binds to the calling thread's Looper, so this must be called on a thread that has one,
        // normally the main thread.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(R.drawable.im_pub_no_image)//没图片资源时的默认图片
                .showImageOnFail(R.drawable.im_pub_no_image)//加载失败的图片
                .resetViewBeforeLoading(false)//设置图片在加载前是否重置、复位
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .handler(new Handler())
                .build();
        return options;
    }
    /**
     * 图片圆形
     */
    public static DisplayImageOptions getRoundImageLoaderOption() {
        // Same settings as getImageLoaderOption plus CircleBitmapDisplayer, which draws the loaded
        // bitmap clipped to a circle. The Looper requirement of new Handler() applies here as
        // well.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(R.drawable.im_pub_no_image)//没图片资源时的默认图片
                .showImageOnFail(R.drawable.im_pub_no_image)//加载失败的图片
                .resetViewBeforeLoading(false)//设置图片在加载前是否重置、复位
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .displayer(new CircleBitmapDisplayer())
                .handler(new Handler())
                .build();
        return options;
    }

    /**
     * 连接网络
     */
    public static void setNetwork(Context context) {
        // Callers pass an Activity context, because this intent carries no FLAG_ACTIVITY_NEW_TASK.
        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
        context.startActivity(wifiSettingsIntent);
    }

    /**
     * 设置滑动刷新颜色
     */
    public static void setSwipeLayoutResources(SwipeRefreshLayout swipeLayout) {
        // The refresh spinner cycles through four built-in holo colours; setSwipeRefreshLayout
        // applies the same set.
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * 滑动冲突
     */
    public static void setSwipeLayout(final SwipeRefreshLayout swipeRefreshLayout, ListView listView) {
        setSwipeLayoutResources(swipeRefreshLayout);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt takes a child index, not an adapter position; the two match only when
                // firstVisibleItem is 0, the one case this check relies on. Refresh is enabled
                // only when the first row is showing and its top is flush with the list. A pull
                // while scrolled down therefore scrolls the list instead, and an empty list, which
                // has no child, also enables refresh.
                View firstChild = listView.getChildAt(firstVisibleItem);
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && (
                        firstChild == null || firstChild.getTop() == 0));
            }
        });
    }
    /**
     * finish
     */
    public static void finish(EditText editText, final Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard first, then finishes 120 ms later so the keyboard can close before
        // the window goes. The Handler is bound to the calling thread's Looper.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        Handler handler = new Handler();
        handler.postDelayed(activity::finish, 120);
    }

    /**
     * 隐藏百度地图的缩放控件
     */
    public static void hideZoom(MapView mapView) {
        //获取地图放大缩小控件
        int mChildCount = mapView.getChildCount();
        View mZoomView = null;
        // Only direct children are scanned. The first ZoomControls found is set to GONE so it
        // takes no layout space; if there is none, the map is left untouched.
        for (int i = 0; i < mChildCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                mZoomView = child;
                break;
            }
        }
        if (mZoomView != null)
            mZoomView.setVisibility(View.GONE);
    }

    /**
     * 比较两个时间是不是同一个月
     */
    private static boolean month = false;

    /**
     * Compares only the two-digit month, so the same month in different years counts as a match:
     * March of one year and March of the next give true. The result is also stored in the static
     * month field, which each call overwrites, and each comparison is logged at error level.
     */
    public static boolean getMonth( Date date, Date day) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        String strDate1 = format.format(date);
        String strDate2 = format.format(day);
        Log.e(TAG, strDate1 + ",strDate2:" + strDate2 + "strDate1.equals(strDate2):" + strDate1.equals(strDate2));
        if (strDate1.equals(strDate2)) {
            month = true;
        } else {
            month = false;
        }
        return month;
    }

    /**
     * 电话拨号
     */
    public static void startPhont(String user) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + user);
        intent.setData(data);
        // NEW_TASK is required because the activity is started from the application context, which
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getmContext().startActivity(intent);
    }

    /**
     * 设备明细
     */
    public static void getEquipmentDetail(Context ctx, String uid) {
        // ctx must be an Activity, because both callbacks cast it to run work on the UI thread.
        // The progress dialog shown here is dismissed by the branches for codes 0, 1 and 3 and by
        // onError.
        NetWorkDialog dialog = new NetWorkDialog(ctx);
        dialog.show();
        HttpManager.getInstance().getMonitorDetailByMonitorUId(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                // The response is parsed in the callback before the hop to the UI thread. Code 0
                // toasts the raw response, 1 opens the detail dialog with the parsed monitor and
                // the uid, and 3 shows the login dialog. Any other code matches no case and leaves
                // the progress dialog as it is.
                EquipmentDetialInfo info = new Gson().fromJson(response, EquipmentDetialInfo.class);
                if (ctx == null) {
                    return null;
                }
                ((Activity) ctx).runOnUiThread(() -> {
                    switch (info.code) {
                        case 0:
                            dialog.dismissWithFailure();
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            dialog.dismissWithSuccess();
                            new EquimentDetailDialog(ctx, info.monitor,uid).show();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog((Activity) ctx, response);
                            dialog.dismissWithFailure();
                            break;
                    }
                });
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                if (ctx == null) {
                    return;
                }
                ((Activity) ctx).runOnUiThread(() -> {
                    // On a network failure, dismisses with the failure state and shows the generic
                    // error toast on the UI thread.
                    dialog.dismissWithFailure();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * WebView配置
     */
    public static void setWebViewSettings(WebSettings webSettings) {
        //H5自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode lays pages out at their declared viewport width and
        // opens them zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every page from the network instead of serving cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Geolocation and DOM storage are turned on so pages can use the browser location API and
        // localStorage.
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The pages are the server's own; a WebView needs no access to local files for them.
        webSettings.setAllowFileAccess(false);
        // This encoding applies only when a page declares none.
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    public static Date getLastMonth() {
        Date m = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(m);
        // Calendar.add clamps the day to the length of the target month, so the 31st of a month
        // whose previous month has 30 days becomes the 30th; the time of day is kept.
        c.add(Calendar.MONTH, -1);
        return c.getTime();
    }
    /**
     * Does the same computation as getLastMonth but returns the Calendar itself, so callers can
     * read its fields or keep adjusting it; each call makes a fresh instance.
     */
    public static Calendar getLastMonthCalendar() {
        Date m = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(m);
        c.add(Calendar.MONTH, -1);
        return c;
    }


    /**
     * 隐藏软键盘
     */
    public static void closeKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike finish, this checks for a missing input service and neither delays nor finishes
        // the activity.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    public static void setSystemBar (Activity activity){
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only on API 23 and above, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists. That
            // flag draws dark status icons over the white bar set next, and LAYOUT_FULLSCREEN lets
            // content lay out under the status bar. Setting the flags this way replaces any system
            // UI flags already set.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(activity, R.color.white);
        }
    }

    /**
     * 图表专用日期
     */
    public static String getTimeToLine(Date current){
        // Slash-separated day format for chart labels; getTime2ToLine drops the day.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
        return f.format(current);
    }
    public static String getTime2ToLine(Date current){
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM");
        return f.format(current);
    }

    /**
     * 退出提示
     */
    public static void popDialog(Activity activity){
        AlertDialog alertDialog = new AlertDialog(activity).builder();
        alertDialog.setMsg("确认退出此次编辑?");
        // The confirm button finishes the activity, and cancel has an empty handler, so the edit
        // is left only on confirm.
        alertDialog.setPositiveButton("确认退出", view -> activity.finish())
                .setNegativeButton("取消", view -> {
                }).show();
    }

    /**
     * 全角变半角
     */
    public static String toDBC(String input){
        char c[] = input.toCharArray();
        for(int i = 0;i < c.length;i++){
            // The ideographic space U+3000 becomes an ASCII space. Characters strictly between
            // U+FF00 and U+FF5F shift down by 65248, so fullwidth 'Ａ' (U+FF21) becomes 'A'
            // (U+0041). All other characters pass through unchanged before stringFilter runs.
            if(c[i] == '\u3000') c[i] = ' ';
            else if(c[i] > '\uff00'&& c[i]<'\uff5f') c[i] = (char)(c[i] - 65248);
        }
        return stringFilter(new String(c));
    }
    /**
     * 半角变全角
     */
    public static String toDBC2(String input){
        char c[] = input.toCharArray();
        for(int i = 0;i < c.length;i++){
            // The reverse shift: a space becomes U+3000 and every other character below U+007F
            // moves up by 65248, so 'A' becomes U+FF21. Characters from U+007F upward stay as they
            // are, and no punctuation filter runs.
            if(c[i] == ' ') {
                c[i] = '\u3000';
            } else if(c[i] <'\177') {
                c[i] = (char)(c[i] + 65248);}
        }
        return new String(c);
    }
    /**
     * 标点符号变半角
     */
    public static String stringFilter(String str) { str =str.replaceAll("【","[").replaceAll("】","]");
        // Replaces 【】 with square brackets and the fullwidth ！ and ： with ASCII, deletes every 『
        // and 』, then trims. When called from toDBC, ！ and ： are already ASCII, because U+FF01 and
        // U+FF1A fall inside that shift range.
        String s;
        s = str.replaceAll("！","!").replaceAll("：",":");//替换中文标号
        String regEx = "[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // trim removes only characters up to U+0020, so a U+3000 space at either end is kept.
        return m.replaceAll("").trim();
    }
    public static String getTime(Date current){
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        return f.format(current);
    }
    public static String longToDate(long lo){
        Date date = new Date(lo);
        // Renders epoch milliseconds in the default time zone, so the same value can print
        // differently on devices in other zones.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(date);
    }
    public static String getTime2(Date current){
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        return f.format(current);
    }public static String getMonth(Date current){
        // This overload returns the zero-padded month, such as "03", instead of a comparison
        // result.
        SimpleDateFormat f = new SimpleDateFormat("MM");
        return f.format(current);
    }
    /**
     * 全角变半角
     */
    public static String fullToHalf(String string){
        // Applies the same character mapping as toDBC, without the punctuation filter or the trim.
        char a[] = string.toCharArray();
        for(int i = 0;i < a.length;i++){
            if(a[i] == '\u3000') a[i] = ' ';
            else if(a[i] > '\uff00'&& a[i]<'\uff5f') a[i] = (char)(a[i] - 65248);
        }
        return new String(a);
    }
    /**
     * 设置滑动刷新颜色
     */
    public static void setSwipeRefreshLayout(SwipeRefreshLayout swipeLayout){
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }
    /**
     * 提示打开GPS
     */
    public static void initGPS(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so the prompt appears even when network location is
        // on. If GPS is off, both a toast and a dialog appear, and confirming opens location
        // settings with request code 0, which reaches the activity's onActivityResult.
        boolean opengps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!opengps) {//没有打开
            ToastUtil.showToast("请打开GPS");
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", (dialog, which) -> activity.startActivityForResult(new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0));
            builder.setNeutralButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }
    public static String getString(int resId){
        // Resolves through the application context, so the text follows the application's
        // configuration rather than an Activity's; an unknown id throws
        // Resources.NotFoundException.
        return MyApplication.getmContext().getResources().getString(resId);
    }
    public static String[] getStringArray(int resId){
        return MyApplication.getmContext().getResources().getStringArray(resId);
    }
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth2(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Measures through the WindowManager's default display instead of the resources; these
        // metrics may leave out system decorations such as the navigation bar.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 分转元
     */
    public static String changeF2Y(int price1) {
        Long amount = Long.valueOf(price1);
        BigDecimal big = BigDecimal.valueOf(amount.longValue());
        // Exact division by 100 keeps the smallest scale that holds the quotient, so 1234 gives
        // "12.34", 1230 gives "12.3" and 100 gives "1". The padding below turns these into "12.30"
        // and "1.00", and negative amounts keep their sign, so -5 gives "-0.05".
        big = big.divide(new BigDecimal(100));
        String str = big.toString();
        if (!str.contains(".")) {
            str += ".00";
        } else {
            String[] fs = str.split("\\.");
            if (fs.length == 2 && fs[1].length() == 1) {
                str += "0";
            }
        }
        return str;
    }
    /**
     * 转换时间为Long
     */
    public static Long convertTimeToLong(String str) {
        Date time = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time = sf.parse(str);
            // Returns the epoch milliseconds of a local-time string. Any exception, a parse
            // failure included, returns 0, the same value as the epoch itself.
            return time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }
    /*
    * 判断设备类型
    * */
    public static boolean haveDeviceType(int type) {
        // True only for codes outside 1–13 and 17–21: 0, 14, 15, 16 and 22 give true, while 5 and
        // 19 give false.
        if (!((type >= 1 && type <= 13) || type == 17 || type == 18 || type == 20 || type == 21 || type == 19))
            return true;
        return false;
    }
}
