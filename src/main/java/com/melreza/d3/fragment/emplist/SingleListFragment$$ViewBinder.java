/*
 * Wires the two views of a SingleListFragment from its layout: bind looks up each required view by
 * id, casts it and stores it in the target's field, and unbind sets both fields back to null.
 */
package com.melreza.d3.fragment.emplist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class SingleListFragment$$ViewBinder<T extends SingleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  /**
   * Unbinding clears both fields, so the fragment holds no view references after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.lvList = null;
    target.refreshView = null;
  }
}
