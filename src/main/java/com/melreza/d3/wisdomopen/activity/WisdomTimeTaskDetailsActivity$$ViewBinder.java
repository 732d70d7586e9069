/*
 * Attaches the detail activity to its layout. bind looks up each required view by id and casts it
 * into the target's field. It routes the iv_back and iv_right buttons through debounced listeners
 * to target.onClick, which dispatches on the id. unbind clears the fields but leaves the listeners
 * in place.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTimeTaskDetailsActivity$$ViewBinder<T extends WisdomTimeTaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the mDelete field and the click listener, so the description names
    // both for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mDelete' and method 'onClick'");
    target.mDelete = finder.castView(view, R.id.iv_right, "field 'mDelete'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on this button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.rv_task_list, "field 'mListView'"), R.id.rv_task_list, "field 'mListView'");
    target.mTaskTime = finder.castView(finder.findRequiredView(source, R.id.tv_task_time, "field 'mTaskTime'"), R.id.tv_task_time, "field 'mTaskTime'");
    target.mTaskState = finder.castView(finder.findRequiredView(source, R.id.tv_task_state, "field 'mTaskState'"), R.id.tv_task_state, "field 'mTaskState'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDelete = null;
    target.mTitle = null;
    target.mListView = null;
    target.mTaskTime = null;
    target.mTaskState = null;
  }
}
