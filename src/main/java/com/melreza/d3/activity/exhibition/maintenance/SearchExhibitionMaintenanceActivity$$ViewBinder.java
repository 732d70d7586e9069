/*
 * Binds each view field of the search activity to its layout view by id, and sends clicks on the
 * cancel text and on both time-filter rows to the activity's single onClick handler. bind looks up
 * every id under source with findRequiredView, which reports a missing view using the given
 * description string, and then casts the view to the field's declared type. unbind nulls the same
 * fifteen fields, so bind must run before the activity reads any of them.
 */
package com.melreza.d3.activity.exhibition.maintenance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SearchExhibitionMaintenanceActivity$$ViewBinder<T extends SearchExhibitionMaintenanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // fakeStatusBar, viewLeft and viewRight are declared as plain View, so the found view is
    // assigned directly and no castView is needed.
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    // The description names both the field and the onClick method, so an error for a missing view
    // covers both of its uses.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tiem_day, "field 'tvTiemDay'");
    target.tvTiemDay = finder.castView(view, R.id.tv_tiem_day, "field 'tvTiemDay'");
    view = finder.findRequiredView(source, R.id.iv_day_time_selector, "field 'ivDayTimeSelector'");
    target.ivDayTimeSelector = finder.castView(view, R.id.iv_day_time_selector, "field 'ivDayTimeSelector'");
    // Both time rows forward to the same target.onClick, and the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.rl_time_day, "field 'rlTimeDay' and method 'onClick'");
    target.rlTimeDay = finder.castView(view, R.id.rl_time_day, "field 'rlTimeDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_month, "field 'tvTimeMonth'");
    target.tvTimeMonth = finder.castView(view, R.id.tv_time_month, "field 'tvTimeMonth'");
    view = finder.findRequiredView(source, R.id.iv_time_selector, "field 'ivTimeSelector'");
    target.ivTimeSelector = finder.castView(view, R.id.iv_time_selector, "field 'ivTimeSelector'");
    // Like rlTimeDay, this row opens the time selector, so it gets the same forwarding listener.
    view = finder.findRequiredView(source, R.id.rl_time_month, "field 'rlTimeMonth' and method 'onClick'");
    target.rlTimeMonth = finder.castView(view, R.id.rl_time_month, "field 'rlTimeMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.ll_facilitys, "field 'llFacilitys'");
    target.llFacilitys = finder.castView(view, R.id.ll_facilitys, "field 'llFacilitys'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views themselves.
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
