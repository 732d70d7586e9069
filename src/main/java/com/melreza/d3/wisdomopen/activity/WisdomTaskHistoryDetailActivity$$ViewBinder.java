/*
 * Wires WisdomTaskHistoryDetailActivity to its layout: bind looks up views by id in source, stores
 * five of them as fields on target and sends clicks from four views to the activity's single
 * onClick, while unbind nulls those five fields again. ButterKnife.bind in onCreate runs bind and
 * ButterKnife.unbind in onDestroy runs unbind, so the fields hold views only between those two
 * calls.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTaskHistoryDetailActivity$$ViewBinder<T extends WisdomTaskHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and castView throws if the view has the
    // wrong type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    // bt_ok is both stored and clickable, so the same view gets a listener right after the cast.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onClick'");
    target.mBtOk = finder.castView(view, R.id.bt_ok, "field 'mBtOk'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three views below only need their clicks handled, so they are looked up but never
    // stored, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mBtOk = null;
  }
}
