/*
 * Shows the user agreement in a web view that loads the page with no stored state, and keeps the
 * user here until they agree or exit. Scroll callbacks from TermsWebView enable both buttons once
 * the page can scroll no further down, unless an SSL error was hit. Agreeing reports the version
 * passed in by the intent and closes the screen on code 1. Exiting finishes this screen, calls
 * BaseActivity.killAll and opens the login host. The back key is ignored, so these buttons are the
 * way out.
 */
package com.melreza.d3.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.TermsWebView;
import com.melreza.wisdom.bean.UserProtocolBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class UserAgreementActivity extends Activity implements TermsWebView.ScrollInterface {

    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.user_webView)
    TermsWebView mWebView;
    @Bind(R.id.tv_agree)
    TextView agree;
    @Bind(R.id.tv_exit)
    TextView exit;

    private boolean isLoadError = false;//用于判断网络请求是否有异常
    /**
     * The agreement version comes from the launching intent, defaults to 0, and is sent back
     * unchanged when the user agrees.
     */
    private int version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreemment);
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        // Binding comes before initWebView and loadData, which both use the bound web view.
        ButterKnife.bind(this);
        version = getIntent().getIntExtra("version", 0);
        initWebView();
        loadData();
        mWebView.setOnCustomScrollChangeListener(this);
    }

    @OnClick({R.id.tv_agree, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                readUserProtocol();
                break;
            case R.id.tv_exit:
                finish();
                // Leaving without agreeing finishes this screen, calls killAll and then starts the
                // login host.
                BaseActivity.killAll();
                ActUtil.toActiviy(this, LoginHostActivity.class);
                break;
            default:
                break;
        }
    }

    private void initWebView() {
        // On older platform versions CookieSyncManager must be created before CookieManager is
        // used. All cookies, cache, history, form data and the web view database files are then
        // removed, so the page loads with no stored state.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        mWebView.setWebChromeClient(new WebChromeClientClass());
        //脚本
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on for the page, while file access is off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        Util.setWebViewSettings(settings);

        mWebView.setWebViewClient(new WebViewClients());
    }

    @Override
    public void onSChanged(int l, int t, int oldl, int oldt) {
        // canScrollVertically(1) is false once the bottom is reached, so reading to the end
        // unlocks the buttons. An earlier SSL error keeps them locked for the rest of the screen's
        // life, since nothing here resets isLoadError.
        if (!mWebView.canScrollVertically(1)) {
            if (!isLoadError) {
                agree.setTextColor(0xFF55A3FF);
                exit.setTextColor(0xFF31456A);
                agree.setEnabled(true);
                exit.setEnabled(true);
            }
        }
    }


    private void loadData() {
        mWebView.loadUrl("https://c.agreement-site.example/static/protocol/p1.html");
    }


    /**
     * 用户读协议
     */
    private void readUserProtocol() {
        Map<String, Object> map = new HashMap<>();
        // For a version of 3, the body becomes {"read_version":3}.
        map.put("read_version", version);
        String json = GsonUtils.getInstance().toJson(map);
        LogUtils.d("用户读协议最后版本：" + json);
        HttpManager.getInstance().readUserProtocol(json, new StringCallback() {


            @Override
            public void onError(Request request, Exception e) {
                LogUtils.d("用户读协议失败：" + e);
                runOnUiThread(() -> ToastUtil.showToast("网络请求失败，请重试"));
            }

            @Override
            protected String parseNetworkString(String responseString) {
                // Parsing happens inside the posted block, so a malformed body is caught and only
                // logged.
                runOnUiThread(() -> {
                    try {
                        UserProtocolBean userProtocolBean = GsonUtils.getInstance().fromJson(responseString, UserProtocolBean.class);
                        if (userProtocolBean == null) {
                            return;
                        }
                        // Code 3 opens the login dialog with the raw response, and code 1 closes
                        // the screen. Any non-null result still shows the server message as a
                        // toast.
                        if (userProtocolBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(UserAgreementActivity.this, responseString);
                        } else if (userProtocolBean.getCode() == 1) {
                            finish();
                        }
                        ToastUtil.showToast(userProtocolBean.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                return null;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * Only SSL errors and page start and finish change behaviour; the other overrides just call
     * the superclass.
     */
    private class WebViewClients extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load, and the flag keeps the buttons disabled in
            // onSChanged.
            handler.cancel();
            isLoadError = true;
            LogUtils.d("onReceivedSslError" + error.toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The null check covers callbacks that arrive after unbind has cleared the fields in
            // onDestroy.
            if (progressbar != null) progressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressbar != null) progressbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is shown again if something hid it, and hidden once progress reaches 100,
            // matching onPageStarted and onPageFinished in the other client.
            if (progressbar != null) {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
                if (progressbar.getProgress() == 100) {
                    progressbar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
