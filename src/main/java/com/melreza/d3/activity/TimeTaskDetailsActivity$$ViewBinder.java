/*
 * Copies the activity's title-bar, list and status-bar views into its fields, routes clicks on the
 * delete icon and the return arrow to its onClick, and clears those fields again on unbind. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class TimeTaskDetailsActivity$$ViewBinder<T extends com.melreza.d3.activity.TimeTaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names
    // what needed the view. The same view is then cast and given a debounced listener that drops
    // rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'mDelete' and method 'onClick'");
    target.mDelete = finder.castView(view, R.id.im_title_right, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_task_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_task_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_task_time, "field 'mTaskTime'");
    target.mTaskTime = finder.castView(view, R.id.tv_task_time, "field 'mTaskTime'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    target.mBar = view;
    // The return arrow has no field, only the click handler, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDelete = null;
    target.mTitle = null;
    target.mListView = null;
    target.mTaskTime = null;
    target.mBar = null;
  }
}
