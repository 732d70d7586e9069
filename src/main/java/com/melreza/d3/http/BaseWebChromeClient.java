/*
 * Mirrors a WebView's load progress on the given ProgressBar: the bar is shown when progress
 * arrives while it is hidden, set to the new value, and hidden again once it reads 100.
 */
package com.melreza.d3.http;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class BaseWebChromeClient extends WebChromeClient {

    private ProgressBar progressbar;

    public BaseWebChromeClient(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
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
