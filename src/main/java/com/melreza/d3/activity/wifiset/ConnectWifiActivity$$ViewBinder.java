/*
 * Wires ConnectWifiActivity's title, right icon, progress ring and status text fields to required
 * views by id, and routes clicks on the return image to the activity's onClick through a
 * debouncing listener. Unbind nulls the four fields but leaves the click listener in place.
 */
package com.melreza.d3.activity.wifiset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.RoundProgressBarWidthNumber;

public class ConnectWifiActivity$$ViewBinder<T extends com.melreza.d3.activity.wifiset.ConnectWifiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    // imRight is typed as a plain View, so no cast is needed.
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'");
    target.tvConnect = finder.castView(view, R.id.tv_connect, "field 'tvConnect'");
    // The return image is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.imRight = null;
    target.progress = null;
    target.tvConnect = null;
  }
}
