/*
 * Connects LoginSelectActivity to its layout. bind looks up the terms label and stores it in the
 * activity's field, then attaches click handlers to the two account-choice views that forward to
 * the activity's onClick. unbind clears the stored field.
 */
package com.melreza.d3.activity.newlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class LoginSelectActivity$$ViewBinder<T extends com.melreza.d3.activity.newlogin.LoginSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so a layout missing any of these three ids breaks binding.
    view = finder.findRequiredView(source, R.id.tv_term_service, "field 'tv_term_service'");
    target.tv_term_service = finder.castView(view, R.id.tv_term_service, "field 'tv_term_service'");
    view = finder.findRequiredView(source, R.id.tv_diandd_account, "method 'onClick'");
    // Clicks pass through ButterKnife's debouncing listener before reaching target.onClick, and
    // the activity adds its own AntiShake check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Wisdom_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay attached to their views.
    target.tv_term_service = null;
  }
}
