/*
 * Wires EquipemntListFragment's views: bind looks up the list and refresh views by id and sets a
 * debounced click listener on the search row that forwards to the fragment's onClick. The
 * description strings name the field or method in the error raised when a required view is
 * missing.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipemntListFragment$$ViewBinder<T extends EquipemntListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.mmListView, "field 'mListView'"), R.id.mmListView, "field 'mListView'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears only the two fields; the click listener set in bind stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.refreshView = null;
  }
}
