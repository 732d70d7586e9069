/*
 * Connects ReceiptOrderDetailsActivity to its layout. bind looks up five required views by id and
 * stores them in target's fields, casting where needed. It also wires the back image's click to
 * target.onClick through a debouncing listener. unbind, reached through ButterKnife.unbind in
 * onDestroy, sets the five fields back to null.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptOrderDetailsActivity$$ViewBinder<T extends ReceiptOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_receipt_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_receipt_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLine = view;
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_refresh, "field 'refreshLayout'");
    // The back image is wired for clicks only and kept in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imRight = null;
    target.title = null;
    target.recyclerView = null;
    target.headerLine = null;
    target.refreshLayout = null;
  }
}
