/*
 * Wires the search screen's views into the activity's fields and routes clicks on the cancel label
 * to the activity's onClick. Each id must exist in the layout, or binding fails with the quoted
 * field name.
 */
package com.melreza.d3.activity.journaling;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class SearchReportEmpActivity$$ViewBinder<T extends SearchReportEmpActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // This view is both stored and given a click handler, which is why the description mentions
    // the method too.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The left and right views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewRight = view;
    view = finder.findRequiredView(source, R.id.rl_search_hint, "field 'rlSearchHint'");
    target.rlSearchHint = finder.castView(view, R.id.rl_search_hint, "field 'rlSearchHint'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
    target.tvSearchResult = finder.castView(view, R.id.tv_search_result, "field 'tvSearchResult'");
    view = finder.findRequiredView(source, R.id.rv_recycleview, "field 'rv_recycleview'");
    target.rv_recycleview = finder.castView(view, R.id.rv_recycleview, "field 'rv_recycleview'");
  }

  /**
   * Clearing every field stops the activity object from holding on to views after unbinding; any
   * use of them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvCancle = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.rlSearchHint = null;
    target.tvSearchResult = null;
    target.rv_recycleview = null;
  }
}
