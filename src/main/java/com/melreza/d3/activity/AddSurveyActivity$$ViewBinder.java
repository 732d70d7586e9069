/*
 * Binds the four annotated view fields of AddSurveyActivity and routes clicks from four views to
 * its single onClick method. bind must run after the layout is set, and unbind clears the fields
 * again.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddSurveyActivity$$ViewBinder<T extends AddSurveyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the layout
    // must contain all eight ids used here.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_resident, "field 'tvRresident'");
    target.tvRresident = finder.castView(view, R.id.tv_resident, "field 'tvRresident'");
    view = finder.findRequiredView(source, R.id.et_processing_info, "field 'etProcessingInfo'");
    target.etProcessingInfo = finder.castView(view, R.id.et_processing_info, "field 'etProcessingInfo'");
    view = finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    target.gvProcessingAddpic = finder.castView(view, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another. All four listeners
    // call the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_resident, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four bound fields are cleared here. The click listeners stay attached to their
    // views.
    target.tvType = null;
    target.tvRresident = null;
    target.etProcessingInfo = null;
    target.gvProcessingAddpic = null;
  }
}
