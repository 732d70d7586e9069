/*
 * Wires MaintenanceTiemSelctorActivity to its layout. bind looks up each required id in source,
 * stores fakeStatusBar as a plain View and casts the other views into the target's fields. Clicks
 * on tv_cancel, tv_enter and ib_time_selector go to target.onClick through debouncing listeners.
 * unbind clears all six fields but leaves the listeners on the views.
 */
package com.melreza.d3.activity.record;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class MaintenanceTiemSelctorActivity$$ViewBinder<T extends com.melreza.d3.activity.record.MaintenanceTiemSelctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    // The field is declared as View, so no cast is needed.
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. This keeps a quick second tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_time_selector, "field 'ibTimeSelector' and method 'onClick'");
    target.ibTimeSelector = finder.castView(view, R.id.ib_time_selector, "field 'ibTimeSelector'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
  }

  @Override
  public void unbind(T target) {
    target.fakeStatusBar = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvEnter = null;
    target.ibTimeSelector = null;
    target.fl_layout = null;
  }
}
