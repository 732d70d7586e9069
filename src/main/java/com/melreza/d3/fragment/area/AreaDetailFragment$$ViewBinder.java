/*
 * Connects an AreaDetailFragment to its inflated view. bind looks up the list view and refresh
 * layout by id and stores them in the target's fields. It also routes clicks on the search row to
 * target.onClick through a listener that drops rapid repeated clicks. unbind nulls the two fields;
 * the click listener remains on its view.
 */
package com.melreza.d3.fragment.area;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AreaDetailFragment$$ViewBinder<T extends AreaDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.mmListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mmListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.refreshView = null;
  }
}
