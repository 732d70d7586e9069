/*
 * Connects WisdomTaskTimeAddDeviceActivity to its layout: bind finds seven views by id in source,
 * stores them on target and sends clicks from four views to the activity's OnClick, while unbind
 * nulls the seven fields again. ButterKnife.bind in the activity's onCreate and ButterKnife.unbind
 * in its onDestroy drive the two calls.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTaskTimeAddDeviceActivity$$ViewBinder<T extends WisdomTaskTimeAddDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the id is missing, and castView does the
    // same if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTaskName'");
    target.mTaskName = finder.castView(view, R.id.tv_task_name, "field 'mTaskName'");
    view = finder.findRequiredView(source, R.id.tv_add_device_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.tv_add_device_hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice'");
    target.tvAddDevice = finder.castView(view, R.id.tv_add_device, "field 'tvAddDevice'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_step_layout, "field 'mStepLayout'");
    // mStepLayout is declared as a plain View, so it needs no cast.
    target.mStepLayout = view;
    // iv_back is both stored and clickable, while ll_add_device, bt_next and bt_before only get
    // listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'OnClick'");
    target.backView = finder.castView(view, R.id.iv_back, "field 'backView'");
    // Clicks arriving while an earlier one is still pending are dropped, so a double tap does not
    // start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_device, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_before, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTaskName = null;
    target.mHint = null;
    target.tvAddDevice = null;
    target.mListView = null;
    target.mStepLayout = null;
    target.backView = null;
  }
}
