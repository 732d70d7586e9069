/*
 * Shows one report page in a WebView nested inside ReportFormFragment, which is in turn hosted by
 * ChangerReportFormActivity; the casts below require exactly that nesting. The name passed at
 * creation becomes this page's label and the parent's title. While the page is shown, the parent's
 * search and switch controls are hidden; when the view is destroyed, the parent's title, web-page
 * flag, checked date tab and, for admin "2", those controls are restored. loadReport builds the
 * page URL from the login token, a unit id and the parent's date type and time. Web storage is
 * wiped each time the view is created.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.activity.journaling.ChangerReportFormActivity;
import com.melreza.d3.http.BaseWebChromeClient;
import com.melreza.d3.http.BaseWebViewClient;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.TimeUtil;
import com.melreza.d3.util.ToastUtil;

public class LoadWebFragment extends Fragment {
    private static final String TAG = "LoadWebFragment";

    @Bind(R.id.wv_webview)
    WebView webview;
    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.tv_name)
    TextView tv_name;


    private String name;
    /**
     * The name goes into the arguments Bundle so it is restored if the fragment is recreated.
     */
    public static LoadWebFragment newInstasnce( String name) {
        LoadWebFragment fragment = new LoadWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments name stays null, and both the label and the URL's name parameter are
        // built from that null.
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString("name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. initWebView runs before the view is returned, so settings are
        // in place before onActivityCreated loads the page.
        View view = View.inflate(getActivity(), R.layout.fragment_load_web, null);
        ButterKnife.bind(this,view);
        initWebView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_name.setText(name);
        // Assumes the host is ChangerReportFormActivity; any other host throws ClassCastException
        // here and in onDestroyView.
        ChangerReportFormActivity activity = (ChangerReportFormActivity) getActivity();
        activity.reportFormFragment.setTitle(name);

        activity.reportFormFragment.setSearchVisible(false);
        activity.reportFormFragment.setIvSwitchVisible(false);
        loadReport();

    }

    @Override
    public void onDestroyView() {
        ChangerReportFormActivity activity= (ChangerReportFormActivity) getActivity();
        // Resets the parent to its plain report state. selectorButton 1 re-checks the month tab, 2
        // the day tab and 3 the week tab; any other value leaves the tabs as they are.
        activity.reportFormFragment.setTitle("报表");
        activity.reportFormFragment.isCurrentWebPage = false;
        switch (activity.reportFormFragment.selectorButton) {
            case 1:
                activity.reportFormFragment.tv_month.setChecked(true);
                break;
            case 2:
                activity.reportFormFragment.tv_day.setChecked(true);
                break;
            case 3:
                activity.reportFormFragment.tv_week.setChecked(true);
                break;
        }

        // The controls come back only for admin "2"; for other roles they stay hidden after
        // leaving the page.
        if (ShareUtils.getUseradmin().equals("2")) {
            activity.reportFormFragment.setSearchVisible(true);
            activity.reportFormFragment.setIvSwitchVisible(true);
        }

        super.onDestroyView();
        // Unbinding comes after super, so setTitle and setVisibleTitle must not be called after
        // this point.
        ButterKnife.unbind(this);
    }

    public void loadReport() {
        // Requires this fragment to be nested directly in a ReportFormFragment.
        ReportFormFragment parentFragment = (ReportFormFragment) getParentFragment();

        if (new ConnectionDetector(MyApplication.getmContext()).isConnectingToInternet()) {
            StringBuffer stringBuffer = new StringBuffer();
            // Appended as the random parameter, so every request URL is different.
            double random = Math.random();//随机参数
            // Admin "2" reports on the parent's selected uid; every other role uses the parent's
            // default unit id.
            int unitId = ShareUtils.getUseradmin().equals("2") ? parentFragment.getUid() : parentFragment.getDefaultId();
            stringBuffer.append("https://c.report-host.example/static/web1_client/report_statistical/report_statistical_new.html");
            stringBuffer.append("?");
            stringBuffer.append("token=");
            stringBuffer.append(ShareUtils.getLoginDataToken()); //登录Token
            stringBuffer.append("&host=");
            stringBuffer.append("https://");
            stringBuffer.append("c.report-host.example");//跟域名
            stringBuffer.append("&version=");
            stringBuffer.append("3650");//Android版版本号
            stringBuffer.append("&random=");
            stringBuffer.append(String.valueOf(random));//随机数
            stringBuffer.append("&unitId=");
            stringBuffer.append(String.valueOf(unitId));//单位Id
            stringBuffer.append("&type=");
            stringBuffer.append(String.valueOf(parentFragment.getDateType()));//当前分值展示的类型。1，2，3，即：默认月展示，日，周（代表有三种视图样式：周、日、月）
            stringBuffer.append("&date=");//默认日期：当前类型下默认展示的日期。
            // Only date types 1 to 3 add a value; any other type leaves date empty.
            switch (parentFragment.getDateType()) {
                case 1:
                    // A month value such as "YYYY/MM" becomes "YYYY/MM/01", the first day of that
                    // month.
                    stringBuffer.append(parentFragment.getTime() + "/01");
                    break;
                case 2:
                    stringBuffer.append(parentFragment.getTime());
                    break;
                case 3:
                    //解析出第几周
                    String s = parentFragment.getTime().replace("/", "");
                    String[] split = s.split("第");
                    int week;
                    try {
                        week = Integer.parseInt(split[1].replace("周", ""));
                    } catch (Exception e) {
                        String replace = split[1].replace("周", "");
                        // A week part that is not digits is converted from Chinese numerals, and
                        // one is added to that result.
                        week = TimeUtil.chineseNumber2Int(replace) + 1;
                    }
                    stringBuffer.append(split[0]);
                    stringBuffer.append("-");
                    stringBuffer.append(week);
                    break;
            }
            stringBuffer.append("&name=");
            stringBuffer.append(name);//默认选中类目

            webview.loadUrl(stringBuffer.toString());

        } else {
            // When offline, only an error toast is shown and the WebView keeps its current
            // content.
            ToastUtil.showErrorMessage();
        }
    }

    /********************** WebView相关 ************************/
    //初始化WebView的配置
    private void initWebView() {
        //WebChromeClient，可以监听网页的进度条
        webview.setWebChromeClient(new BaseWebChromeClient(progressbar));

        webview.setWebViewClient(new BaseWebViewClient());

        //设置WebSettings
        WebSettings webSettings = webview.getSettings();
        setWebViewSettings(webSettings);

        // Cookies, cache, history, form data and the WebView databases are all cleared, so each
        // newly created view starts without earlier session data.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        webview.clearCache(true);
        webview.clearHistory();
        webview.clearFormData();
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCache.db");

    }

    private void setWebViewSettings(WebSettings webSettings) {
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//支持JS
        // With LOAD_NO_CACHE, every load goes to the network rather than any stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);//支持定位
        webSettings.setDomStorageEnabled(true);

        // File access is enabled for pages in this WebView, alongside JavaScript, geolocation and
        // DOM storage.
        webSettings.setAllowFileAccess(true);

        webSettings.setDefaultTextEncodingName("UTF-8");

        webview.requestFocus();
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }
    /**
     * Valid only between onCreateView and onDestroyView, while tv_name is bound.
     */
    public void setTitle(String title){
        tv_name.setText(title);
    }

    public void setVisibleTitle(boolean visible) {
        tv_name.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
