/*
 * Binds TaskHistoryActivity's views for ButterKnife. Title, list, no-data label and refresh layout
 * are cast to their types, while mBar and right stay plain Views. The return image gets only a
 * debouncing click listener that forwards to target.onClick, with no field stored. unbind nulls
 * the six fields.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;

public class TaskHistoryActivity$$ViewBinder<T extends TaskHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    // The field is a plain View, so no cast is needed.
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'right'");
    target.right = view;
    // Bound only for the click, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mBar = null;
    target.mListView = null;
    target.noData = null;
    target.mRefreshView = null;
    target.right = null;
  }
}
