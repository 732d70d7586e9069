package com.melreza.d3.wisdomopen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * Binds five views and two click handlers. iv_right is looked up once and serves as both the
 * mDelete field and the delete click target.
 */
public class WisdomTimeTaskDetailsActivity$$ViewBinder<T extends WisdomTimeTaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'mDelete' and method 'onClick'");
    target.mDelete = (ImageView) finder.castView(view, R.id.iv_right, "field 'mDelete'");
    // Debouncing drops taps in quick succession, so a fast double tap cannot send two delete
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    target.mListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_task_list, "field 'mListView'"), R.id.rv_task_list, "field 'mListView'");
    target.mTaskTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_task_time, "field 'mTaskTime'"), R.id.tv_task_time, "field 'mTaskTime'");
    target.mTaskState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_task_state, "field 'mTaskState'"), R.id.tv_task_state, "field 'mTaskState'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled. The click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mDelete = null;
    target.mTitle = null;
    target.mListView = null;
    target.mTaskTime = null;
    target.mTaskState = null;
  }
}
