/*
 * Shows a help page whose HTML is fetched from the server and rendered in a WebView with a
 * progress bar. onCreate binds the views and starts a tagged GET request with a version parameter.
 * It then installs a chrome client that tracks load progress, and a view client that shows the bar
 * on page start, hides it on finish and keeps followed links in the same WebView. The reply body
 * is loaded as HTML on the UI thread; a failed request only shows an error toast.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FunctionIntroductionActivity extends BaseActivity {

    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.web2)
    WebView web2;
    private String result;
    private static final String TAG = "FunctionIntrodAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_introduction);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // The request starts before the WebView is configured. Its reply is posted to the UI
        // thread, so the HTML loads only after onCreate has returned and the clients below are in
        // place.
        FunctionIntroductionService();
        //1.重写WebViewClient和WebChromeClient
        web2.setWebChromeClient(new WebChromeClientClass());
        web2.setWebViewClient(new WebViewClientClass());
//2.添加WebView的相关设置
        WebSettings webSettings = web2.getSettings();
        //打开JavaScript开关
        webSettings.setJavaScriptEnabled(true);
        //允许文件访问
        webSettings.setAllowFileAccess(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Replaces the client set above; as a subclass of WebViewClientClass it keeps the progress
        // bar handling and adds in-view link loading.
        web2.setWebViewClient(new webViewClient());
    }
    private class webViewClient extends WebViewClientClass {//解决点击打开新连接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);   //webview打开网址
            // Returning true tells the WebView the URL was handled, since loadUrl above already
            // opened it in this view.
            return true;
        }
    }

    private void FunctionIntroductionService() {
        OkHttpUtils.get()
                .url("https://api.sample-host.example/api/v3650/ding-help")
                .tag(TAG)
                .addParams("version", "2000")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Runs off the main thread, which is why loading is posted with
                        // runOnUiThread; the body is kept in the result field for the posted
                        // runnable.
                        result = response.body().string();
                        runOnUiThread(() -> {
                            // The body is rendered as UTF-8 HTML with no base URL and no history
                            // URL.
                            web2.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });

                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
        }
    }

    /**
     * 显示页面加载进度
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can restart after the bar was hidden, so the bar is shown again. For
            // example, newProgress 60 shows it at 60, and 100 sets it and then hides it.
            if (progressbar.getVisibility() == View.GONE) {
                progressbar.setVisibility(View.VISIBLE);
            }
            progressbar.setProgress(newProgress);
            if (progressbar.getProgress() == 100) {
                progressbar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

}
