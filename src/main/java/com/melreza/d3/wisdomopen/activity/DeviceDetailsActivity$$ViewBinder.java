/*
 * Binds the device details screen's title, right icon, progress bar, WebView and refresh layout to
 * the activity's fields, failing if any of these views is missing. The right icon is both stored
 * in a field and given a click handler. The back icon only gets a handler. Both handlers call the
 * activity's onClick through a debouncing listener, which drops rapid repeat taps.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class DeviceDetailsActivity$$ViewBinder<T extends DeviceDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        // This single lookup serves both the field and the click handler, so one view reference is
        // reused for both.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.history_web, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.history_web, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.srl_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srl_refresh, "field 'mRefreshLayout'");
        // The back icon is not stored; it is looked up only so its taps reach onClick.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears all five stored views. The click listeners stay on the views themselves.
        target.mTitle = null;
        target.mIvRight = null;
        target.progressbar = null;
        target.mWebView = null;
        target.mRefreshLayout = null;
    }
}
