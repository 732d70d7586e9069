/*
 * Binds the equipment activity's views and clicks when bind runs. It finds views by id, stores
 * three of them in the target's fields, and sends clicks from four views to the one
 * target.onClick, which tells them apart by view id. unbind clears only the three stored fields.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentDetail2Activity$$ViewBinder<T extends com.melreza.d3.activity.EquipmentDetail2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, if the id is absent from the layout, so
    // all four ids must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener drops a second click that arrives before the main thread's next
    // turn, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_switch_building_descending, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.imageSwitch = null;
  }
}
