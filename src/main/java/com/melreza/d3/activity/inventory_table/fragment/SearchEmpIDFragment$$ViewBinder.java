/*
 * Connects SearchEmpIDFragment to its layout. bind looks up ten required views by id, casts all
 * but viewLeft and viewRight to their field types, stores them on the target, and routes clicks on
 * tvEnterSelectorId and tv_cancle to the one onClick, which tells them apart by view id. unbind
 * nulls the same ten fields.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class SearchEmpIDFragment$$ViewBinder<T extends SearchEmpIDFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.filterEdit = finder.castView(finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'"), R.id.filter_edit, "field 'filterEdit'");
    target.tvSearchResult = finder.castView(finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'"), R.id.tv_search_result, "field 'tvSearchResult'");
    // rvRecycleview is filled from the id lv_search_equipment, so renaming the field or the id
    // must keep this pairing in step.
    target.rvRecycleview = finder.castView(finder.findRequiredView(source, R.id.lv_search_equipment, "field 'rvRecycleview'"), R.id.lv_search_equipment, "field 'rvRecycleview'");
    // viewLeft and viewRight are plain View fields, so they are stored without a cast.
    target.viewLeft = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.rlLoading = finder.castView(finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.tvSelectorId = finder.castView(finder.findRequiredView(source, R.id.tv_selector_id, "field 'tvSelectorId'"), R.id.tv_selector_id, "field 'tvSelectorId'");
    // The description names both the field and the method so that a missing view is reported for
    // both. The debouncing listener drops a click that arrives right after another.
    view = finder.findRequiredView(source, R.id.tv_enter_selector_id, "field 'tvEnterSelectorId' and method 'onClick'");
    target.tvEnterSelectorId = finder.castView(view, R.id.tv_enter_selector_id, "field 'tvEnterSelectorId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Cancel shares the confirm button's onClick. Because of the debouncing, a quick double tap is
    // also cut to one call here.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llFacilitys = finder.castView(finder.findRequiredView(source, R.id.ll_facilitys, "field 'llFacilitys'"), R.id.ll_facilitys, "field 'llFacilitys'");
  }

  /**
   * Clears every field that bind set. The click listeners stay on the views themselves, not on the
   * target.
   */
  @Override public void unbind(T target) {
    target.filterEdit = null;
    target.tvSearchResult = null;
    target.rvRecycleview = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.rlLoading = null;
    target.tvSelectorId = null;
    target.tvEnterSelectorId = null;
    target.tv_cancle = null;
    target.llFacilitys = null;
  }
}
