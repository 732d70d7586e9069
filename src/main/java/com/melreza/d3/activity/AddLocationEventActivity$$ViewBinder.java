/*
 * Connects the views of AddLocationEventActivity's layout to its four fields and sends clicks on
 * the return image and the submit text to the activity's onClick. unbind sets the same four fields
 * back to null.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddLocationEventActivity$$ViewBinder<T extends com.melreza.d3.activity.AddLocationEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent from the layout. The description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener ignores further clicks until the main loop has moved past the one
    // it accepted, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_record, "field 'tvSubmitRecord' and method 'onClick'");
    target.tvSubmitRecord = finder.castView(view, R.id.tv_submit_record, "field 'tvSubmitRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The text field and the picture grid are only assigned. They get no click listener.
    view = finder.findRequiredView(source, R.id.et_processing_info, "field 'etProcessingInfo'");
    target.etProcessingInfo = finder.castView(view, R.id.et_processing_info, "field 'etProcessingInfo'");
    view = finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    target.gvProcessingAddpic = finder.castView(view, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvSubmitRecord = null;
    target.etProcessingInfo = null;
    target.gvProcessingAddpic = null;
  }
}
