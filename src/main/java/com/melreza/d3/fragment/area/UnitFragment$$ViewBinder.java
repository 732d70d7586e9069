/*
 * Wires UnitFragment's views into its annotated fields and sends clicks on the search row to its
 * onClick, in the form of ButterKnife's generated binder. bind finds each required view by id in
 * the source and casts it into the target field, and fails with the quoted field name if a view is
 * missing. unbind nulls the same fields so the fragment holds no views after they are gone.
 */
package com.melreza.d3.fragment.area;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class UnitFragment$$ViewBinder<T extends UnitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.mmListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mmListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_facility, "field 'llFacility'");
    target.llFacility = finder.castView(view, R.id.ll_facility, "field 'llFacility'");
    // The search row is looked up only to attach a listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.filterEdit = null;
    target.mListView = null;
    target.refreshView = null;
    target.llFacility = null;
  }
}
