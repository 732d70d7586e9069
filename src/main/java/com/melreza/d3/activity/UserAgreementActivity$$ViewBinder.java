/*
 * Fills the agreement screen's progress bar, web view and two buttons from the layout, and wires
 * the agree and exit texts to the activity's onClick through debounced listeners; unbind clears
 * all four fields. Each lookup is required, so a missing id throws during bind.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class UserAgreementActivity$$ViewBinder<T extends com.melreza.d3.activity.UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.user_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.user_webView, "field 'mWebView'");
    // The same view is cast into the field and given the listener, so the field and the click
    // target are one widget.
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'agree' and method 'onClick'");
    target.agree = finder.castView(view, R.id.tv_agree, "field 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.tv_exit, "field 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.progressbar = null;
    target.mWebView = null;
    target.agree = null;
    target.exit = null;
  }
}
