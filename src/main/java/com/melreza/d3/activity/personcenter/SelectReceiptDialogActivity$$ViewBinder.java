/*
 * Connects SelectReceiptDialogActivity's RecyclerView to its field and sends clicks on two layout
 * containers to onClick, which closes the dialog for either one. unbind clears only recyclerView
 * because the clickable views are not stored.
 */
package com.melreza.d3.activity.personcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SelectReceiptDialogActivity$$ViewBinder<T extends SelectReceiptDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_dialog_receipt_list, "field 'recyclerView'"), R.id.rv_dialog_receipt_list, "field 'recyclerView'");
    View view;
    // Both click targets are required lookups, so the layout must contain ll_select_receipt and
    // ll_drag_down.
    view = finder.findRequiredView(source, R.id.ll_select_receipt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drag_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
