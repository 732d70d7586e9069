/*
 * Wires the automatic-detection fragment's layout to its fields and clicks. bind finds each
 * required view in the source by id and casts it into the matching target field. It also attaches
 * debounced click listeners that all forward to the one target.onClick, which then switches on the
 * view id. unbind clears the same five fields, so the target must not read them afterwards.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomAutomaticDetectionFragment$$ViewBinder<T extends com.melreza.d3.wisdomopen.fragment.WisdomAutomaticDetectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.tv_state, "field 'mState'");
    // The commit view is both stored as a field and given a click listener, so the description
    // names both; that text is what is reported if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.tv_commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_before_time, "field 'mTvBeforeTime'");
    target.mTvBeforeTime = finder.castView(view, R.id.tv_before_time, "field 'mTvBeforeTime'");
    // The date, time and state rows only get listeners and are never kept as fields, which is why
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_state, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mTime = null;
    target.mDate = null;
    target.mState = null;
    target.mCommit = null;
    target.mTvBeforeTime = null;
  }
}
