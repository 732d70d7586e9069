/*
 * Binds the device-selection screen's views to the activity's fields and sends clicks on the add
 * button, the search bar and the back button to the activity's single onClick handler. bind looks
 * up each id with findRequiredView, which throws when the view is absent. Each found view is then
 * cast to the field's declared type. unbind nulls the same seven fields after the activity is torn
 * down, so it no longer holds the views.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomSelectDeviceActivity$$ViewBinder<T extends com.melreza.d3.wisdomopen.activity.WisdomSelectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.select_device_name, "field 'mSelectDeviceName'");
    target.mSelectDeviceName = finder.castView(view, R.id.select_device_name, "field 'mSelectDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_add_device, "field 'mAddDevice' and method 'onClick'");
    target.mAddDevice = finder.castView(view, R.id.tv_add_device, "field 'mAddDevice'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_layout, "field 'mSearchLayout' and method 'onClick'");
    // mSearchLayout is declared as a plain View, so it is assigned directly and needs no castView.
    target.mSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_search, "field 'mEdSearch'");
    target.mEdSearch = finder.castView(view, R.id.ed_search, "field 'mEdSearch'");
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'mBottomLayout'");
    target.mBottomLayout = view;
    // The back button has no field, so only its listener is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mSelectDeviceName = null;
    target.mAddDevice = null;
    target.mSearchLayout = null;
    target.mEdSearch = null;
    target.mBottomLayout = null;
  }
}
