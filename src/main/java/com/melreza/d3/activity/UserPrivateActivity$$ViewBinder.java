/*
 * Connects the privacy dialog layout to UserPrivateActivity. The agreement text view and the
 * read-links view become its content and tvReadPrivate fields. The exit and agree buttons both
 * call its onClick through a debouncing listener. unbind clears only the two fields, because the
 * buttons hold no field.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class UserPrivateActivity$$ViewBinder<T extends UserPrivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_read_private, "field 'tvReadPrivate'");
    target.tvReadPrivate = finder.castView(view, R.id.tv_read_private, "field 'tvReadPrivate'");
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    // Further clicks are dropped until the debounce resets, so a double tap on exit or agree acts
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.tvReadPrivate = null;
  }
}
