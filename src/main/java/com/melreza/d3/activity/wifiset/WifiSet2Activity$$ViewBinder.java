/*
 * Looks up this screen's title text, right-hand title view and Wi-Fi name text in the given source
 * and stores them in the target's fields. It then routes clicks on the return image and on the
 * Wi-Fi settings text to the target's single onClick. unbind sets the three view fields back to
 * null but leaves the click listeners attached.
 */
package com.melreza.d3.activity.wifiset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WifiSet2Activity$$ViewBinder<T extends WifiSet2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing from the layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    target.imRight = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName'");
    target.tvWifiName = finder.castView(view, R.id.tv_wifi_name, "field 'tvWifiName'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_wifi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.imRight = null;
    target.tvWifiName = null;
  }
}
