/*
 * Binds the four view fields of the code-entry step and routes clicks on the finish and send-code
 * views to the fragment's onClick, while unbind nulls those fields again.
 */
package com.melreza.d3.activity.forget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class TwoForgetFragment$$ViewBinder<T extends com.melreza.d3.activity.forget.TwoForgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrintPhone = finder.castView(finder.findRequiredView(source, R.id.tv_print_phone, "field 'tvPrintPhone'"), R.id.tv_print_phone, "field 'tvPrintPhone'");
    target.fpc_code = finder.castView(finder.findRequiredView(source, R.id.fpc_code, "field 'fpc_code'"), R.id.fpc_code, "field 'fpc_code'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    // Debounced like the finish view, so rapid repeated taps on send-code are filtered before
    // reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind assigned.
    target.tvFinish = null;
    target.tvPrintPhone = null;
    target.fpc_code = null;
    target.tvSendCode = null;
  }
}
