/*
 * Looks up each required view of a NetworkSettingActivity in the source, stores six of them in the
 * target's fields, and wires three clickable views to the target's single onClick method. bind
 * must run before the activity touches those fields. unbind clears the six fields again, but the
 * click listeners stay set on the views.
 */
package com.melreza.d3.activity.wifiset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class NetworkSettingActivity$$ViewBinder<T extends com.melreza.d3.activity.wifiset.NetworkSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted text names the field in
    // that message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    // imRight is stored as a plain View, so it needs no cast.
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.et_wifi_name, "field 'et_wifi_name'");
    target.et_wifi_name = finder.castView(view, R.id.et_wifi_name, "field 'et_wifi_name'");
    view = finder.findRequiredView(source, R.id.tv_port, "field 'et_port'");
    // The tv_port id is bound to an EditText field, so the view behind that id must be an EditText
    // for castView to succeed.
    target.et_port = finder.castView(view, R.id.tv_port, "field 'et_port'");
    view = finder.findRequiredView(source, R.id.et_wifi_psd, "field 'et_wifi_password'");
    target.et_wifi_password = finder.castView(view, R.id.et_wifi_psd, "field 'et_wifi_password'");
    view = finder.findRequiredView(source, R.id.iv_wifi_list, "field 'ivWifiList' and method 'onClick'");
    target.ivWifiList = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next are only wired for clicks and keep no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_electrical_box, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.imRight = null;
    target.et_wifi_name = null;
    target.et_port = null;
    target.et_wifi_password = null;
    target.ivWifiList = null;
  }
}
