/*
 * Looks up every view the activity uses by its resource id and stores each one in the matching
 * field of the target. For the five clickable ids it also attaches a debouncing click listener
 * that forwards to target.onClick. unbind later sets the stored fields back to null. bind has to
 * run after the layout is set and before any bound field is read. findRequiredView reports a
 * missing id with the quoted text that names the field or method.
 */
package com.melreza.d3.activity;

import android.view.View;

import com.melreza.d3.R;

/**
 * T is bound to the activity type, so the package-visible fields of NewlyIncreasedActivity can be
 * assigned directly from this class in the same package.
 */
public class NewlyIncreasedActivity$$ViewBinder<T extends com.melreza.d3.activity.NewlyIncreasedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair uses the same id. castView returns the view typed as the field, so
    // an id that points at an incompatible widget fails here during bind rather than at a later
    // use.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_processing, "field 'tvProcessing'");
    target.tvProcessing = finder.castView(view, R.id.tv_processing, "field 'tvProcessing'");
    view = finder.findRequiredView(source, R.id.tv_handle_title, "field 'tv_handle_title'");
    target.tv_handle_title = finder.castView(view, R.id.tv_handle_title, "field 'tv_handle_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // view01 and view02 are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = view;
    view = finder.findRequiredView(source, R.id.et_processing_info, "field 'etProcessingInfo'");
    target.etProcessingInfo = finder.castView(view, R.id.et_processing_info, "field 'etProcessingInfo'");
    view = finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    target.gvProcessingAddpic = finder.castView(view, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    view = finder.findRequiredView(source, R.id.ll_layouts, "field 'll_layouts'");
    target.ll_layouts = finder.castView(view, R.id.ll_layouts, "field 'll_layouts'");
    // This id is both stored in a field and clickable, which is why its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.ll_field_maintenance, "field 'll_field_maintenance' and method 'onClick'");
    target.ll_field_maintenance = finder.castView(view, R.id.ll_field_maintenance, "field 'll_field_maintenance'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_is_service, "field 'cb_is_service'");
    target.cb_is_service = finder.castView(view, R.id.cb_is_service, "field 'cb_is_service'");
    view = finder.findRequiredView(source, R.id.tv_handler_type_title, "field 'tv_handler_type_title'");
    target.tv_handler_type_title = finder.castView(view, R.id.tv_handler_type_title, "field 'tv_handler_type_title'");
    // The remaining four ids are only click targets. They get a listener but no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit_record, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_processing_method, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_type, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvProcessing = null;
    target.tv_handle_title = null;
    target.tv_title = null;
    target.view01 = null;
    target.view02 = null;
    target.etProcessingInfo = null;
    target.gvProcessingAddpic = null;
    target.ll_layouts = null;
    target.ll_field_maintenance = null;
    target.cb_is_service = null;
    target.tv_handler_type_title = null;
  }
}
