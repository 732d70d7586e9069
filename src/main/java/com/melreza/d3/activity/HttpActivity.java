/*
 * Fetches a terms page as HTML and shows it in a WebView, keeping followed links inside the
 * WebView. An intent int "type" other than -1 selects the second endpoint and changes the title.
 * onCreate starts the request first and then configures the WebView. The HTML is loaded later from
 * a task posted to the UI thread. Two clients drive one progress bar, with the chrome client
 * setting its value and the view client showing it on page start and hiding it on page finish.
 */
package com.melreza.d3.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 *使用WebView加载页面并且定义打开链接的捕获，对于点击的链接，页面避免调起系统浏览器
 */

public class HttpActivity extends BaseActivity {

    private static final String TAG = "HttpActivity";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title_name)
    TextView title;
    @Bind(R.id.deal_web)
    WebView dealWeb;


    @Bind(R.id.my_progress)
    ProgressBar progressbar;

    /**
     * Holds the last response body. It is written in the network callback and read by the posted
     * UI task.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        // The request is started before the WebView is configured. The HTML is only loaded from a
        // posted UI task, so the settings and clients below are in place by the time it runs.
        dealWebService();

        WebSettings settings = dealWeb.getSettings();
        dealWeb.setWebChromeClient(new WebChromeClientClass());
        dealWeb.setWebViewClient(new WebViewClientClass());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        settings.setDefaultTextEncodingName("UTF-8");

        // This replaces the client set two lines above. Because webViewClient extends
        // WebViewClientClass, the progress bar handling on page start and finish is kept.
        dealWeb.setWebViewClient(new webViewClient());

        // Uses the same check as dealWebService, so the title changes exactly when the second
        // endpoint was fetched.
        if (this.getIntent() != null && this.getIntent().getIntExtra("type", -1) != -1) {
            title.setText("隐私政策");
        }
    }

    /**
     * 服务条款
     */
    private void dealWebService() {

        String url;
        // A missing "type" extra gives -1 and selects the default endpoint. Any other value,
        // including 0, selects the other one.
        if (this.getIntent() != null && this.getIntent().getIntExtra("type", -1) != -1) {
            url = "https://c.example/api/v3650/user-service-provision";
        } else {
            url = "https://c.example/api/v3650/service-provision";
        }
        LogUtils.d("url:" + url);
        OkHttpUtils.get()

                .url(url)
                .addParams("type","a")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {

                result = response.body().string();
                runOnUiThread(() -> {
                    if (dealWeb != null) {
                        // The dealWeb check skips loading when the response arrives after unbind
                        // has cleared the field. The null base URL means the HTML is not tied to
                        // any origin.
                        dealWeb.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows the error toast. The WebView stays empty and nothing
                // is retried.
                runOnUiThread(() -> ToastUtil.showErrorMessage());

            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }


    class WebViewClientClass extends WebViewClient {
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

            super.onPageFinished(view, url);
        }
    }

    private class webViewClient extends WebViewClientClass {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link in this WebView and returns true, so the link never opens
            // in an outside browser.
            view.loadUrl(url);
            return true;
        }
    }

    @OnClick(R.id.iv_return_image)
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_return_image) {
            finish();
        }

        // Back finishes the activity and then still passes the click to BaseActivity.
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields. Late network or WebView callbacks then see null, which the null
        // checks in this class handle.
        ButterKnife.unbind(this);

    }

    private class WebChromeClientClass extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {


            // Makes a hidden bar visible again when loading resumes, then hides it once progress
            // reads 100. For example, 40 shows the bar at 40, and 100 hides it.
            if (progressbar != null) {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
                if (progressbar.getProgress() == 100) {
                    progressbar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
