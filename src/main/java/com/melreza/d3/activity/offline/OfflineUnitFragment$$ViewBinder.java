/*
 * Binds the offline unit fragment's swipe layout and list view by id and nulls both on unbind.
 * findRequiredView fails with the quoted field description if an id is absent, so the layout must
 * contain both ids.
 */
package com.melreza.d3.activity.offline;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class OfflineUnitFragment$$ViewBinder<T extends OfflineUnitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_unit_RefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.offline_unit_RefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_offline_ut, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_offline_ut, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
