/*
 * Connects the task-list screen's views to the activity. It stores the refresh layout, the list,
 * the status-bar view, the empty-data text and the title-bar icon into fields. Clicks on the back
 * image and the add-task image are forwarded to the activity's onClick. bind must run before
 * onCreate uses those fields, and unbind clears the five references but leaves the listeners on
 * the views.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTimeTask2Activity$$ViewBinder<T extends WisdomTimeTask2Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.sld_time_task, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sld_time_task, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.tv_time_task, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_time_task, "field 'noData'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'right'");
    target.right = view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_add_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRefreshView = null;
    target.mListView = null;
    target.mBar = null;
    target.noData = null;
    target.right = null;
  }
}
