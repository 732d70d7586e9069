/*
 * Binds the history screen's title, list, no-data label and swipe-refresh layout to the activity's
 * fields. findRequiredView throws if any of these ids is missing from the layout. Clicks on the
 * back button go through a debouncing listener to the activity's onClick. unbind nulls the four
 * fields, which lets the activity's callbacks detect a destroyed screen.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTaskHistoryActivity$$ViewBinder<T extends com.melreza.d3.wisdomopen.activity.WisdomTaskHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    // The back button is only given a listener and has no field, so it is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.noData = null;
    target.mRefreshView = null;
  }
}
