package com.melreza.d3.fragment.personcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class AllOrderCenterFragment$$ViewBinder<T extends AllOrderCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required view. The finder fails if the layout has no view with this id.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'"), R.id.rv_recyclerview, "field 'recyclerView'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'"), R.id.refresh_view, "field 'refreshLayout'");
    target.noData = (View) finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields here is why the fragment checks them for null in its late callbacks.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
