/*
 * Binds SingleDetailListFragment's lvList and refreshView to the views with ids lv_list and
 * refresh_view in the given source, failing if either view is absent. unbind nulls both fields so
 * the fragment stops holding the views.
 */
package com.melreza.d3.fragment.emplist;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class SingleDetailListFragment$$ViewBinder<T extends SingleDetailListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.lvList = finder.castView(finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"), R.id.lv_list, "field 'lvList'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
    target.refreshView = null;
  }
}
