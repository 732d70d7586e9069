/*
 * Binds the activity's five layout views to its fields by resource id, and stops with a message
 * naming the field when a view is missing. Clicks on the return image, the tv_ringht text and the
 * rl_layout container are passed to the activity's onClick. unbind sets the same five fields back
 * to null.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentLoctionActivity$$ViewBinder<T extends com.melreza.d3.activity.EquipmentLoctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // All three click listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ringht, "field 'tv_ringht' and method 'onClick'");
    target.tv_ringht = finder.castView(view, R.id.tv_ringht, "field 'tv_ringht'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_map, "field 'lv_map'");
    target.lv_map = finder.castView(view, R.id.lv_map, "field 'lv_map'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'onClick'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.map = null;
    target.ivReturnImage = null;
    target.tv_ringht = null;
    target.lv_map = null;
    target.rlLayout = null;
  }
}
