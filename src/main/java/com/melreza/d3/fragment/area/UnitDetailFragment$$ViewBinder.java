/*
 * Copies views from an inflated hierarchy into the fragment's annotated fields and routes clicks
 * on the search row to the fragment's onClick. bind must run before the fragment reads those
 * fields, and unbind clears them again.
 */
package com.melreza.d3.fragment.area;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class UnitDetailFragment$$ViewBinder <T extends com.melreza.d3.fragment.area.UnitDetailFragment>
  implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type. The quoted description names
   * the field or method in the error raised when a required view is absent.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.mmListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mmListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_facility, "field 'llFacility'");
    target.llFacility = finder.castView(view, R.id.ll_facility, "field 'llFacility'");
    view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows too closely after another, so rapid
    // taps start only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared. The click listener stays on the search row view itself.
   */
  @Override public void unbind(T target) {
    target.filterEdit = null;
    target.mListView = null;
    target.refreshView = null;
    target.llFacility = null;
  }
}
