/*
 * Wires SearchFragment's view fields and cancel button to its inflated layout: bind looks up each
 * view by resource id, casts it into the matching field on the target, and sends clicks on the
 * cancel view through a debouncing listener to target.onClick. unbind nulls the four fields
 * afterward, so the fragment no longer holds the old views.
 */
package com.melreza.d3.activity.contract.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class SearchFragment$$ViewBinder<T extends com.melreza.d3.activity.contract.fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id used here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
    view = finder.findRequiredView(source, R.id.rl_search_hint, "field 'rlSearchHint'");
    target.rlSearchHint = finder.castView(view, R.id.rl_search_hint, "field 'rlSearchHint'");
    view = finder.findRequiredView(source, R.id.rv_recycleview, "field 'rv_recycleview'");
    target.rv_recycleview = finder.castView(view, R.id.rv_recycleview, "field 'rv_recycleview'");
    // The cancel view is only looked up for its click listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tv_search_result = null;
    target.rlSearchHint = null;
    target.rv_recycleview = null;
  }
}
