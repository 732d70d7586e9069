/*
 * Binds the fragment's seven view fields from an inflated layout and wires its two clickable views
 * to the fragment's onClick, while unbind reverses the field assignments. bind must run before the
 * fragment touches any of those fields, and after unbind every field is null.
 */
package com.melreza.d3.activity.forget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ThereForgetFragment$$ViewBinder<T extends com.melreza.d3.activity.forget.ThereForgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id used here must exist in the inflated hierarchy.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // DebouncingOnClickListener forwards clicks to the fragment's single onClick, which picks the
    // action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrintPhone = finder.castView(finder.findRequiredView(source, R.id.tv_print_phone, "field 'tvPrintPhone'"), R.id.tv_print_phone, "field 'tvPrintPhone'");
    target.etPasswordAgain = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'etPasswordAgain'"), R.id.et_username, "field 'etPasswordAgain'");
    target.llPhone = finder.castView(finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'"), R.id.ll_phone, "field 'llPhone'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.llPassword = finder.castView(finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'"), R.id.ll_password, "field 'llPassword'");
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
    // Clears each field set in bind, so the fragment holds no views once its view is destroyed.
    target.tvFinish = null;
    target.tvPrintPhone = null;
    target.etPasswordAgain = null;
    target.llPhone = null;
    target.etPassword = null;
    target.llPassword = null;
    target.btnNext = null;
  }
}
