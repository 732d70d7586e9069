/*
 * Binds the area detail screen's views. bind looks up each id in the source and stores the cast
 * view in the matching field of the target. For the clickable ids it also attaches a debouncing
 * listener that passes the clicked view to the target's single onClick. unbind only clears the
 * stored fields, so bind must run before the fields are read, and the views keep their listeners
 * after unbind.
 */
package com.melreza.d3.activity.area;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AreaDetailActivity$$ViewBinder<T extends AreaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into ButterKnife's error when the id is missing from the layout,
    // so every view looked up here must exist in it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_right2, "field 'rl_right2'");
    target.rl_right2 = finder.castView(view, R.id.rl_right2, "field 'rl_right2'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onClick'");
    target.btnMap = finder.castView(view, R.id.btn_map, "field 'btnMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.fl_equipment_content, "field 'flEquipmentContent'");
    target.flEquipmentContent = finder.castView(view, R.id.fl_equipment_content, "field 'flEquipmentContent'");
    // This button is looked up only for its click listener and has no field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_switch_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.rl_right2 = null;
    target.imageSwitch = null;
    target.btnMap = null;
    target.llTop = null;
    target.flEquipmentContent = null;
  }
}
