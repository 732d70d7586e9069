/*
 * Loads followed links in the same WebView and cancels loading whenever a certificate error is
 * reported, instead of passing either case on to the default handling.
 */
package com.melreza.d3.http;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); // 证书错误时取消加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 链接在当前WebView中打开, 返回true表示由WebView自己处理url
        view.loadUrl(url);
        return true;
    }
}
