/*
 * Attaches BaseReportFragment's WebView and SwipeRefreshLayout to their fields. bind looks each
 * one up by id, fails if it is absent, and casts it into place. unbind clears both fields and must
 * follow bind.
 */
package com.melreza.d3.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class BaseReportFragment$$ViewBinder<T extends BaseReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_repost, "field 'wvRepost'");
    target.wvRepost = finder.castView(view, R.id.wv_repost, "field 'wvRepost'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_refresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.wvRepost = null;
    target.swipeRefreshLayout = null;
  }
}
