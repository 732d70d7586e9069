/*
 * Finds the list and the swipe-refresh container of a SingleFragment layout, fails if either is
 * missing, and casts them into its fields; unbind clears both fields.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SingleFragment$$ViewBinder<T extends com.melreza.d3.fragment.SingleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    // castView reports a wrong view type using the field name given here.
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
    target.refreshView = null;
  }
}
