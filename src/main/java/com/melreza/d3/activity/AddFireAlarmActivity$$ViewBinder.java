/*
 * Wires the fire alarm screen to its layout for ButterKnife. bind looks up three required views
 * and stores them in the activity's fields, then puts click listeners on three more views that all
 * forward to the activity's onClick. unbind clears the fields again; the activity binds in
 * onCreate and unbinds in onDestroy.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.ContainsEmojiEditText;

public class AddFireAlarmActivity$$ViewBinder<T extends com.melreza.d3.activity.AddFireAlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is not in the layout, and castView checks the view's
    // type against the field's type.
    view = finder.findRequiredView(source, R.id.et_processing_info, "field 'etProcessingInfo'");
    target.etProcessingInfo = finder.castView(view, R.id.et_processing_info, "field 'etProcessingInfo'");
    view = finder.findRequiredView(source, R.id.tv_alarm_location, "field 'tvAlarmLocation'");
    target.tvAlarmLocation = finder.castView(view, R.id.tv_alarm_location, "field 'tvAlarmLocation'");
    view = finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    target.gvProcessingAddpic = finder.castView(view, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    view = finder.findRequiredView(source, R.id.tv_submit_record, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled; the
    // activity tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.etProcessingInfo = null;
    target.tvAlarmLocation = null;
    target.gvProcessingAddpic = null;
  }
}
