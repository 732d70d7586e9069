/*
 * Binds PersonCenterFragment's account text view by id and sends clicks on the logout button to
 * the fragment's onClick, through a listener that drops rapid repeat clicks; unbind clears only
 * the account field.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'account'");
    target.account = finder.castView(view, R.id.tv_account, "field 'account'");
    // The logout button has no field, only a listener, so it is untouched by unbind.
    view = finder.findRequiredView(source, R.id.bt_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.account = null;
  }
}
