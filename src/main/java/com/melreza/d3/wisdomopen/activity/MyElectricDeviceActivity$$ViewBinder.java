/*
 * Binds MyElectricDeviceActivity to its views. bind finds the refresh layout, device list, empty
 * view and title by id and assigns them to the activity's fields. It also sends clicks on the back
 * and add-device buttons to the activity's onClick. unbind nulls all four fields.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class MyElectricDeviceActivity$$ViewBinder<T extends MyElectricDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.sld_my_electric_device, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sld_my_electric_device, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Clicks go through a debouncing listener, so a double tap on the add button does not start
    // two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_add_electric_device, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, any callback that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mListView = null;
    target.noData = null;
    target.mTitle = null;
  }
}
