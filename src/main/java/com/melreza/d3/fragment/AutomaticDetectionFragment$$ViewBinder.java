/*
 * Connects AutomaticDetectionFragment to its inflated layout. bind looks up each required view by
 * id and casts it into its field. It also routes clicks on tv_commit, ll_date, ll_time and
 * ll_state to the fragment's single onClick through a debouncing listener. unbind only clears the
 * five view fields, so it must follow bind, and the click listeners stay on the views.
 */
package com.melreza.d3.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AutomaticDetectionFragment$$ViewBinder<T extends AutomaticDetectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.tv_state, "field 'mState'");
    // tv_commit is both stored in mCommit and given a click listener, so the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.tv_commit, "field 'mCommit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and re-enabled on the main thread, so a rapid double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_before_time, "field 'mTvBeforeTime'");
    target.mTvBeforeTime = finder.castView(view, R.id.tv_before_time, "field 'mTvBeforeTime'");
    // The three row containers are looked up only to receive clicks; no field keeps them.
    view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_state, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTime = null;
    target.mDate = null;
    target.mState = null;
    target.mCommit = null;
    target.mTvBeforeTime = null;
  }
}
