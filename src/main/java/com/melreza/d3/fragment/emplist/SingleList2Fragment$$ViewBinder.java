/*
 * Binds SingleList2Fragment's lvList and refreshView to the views with ids lv_list and
 * refresh_view in the source, failing if either is missing. unbind clears both fields so the
 * fragment no longer references the views.
 */
package com.melreza.d3.fragment.emplist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SingleList2Fragment$$ViewBinder<T extends SingleList2Fragment> implements ButterKnife.ViewBinder<T> {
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
