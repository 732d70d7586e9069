/*
 * Connects the device-selection screen's views to its activity fields and click handler, then
 * clears those fields again. bind looks up each required view by id in the source, casts it when
 * the field type is narrower than View, and stores it on the target. The back image and the search
 * row are not kept in fields. Their clicks are routed through debouncing listeners to the target's
 * single onClick, which tells them apart by view id. unbind nulls the six stored fields.
 */
package com.melreza.d3.activity.renew;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class SelectRenewDeviceActivity$$ViewBinder<T extends SelectRenewDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.vp_select_renew_device, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_select_renew_device, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fiv_main_indicator, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.fiv_main_indicator, "field 'mIndicatorView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = view;
    view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLine = view;
    // The description string names the method rather than a field, because this view is only
    // looked up to attach a click listener.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_monitor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.imRight = null;
    target.mViewPager = null;
    target.mIndicatorView = null;
    target.tvSearch = null;
    target.headerLine = null;
  }
}
