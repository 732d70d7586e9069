/*
 * Connects FirstForgetFragment's annotated fields to views found by id in the given source, and
 * routes clicks on tv_finish and btn_next to the target's onClick through
 * DebouncingOnClickListener; unbind clears the same five fields.
 */
package com.melreza.d3.activity.forget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FirstForgetFragment$$ViewBinder<T extends FirstForgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these ids
    // must exist in the fragment layout. The debouncing listener drops repeat clicks that arrive
    // in quick succession.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_print_phone, "field 'tvPrintPhone'");
    target.tvPrintPhone = finder.castView(view, R.id.tv_print_phone, "field 'tvPrintPhone'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.tvFinish = null;
    target.tvPrintPhone = null;
    target.etUsername = null;
    target.llPhone = null;
    target.btnNext = null;
  }
}
