/*
 * Connects the add-task screen's layout views to the activity. Five views are stored into its
 * fields, and four views (the commit button, the back image, and the open and close rows) forward
 * clicks to the activity's single onClick, which dispatches on the view id. bind must run before
 * the activity reads those fields, and unbind clears them afterwards.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTimeAddTaskActivity$$ViewBinder<T extends WisdomTimeAddTaskActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the inflated
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'openTime'");
    target.openTime = finder.castView(view, R.id.tv_open_time, "field 'openTime'");
    view = finder.findRequiredView(source, R.id.tv_close_time, "field 'closeTime'");
    target.closeTime = finder.castView(view, R.id.tv_close_time, "field 'closeTime'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'right'");
    target.right = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btCommit = null;
    target.openTime = null;
    target.closeTime = null;
    target.right = null;
    target.tvTitle = null;
  }
}
