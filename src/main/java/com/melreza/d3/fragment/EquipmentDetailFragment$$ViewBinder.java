/*
 * Connects the fragment to its layout: bind finds the list and swipe-refresh views by id, assigns
 * them to the target's fields, and puts a debounced click listener on the search row that calls
 * target.onClick. unbind clears only the two view fields.
 */
package com.melreza.d3.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentDetailFragment$$ViewBinder<T extends EquipmentDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.mmListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mmListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.refreshView = null;
  }
}
