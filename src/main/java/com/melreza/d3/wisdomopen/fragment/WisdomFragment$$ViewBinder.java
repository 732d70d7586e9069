/*
 * Connects the task-list screen's views to WisdomFragment: bind looks up three required views in
 * the source by id and casts each into the matching target field, and sets debounced click
 * listeners on the iv_right and im_add_task views that forward to target.onClick. unbind clears
 * only the three view fields, so the fragment stops referring to views of a destroyed layout.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomFragment$$ViewBinder<T extends WisdomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.sld_time_task, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sld_time_task, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_time_task, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_time_task, "field 'noData'");
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap opens one
    // activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_add_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views; only the fragment's field references are dropped.
    target.mRefreshView = null;
    target.mListView = null;
    target.noData = null;
  }
}
