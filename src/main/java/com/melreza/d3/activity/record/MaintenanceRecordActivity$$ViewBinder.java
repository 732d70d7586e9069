/*
 * Connects MaintenanceRecordActivity to its inflated layout. bind looks up each required id in
 * source, casts the view into the matching field of target, and gives the clickable ids a listener
 * that forwards to target.onClick. unbind later clears those fields. bind must run after the
 * content view is set, because every lookup is required.
 */
package com.melreza.d3.activity.record;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class MaintenanceRecordActivity$$ViewBinder<T extends com.melreza.d3.activity.record.MaintenanceRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so removing any of these views breaks binding when the screen opens.
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. All four clickable views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time_selector, "field 'tvTimeSelector'");
    target.tvTimeSelector = finder.castView(view, R.id.tv_time_selector, "field 'tvTimeSelector'");
    view = finder.findRequiredView(source, R.id.rl_time_select_layout, "field 'rl_time_select_layout'");
    target.rl_time_select_layout = finder.castView(view, R.id.rl_time_select_layout, "field 'rl_time_select_layout'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'iv_return_image' and method 'onClick'");
    target.iv_return_image = finder.castView(view, R.id.iv_return_image, "field 'iv_return_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_time_selector and tv_search get only a click listener and no field, so unbind has nothing
    // to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.rl_time_selector, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fl_layout = null;
    target.tv_right = null;
    target.tvTitle = null;
    target.tvTimeSelector = null;
    target.rl_time_select_layout = null;
    target.iv_return_image = null;
  }
}
