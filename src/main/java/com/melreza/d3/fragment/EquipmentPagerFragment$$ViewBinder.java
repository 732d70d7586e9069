/*
 * Connects the fragment's layout to its fields and click handler. bind looks up tv_room and
 * image_switch as required views, stores them on the target, and sends clicks on image_switch and
 * btn_map to target.onClick through debouncing listeners. unbind clears both fields so the
 * fragment no longer holds views from a destroyed layout.
 */
package com.melreza.d3.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentPagerFragment$$ViewBinder<T extends com.melreza.d3.fragment.EquipmentPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_map is looked up only to attach its listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_map, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvRoom = null;
    target.imageSwitch = null;
  }
}
