/*
 * Copies the two views that OfflineMonitorFragment's layout must contain into its fields, and
 * clears them again when that view goes away.
 */
package com.melreza.d3.activity.offline;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class OfflineMonitorFragment$$ViewBinder<T extends com.melreza.d3.activity.offline.OfflineMonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the id is absent, and castView then
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.offline_m_RefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.offline_m_RefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_offline_monitor, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_offline_monitor, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
