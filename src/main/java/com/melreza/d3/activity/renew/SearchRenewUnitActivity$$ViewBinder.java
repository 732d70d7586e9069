/*
 * Connects SearchRenewUnitActivity's layout to its fields and click handler. bind finds each view
 * by id in the source, casts the edit text and the list to their field types, and stores five
 * views on the target. It sends clicks on the clear, search hint, confirm and back views to the
 * target's onClick. unbind nulls those five fields; the activity's late network callback tests
 * tvConfirm for null to detect that.
 */
package com.melreza.d3.activity.renew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SearchRenewUnitActivity$$ViewBinder<T extends com.melreza.d3.activity.renew.SearchRenewUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.ed_search_unit, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.ed_search_unit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_search_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_search_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchHint' and method 'onClick'");
    target.searchHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the device screen's binder, confirm is stored as a field so the activity can show or
    // hide it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.ivClear = null;
    target.recyclerView = null;
    target.searchHint = null;
    target.tvConfirm = null;
  }
}
