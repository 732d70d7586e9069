/*
 * Connects the history-detail screen's layout views to the activity's fields and routes the clicks
 * of four views to its onClick. bind looks up each required view by id in the source, casts it to
 * the field's type, stores it on the target and installs click listeners. unbind later clears only
 * the stored fields; the listeners stay on the views. The activity must call bind after setting
 * its content view, because every lookup is required and any missing id stops the bind.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class TaskHistoryDetailActivity$$ViewBinder<T extends TaskHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs the view, so a failed lookup
    // reports which binding could not be satisfied.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'right'");
    target.right = view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    // bt_ok is both kept in a field and wired for clicks, so one lookup serves both, and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onClick'");
    target.mBtOk = finder.castView(view, R.id.bt_ok, "field 'mBtOk'");
    // The debouncing listener drops rapid repeat taps, so a double tap on bt_ok does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two time rows and the back image are wired for clicks only and get no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seven bound fields so that late callbacks can test them. Views that only had click
   * listeners are not touched.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBar = null;
    target.mListView = null;
    target.right = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mBtOk = null;
  }
}
