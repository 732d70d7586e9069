/*
 * Binds the three views of the equipment detail screen into the activity's fields and routes taps
 * on the return image, the switch button and the map button to the activity's single onClick.
 * Unbind clears the same three fields.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentDetailActivity$$ViewBinder<T extends com.melreza.d3.activity.EquipmentDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description when the layout lacks
    // the id, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The map button gets only a click handler and no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_map, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.imageSwitch = null;
  }
}
