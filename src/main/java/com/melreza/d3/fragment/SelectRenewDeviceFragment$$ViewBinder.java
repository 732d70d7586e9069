/*
 * Wires the views of a SelectRenewDeviceFragment layout into its fields and routes three clickable
 * views to the target's single onClick. bind looks up each view by id, fails if one is missing,
 * casts it where the field type needs that, and attaches debouncing listeners. unbind nulls the
 * five fields but leaves the listeners on the views.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SelectRenewDeviceFragment$$ViewBinder<T extends com.melreza.d3.fragment.SelectRenewDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_device_number, "field 'deviceNumber'");
    target.deviceNumber = finder.castView(view, R.id.tv_device_number, "field 'deviceNumber'");
    // One lookup serves both the field and the click binding, so the description names both for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.iv_renew_all, "field 'btAll' and method 'onClick'");
    target.btAll = finder.castView(view, R.id.iv_renew_all, "field 'btAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_renew, "field 'btRenew' and method 'onClick'");
    target.btRenew = finder.castView(view, R.id.bt_renew, "field 'btRenew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // noData is typed as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
    target.noData = view;
    // This view only forwards clicks and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_renew_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.deviceNumber = null;
    target.btAll = null;
    target.btRenew = null;
    target.noData = null;
  }
}
