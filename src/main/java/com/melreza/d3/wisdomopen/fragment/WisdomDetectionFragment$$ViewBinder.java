/*
 * Binds the manual-detection fragment's four views by id into its fields and gives the start
 * container a debounced click listener that forwards to target.onClick; unbind nulls the same four
 * fields.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomDetectionFragment$$ViewBinder<T extends com.melreza.d3.wisdomopen.fragment.WisdomDetectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_before_time, "field 'mTvBeforeTime'");
    target.mTvBeforeTime = finder.castView(view, R.id.tv_before_time, "field 'mTvBeforeTime'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'mStart' and method 'onClick'");
    // The field is a plain View, so the found view is stored without a cast; it is also the only
    // click target here.
    target.mStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detection_start, "field 'mDetectionStart'");
    target.mDetectionStart = finder.castView(view, R.id.tv_detection_start, "field 'mDetectionStart'");
    view = finder.findRequiredView(source, R.id.im_detection_start, "field 'mImDetectionStart'");
    target.mImDetectionStart = finder.castView(view, R.id.im_detection_start, "field 'mImDetectionStart'");
  }

  @Override public void unbind(T target) {
    target.mTvBeforeTime = null;
    target.mStart = null;
    target.mDetectionStart = null;
    target.mImDetectionStart = null;
  }
}
