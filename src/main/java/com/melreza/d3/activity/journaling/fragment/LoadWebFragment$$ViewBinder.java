/*
 * Fills the web fragment's WebView, progress bar and name label fields from the inflated view, and
 * clears them on unbind.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class LoadWebFragment$$ViewBinder<T extends LoadWebFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.wv_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * After this, webview, progressbar and tv_name are null, so any method using them must run only
   * while the view is bound.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.progressbar = null;
    target.tv_name = null;
  }
}
