/*
 * Connects an OnKeyControlActivity to its views: bind finds the list, refresh layout and title by
 * id, casts them into the activity's fields, and sends back-button taps to the activity's onClick;
 * unbind clears those three fields.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class OnKeyControlActivity$$ViewBinder<T extends OnKeyControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_one_control_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_one_control_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    // The back view is looked up only to attach a listener, so no field keeps it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener drops extra taps that arrive in quick succession, so a double tap
    // cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
  }
}
