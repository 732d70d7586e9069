/*
 * Base for report screens that show content in a WebView with pull-to-refresh. A subclass supplies
 * getDataFromServer, which runs once the host activity is created and again on each swipe refresh.
 * The views are bound in onCreateView and configured by initViews. Page progress drives a progress
 * bar owned by the host activity, shown while a page loads and hidden at 100 or when the page
 * finishes.
 */
package com.melreza.d3.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.StatementActivity;
import com.melreza.d3.base.BaseFragment;

public abstract class BaseReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.wv_repost)
    protected WebView wvRepost;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    public ProgressBar progressbar;

    /**
     * Left empty, so no instance state is written for this fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //清除保存的Fragment状态
        if (savedInstanceState != null) {
            // Removing the saved child-fragment key before super.onCreate keeps the support
            // library from restoring child fragments when the fragment is recreated.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_repost, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is loaded here, after onCreateView and initViews have configured the WebView.
        getDataFromServer();
    }

    private void initViews() {
        // The host must be a StatementActivity or this cast throws; the progress bar belongs to
        // that activity.
        progressbar = ((StatementActivity) getActivity()).getProgressbar();
        WebSettings webSetting = wvRepost.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDefaultTextEncodingName("UTF-8");

        wvRepost.setWebChromeClient(new WebChromeClientClass());
        wvRepost.setWebViewClient(new WebViewClientClass());

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        getDataFromServer();
        // The spinner stops right after the load starts, so it does not follow the request;
        // loading is shown on progressbar instead.
        swipeRefreshLayout.setRefreshing(false);
    }


    public abstract void getDataFromServer();

    /**
     * 实现网页加载进度条
     */
    class WebViewClientClass extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load of that page.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressbar != null) progressbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressbar == null) {
                return;
            }
            // The bar reappears when a new load reports progress below 100 after it had been
            // hidden.
            if (progressbar.getVisibility() == View.GONE && progressbar.getProgress() < 100)
                progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(newProgress);
            // Reaching 100 hides the bar again.
            if (progressbar.getProgress() >= 100) {
                progressbar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
