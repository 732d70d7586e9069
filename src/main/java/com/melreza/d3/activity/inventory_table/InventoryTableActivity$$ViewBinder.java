/*
 * Finds the view with id fl_layout in the source and stores it in the activity's flLayout field,
 * then clears that field again on unbind.
 */
package com.melreza.d3.activity.inventory_table;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class InventoryTableActivity$$ViewBinder<T extends com.melreza.d3.activity.inventory_table.InventoryTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails on a missing view instead of returning null.
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
    target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
  }

  @Override public void unbind(T target) {
    target.flLayout = null;
  }
}
