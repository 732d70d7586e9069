/*
 * Wires the fragment's view fields to views found by resource id and sends clicks on four of those
 * views to the fragment's single onClick handler. bind must run against the inflated root before
 * any bound field is read. unbind nulls the six stored fields, so code that runs after the view is
 * torn down sees null instead of a detached view.
 */
package com.melreza.d3.fragment.emplist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentListsFragment$$ViewBinder<T extends EquipmentListsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.rl_right2, "field 'rl_right2'");
    target.rl_right2 = finder.castView(view, R.id.rl_right2, "field 'rl_right2'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    // The debouncing listener keeps a quick burst of taps from being delivered as many separate
    // onClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map, "field 'btn_map' and method 'onClick'");
    target.btn_map = finder.castView(view, R.id.btn_map, "field 'btn_map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The placeholder is stored as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.btn_switch_building_descending, "field 'btn_switch_building_descending' and method 'onClick'");
    target.btn_switch_building_descending = finder.castView(view, R.id.btn_switch_building_descending, "field 'btn_switch_building_descending'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_switch_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvRoom = null;
    target.rl_right2 = null;
    target.imageSwitch = null;
    target.btn_map = null;
    target.fakeStatusBar = null;
    target.btn_switch_building_descending = null;
  }
}
