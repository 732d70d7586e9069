/*
 * Connects the host screen's title text and right-hand title view to the target's fields. It
 * routes clicks on both Wi-Fi setup buttons and on the return image to the target's single
 * onClick, which tells them apart by view id. unbind sets only the two fields to null, and the
 * listeners stay on their views.
 */
package com.melreza.d3.activity.wifiset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WifiSetHostActivity$$ViewBinder<T extends WifiSetHostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    target.imRight = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap does not open two screens.
    view = finder.findRequiredView(source, R.id.bt_wifi_set1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_wifi_set2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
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
  }
}
