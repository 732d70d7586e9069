/*
 * Connects the search activity's fields to views in its layout and routes clicks on three of those
 * views to the activity's onClick. bind looks up each view by id, casts it to the field's type
 * where needed, and stores it on the target. unbind clears the same fields afterwards. A required
 * view missing from the layout fails binding instead of leaving a field null.
 */
package com.melreza.d3.activity.maintenance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SearchMaintenanceEquipmentActivity$$ViewBinder<T extends SearchMaintenanceEquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string only names the field in the failure raised when the id is absent;
    // fakeStatusBar stays a plain View, so no cast is needed.
    target.fakeStatusBar = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.filterEdit = finder.castView(finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'"), R.id.filter_edit, "field 'filterEdit'");
    View view;
    // One lookup serves both the field assignment and the click handler, so the stored field and
    // the clicked view are the same object.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing listener drops rapid repeat clicks and forwards the first one to the
    // activity's onClick, which tells the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTiemDay = finder.castView(finder.findRequiredView(source, R.id.tv_tiem_day, "field 'tvTiemDay'"), R.id.tv_tiem_day, "field 'tvTiemDay'");
    target.ivDayTimeSelector = finder.castView(finder.findRequiredView(source, R.id.iv_day_time_selector, "field 'ivDayTimeSelector'"), R.id.iv_day_time_selector, "field 'ivDayTimeSelector'");
    view = finder.findRequiredView(source, R.id.rl_time_day, "field 'rlTimeDay' and method 'onClick'");
    target.rlTimeDay = finder.castView(view, R.id.rl_time_day, "field 'rlTimeDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimeMonth = finder.castView(finder.findRequiredView(source, R.id.tv_time_month, "field 'tvTimeMonth'"), R.id.tv_time_month, "field 'tvTimeMonth'");
    target.ivTimeSelector = finder.castView(finder.findRequiredView(source, R.id.iv_time_selector, "field 'ivTimeSelector'"), R.id.iv_time_selector, "field 'ivTimeSelector'");
    view = finder.findRequiredView(source, R.id.rl_time_month, "field 'rlTimeMonth' and method 'onClick'");
    target.rlTimeMonth = finder.castView(view, R.id.rl_time_month, "field 'rlTimeMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSearchResult = finder.castView(finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'"), R.id.tv_search_result, "field 'tvSearchResult'");
    target.lvSearchEquipment = finder.castView(finder.findRequiredView(source, R.id.lv_search_equipment, "field 'lvSearchEquipment'"), R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    // viewLeft and viewRight are typed as plain View, so they skip castView.
    target.viewLeft = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.rlLoading = finder.castView(finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.llFacilitys = finder.castView(finder.findRequiredView(source, R.id.ll_facilitys, "field 'llFacilitys'"), R.id.ll_facilitys, "field 'llFacilitys'");
  }

  /**
   * unbind clears every field that bind set but leaves the click listeners attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.fakeStatusBar = null;
    target.filterEdit = null;
    target.tvCancle = null;
    target.tvTiemDay = null;
    target.ivDayTimeSelector = null;
    target.rlTimeDay = null;
    target.tvTimeMonth = null;
    target.ivTimeSelector = null;
    target.rlTimeMonth = null;
    target.tvSearchResult = null;
    target.lvSearchEquipment = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.rlLoading = null;
    target.llFacilitys = null;
  }
}
