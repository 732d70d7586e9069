/*
 * Wires the add-task screen's views into a CompanyWisdomAddTaskActivity. bind looks up each id in
 * the given source and casts it into the matching field. It sends clicks on the commit button, the
 * back icon and the task and time rows to the target's single onClick. unbind clears the five view
 * fields, but the click listeners set in bind stay on the views.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class CompanyWisdomAddTaskActivity$$ViewBinder<T extends CompanyWisdomAddTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string if the id is absent, so
    // every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    target.titleRight = view;
    view = finder.findRequiredView(source, R.id.tv_task, "field 'mtvTask'");
    target.mtvTask = finder.castView(view, R.id.tv_task, "field 'mtvTask'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtFinish' and method 'onClick'");
    target.mBtFinish = finder.castView(view, R.id.bt_commit, "field 'mBtFinish'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on commit reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.rl_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleRight = null;
    target.mtvTask = null;
    target.mTvTime = null;
    target.mBtFinish = null;
  }
}
