/*
 * Connects Set_exit_Activity to its layout. bind looks up each required view by id and stores
 * three of them in the activity's fields. It gives four of them a debouncing click listener that
 * forwards to the activity's single onClick, where the view id picks the action. unbind clears
 * only the three stored fields, and the listeners stay on the views.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class Set_exit_Activity$$ViewBinder<T extends Set_exit_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_operation, "field 'llChangeOperation' and method 'onClick'");
    target.llChangeOperation = finder.castView(view, R.id.ll_change_operation, "field 'llChangeOperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVersionName = finder.castView(finder.findRequiredView(source, R.id.tv_version_name, "field 'mVersionName'"), R.id.tv_version_name, "field 'mVersionName'");
    // btn_next_0 and ll_detection have no field. They are looked up only to attach the click
    // listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_next_0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_detection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.llChangeOperation = null;
    target.mVersionName = null;
  }
}
