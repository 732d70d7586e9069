/*
 * Shows device details as a server web page inside a WebView, keyed by the "u_id" intent extra.
 * initData reads the extras and shows the right icon. It then wipes cookies, cache, history, form
 * data and the WebView database files before loading the page. Pull-to-refresh reloads the same
 * URL, and finishing the page stops the refresh indicator. The progress bar appears when a page
 * starts, follows the load progress and hides at 100 or when the page finishes. The right icon
 * opens ControlRecordActivity with this device's extras.
 */
package com.melreza.d3.wisdomopen.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;

/**
 * 智能平台-- 设备详情
 */

public class DeviceDetailsActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.history_web)
    WebView mWebView;
    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private String dtu_sn;
    private String mUId;

    @Override
    protected void initData() {
        // initView must run before loadData, because it reads mUId, which goes into the URL.
        initView();
        initWebView();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        loadData();
    }

    private void initView() {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.ic_device_details_right);
        mTitle.setText("设备详情");
        mUId = getIntent().getStringExtra("u_id");
        dtu_sn = getIntent().getStringExtra("dtu_sn");
        mRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details_for_web;
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Forwards this screen's extras under the same keys. device_type falls back to 0
                // here, and because the key is always put, ControlRecordActivity's own -1 default
                // for it never applies.
                Bundle bundle = new Bundle();
                bundle.putString("u_id", mUId);
                bundle.putString("dtu_sn", dtu_sn);
                bundle.putString("dtuName", getIntent().getStringExtra("dtuName"));
                bundle.putInt("online", getIntent().getIntExtra("online", -1));
                bundle.putInt("device_type", getIntent().getIntExtra("device_type", 0));
                ActUtil.toActiviy(this, ControlRecordActivity.class, bundle);
                break;
        }
    }

    private void initWebView() {
        // The sync manager is created before the cookie store is used, which older platform
        // versions require.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        // Deletes the app's database files with these two names, along with the cache cleared
        // above.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        mWebView.setWebChromeClient(new WebChromeClientClass());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //打开支持js的功能
        webSettings.setAllowFileAccess(false);  // 只加载服务器上的页面，不读本地文件
        webSettings.setDefaultTextEncodingName("UTF-8"); //设置字符编码
        Util.setWebViewSettings(webSettings);
        mWebView.setWebViewClient(new WebViewClients()); //打开网页执行的操作
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        // u_id is appended as is, without URL encoding. If the extra is missing, string
        // concatenation puts the literal "null" into the URL.
        mWebView.loadUrl("https://monitor.example/personal-api/v1100/monitor-detail?u_id="+mUId);
    }

    private class WebChromeClientClass extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The null check guards against progress callbacks that arrive after unbind has
            // cleared the field.
            if (progressbar != null) {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
                // The progress is read back after setting it, and the bar hides once it reaches
                // 100.
                if (progressbar.getProgress() == 100) {
                    progressbar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    /**
     * 打开网页时不调用系统浏览器， 而是在本WebView中显示
     */
    private class WebViewClients extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the request rather than proceeding. The error is only
            // logged.
            handler.cancel();
            Log.e(TAG, "onReceivedSslError" + error.toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressbar != null) {
                progressbar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressbar != null) {
                progressbar.setVisibility(View.GONE);
            }
            // This is the only place that stops a refresh started by a pull.
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows loads in this same WebView. Returning true tells the
            // WebView the app handled the navigation.
            view.loadUrl(url);
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound views are released after the base class teardown, and the web clients check
        // for null because of this.
        ButterKnife.unbind(this);
    }
}
