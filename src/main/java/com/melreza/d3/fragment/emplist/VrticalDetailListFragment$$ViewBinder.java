/*
 * Looks up the list view, the swipe-refresh layout and the search row in the given source and
 * casts them into the target fragment's fields. Clicks on the search row go to the fragment's
 * onClick through a debouncing listener.
 */
package com.melreza.d3.fragment.emplist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class VrticalDetailListFragment$$ViewBinder<T extends com.melreza.d3.fragment.emplist.VrticalDetailListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mmListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mmListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears only the two view fields. The click listener stays on the search row view.
    target.mListView = null;
    target.refreshView = null;
  }
}
