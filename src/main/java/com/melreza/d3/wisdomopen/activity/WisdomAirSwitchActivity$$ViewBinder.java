/*
 * Binds WisdomAirSwitchActivity's views for ButterKnife. bind looks up each view in source, casts
 * it and stores it in a field of target. The four command buttons and the back icon all send their
 * clicks to the single target.onClick through a debouncing listener. unbind only clears the
 * fields, so nothing may read them after unbind.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * The type bound lets any subclass of the activity reuse this binder, because only fields declared
 * on WisdomAirSwitchActivity are written.
 */
public class WisdomAirSwitchActivity$$ViewBinder<T extends WisdomAirSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every
    // view here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_order_open, "field 'btnOrderOpen' and method 'onClick'");
    target.btnOrderOpen = finder.castView(view, R.id.btn_order_open, "field 'btnOrderOpen'");
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick, which
    // then tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_close, "field 'btnOrderClose' and method 'onClick'");
    target.btnOrderClose = finder.castView(view, R.id.btn_order_close, "field 'btnOrderClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_open, "field 'btnAllOpen' and method 'onClick'");
    target.btnAllOpen = finder.castView(view, R.id.all_open, "field 'btnAllOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_close, "field 'btnAllClose' and method 'onClick'");
    target.btnAllClose = finder.castView(view, R.id.all_close, "field 'btnAllClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar is stored as a plain View without a cast, since only its background is
    // changed.
    view = finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    target.rl_bottom_layout = view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // The back icon is bound only for its click and gets no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the activity's references are
    // dropped.
    target.listview = null;
    target.btnOrderOpen = null;
    target.btnOrderClose = null;
    target.btnAllOpen = null;
    target.btnAllClose = null;
    target.rl_bottom_layout = null;
    target.mRefreshLayout = null;
    target.title = null;
  }
}
