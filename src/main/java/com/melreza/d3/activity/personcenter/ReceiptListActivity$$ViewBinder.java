/*
 * Connects ReceiptListActivity to its layout. bind finds each required view by id in source and
 * stores it in the matching field of target, casting where the field is a View subtype. It also
 * sets click listeners on four views, and all four forward to target.onClick, which tells them
 * apart by view id. unbind clears the nine fields again, but the listeners stay on the views. bind
 * must run before the activity reads any of these fields, and after unbind they are null.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptListActivity$$ViewBinder<T extends ReceiptListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the string names the field or
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.rv_receipt_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_receipt_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    // DebouncingOnClickListener drops clicks repeated in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_receipt_all, "field 'btAll' and method 'onClick'");
    target.btAll = finder.castView(view, R.id.iv_receipt_all, "field 'btAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_order, "field 'tvSelectOrder'");
    target.tvSelectOrder = finder.castView(view, R.id.tv_select_order, "field 'tvSelectOrder'");
    view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLine = view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
    target.noData = view;
    // The back image and the select-all text are kept in no field; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receipt_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached from the activity's onDestroy through ButterKnife.unbind. The nulls let late callbacks
   * notice a destroyed screen, as loadData does with refreshLayout.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.imRight = null;
    target.title = null;
    target.btNext = null;
    target.btAll = null;
    target.tvSelectOrder = null;
    target.headerLine = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
