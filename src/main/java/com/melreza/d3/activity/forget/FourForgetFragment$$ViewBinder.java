/*
 * Wires a click on tv_finish in FourForgetFragment's view to its onClick through a debouncing
 * listener; no fields are bound, so unbind has nothing to clear.
 */
package com.melreza.d3.activity.forget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FourForgetFragment$$ViewBinder<T extends FourForgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
