/*
 * Binds the four views of DetectionFragment's layout into its fields and sends clicks on the start
 * view back to the fragment. bind must run before the fragment touches these fields, and unbind
 * sets them back to null. A required view missing from the layout makes findRequiredView fail,
 * naming the field in the quoted description.
 */
package com.melreza.d3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class DetectionFragment$$ViewBinder<T extends com.melreza.d3.fragment.DetectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_before_time, "field 'mTvBeforeTime'");
    target.mTvBeforeTime = finder.castView(view, R.id.tv_before_time, "field 'mTvBeforeTime'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'mStart' and method 'onClick'");
    target.mStart = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks, before
    // they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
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
