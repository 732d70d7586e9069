/*
 * Connects the timed-task list screen's refresh layout, swipe list, status-bar view and
 * empty-state text to its fields, and routes clicks on three views to onClick. bind finds each
 * required view by id and casts it to the field type. The three click views get debouncing
 * listeners but no fields. unbind nulls the four stored fields, which the activity's callbacks
 * then test to detect a closed screen.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;

public class TimeTaskActivity$$ViewBinder<T extends TimeTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    // castView checks that the found view matches the field's custom widget type, so replacing the
    // layout's widget with another class makes the bind fail.
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.sld_time_task, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sld_time_task, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.tv_time_task, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_time_task, "field 'noData'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The history icon and the add icon are wired for clicks only and open other screens through
    // onClick.
    view = finder.findRequiredView(source, R.id.im_title_right, "method 'onClick'");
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

  /**
   * After this runs, noData is null, which the list callback tests before it touches the screen.
   */
  @Override public void unbind(T target) {
    target.mRefreshView = null;
    target.mListView = null;
    target.mBar = null;
    target.noData = null;
  }
}
