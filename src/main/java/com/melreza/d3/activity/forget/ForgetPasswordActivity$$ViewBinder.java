/*
 * Binds ForgetPasswordActivity's progress bar and fragment container fields to views by id,
 * failing through findRequiredView if either is absent; unbind sets both back to null.
 */
package com.melreza.d3.activity.forget;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.pbProgressbar = null;
    target.container = null;
  }
}
