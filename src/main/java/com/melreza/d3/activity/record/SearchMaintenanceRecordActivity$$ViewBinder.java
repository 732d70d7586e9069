/*
 * Connects the search screen's fields to the views in its inflated layout and sends clicks on
 * three of them to the activity's onClick. bind looks up each view by resource id, casts it to the
 * field's declared type and assigns it. unbind clears the same sixteen fields, so the activity
 * holds no view references afterward. bind must run before any code reads these fields.
 */
package com.melreza.d3.activity.record;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SearchMaintenanceRecordActivity$$ViewBinder<T extends SearchMaintenanceRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source can be an activity, a view or a dialog, and finder searches for views in it.
   * findRequiredView fails with the quoted description when an id is absent, so a layout missing
   * any of these ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Kept as a plain View, so no cast is needed; the same holds for viewLeft and viewRight below.
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // All three clickable views share target.onClick, which tells them apart by view id; the
    // debouncing wrapper filters out rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tiem_day, "field 'tvTiemDay'");
    target.tvTiemDay = finder.castView(view, R.id.tv_tiem_day, "field 'tvTiemDay'");
    view = finder.findRequiredView(source, R.id.iv_day_time_selector, "field 'ivDayTimeSelector'");
    target.ivDayTimeSelector = finder.castView(view, R.id.iv_day_time_selector, "field 'ivDayTimeSelector'");
    // The row is bound here and a separate listener is attached; tapping either time row leads to
    // the same branch in onClick.
    view = finder.findRequiredView(source, R.id.rl_time_day, "field 'rlTimeDay' and method 'onClick'");
    target.rlTimeDay = finder.castView(view, R.id.rl_time_day, "field 'rlTimeDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_month, "field 'tvTimeMonth'");
    target.tvTimeMonth = finder.castView(view, R.id.tv_time_month, "field 'tvTimeMonth'");
    view = finder.findRequiredView(source, R.id.iv_time_selector, "field 'ivTimeSelector'");
    target.ivTimeSelector = finder.castView(view, R.id.iv_time_selector, "field 'ivTimeSelector'");
    view = finder.findRequiredView(source, R.id.rl_time_month, "field 'rlTimeMonth' and method 'onClick'");
    target.rlTimeMonth = finder.castView(view, R.id.rl_time_month, "field 'rlTimeMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
    target.tvSearchResult = finder.castView(view, R.id.tv_search_result, "field 'tvSearchResult'");
    view = finder.findRequiredView(source, R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    target.lvSearchEquipment = finder.castView(view, R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewRight = view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.ll_facilitys, "field 'llFacilitys'");
    target.llFacilitys = finder.castView(view, R.id.ll_facilitys, "field 'llFacilitys'");
  }

  /**
   * Only nulls the fields. The click listeners set in bind stay on the views, and the activity
   * must not read any bound field after this call.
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
    target.tvUnit = null;
    target.rlLoading = null;
    target.llFacilitys = null;
  }
}
