/*
 * Binds the fragment's list, pull-to-refresh layout and empty-data view from its layout when
 * ButterKnife.bind runs, and sets all three fields back to null on unbind.
 */
package com.melreza.d3.fragment.personcenter;


import butterknife.ButterKnife;

import com.melreza.d3.R;

public class AllOrderCenterFragment$$ViewBinder<T extends AllOrderCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if source has no view with the id, so a layout missing one of these
    // ids fails at bind time instead of leaving a null field.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'"), R.id.rv_recyclerview, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'"), R.id.refresh_view, "field 'refreshLayout'");
    target.noData = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
