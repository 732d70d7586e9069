/*
 * Binds the nine views of the equipment list screen into the activity's fields and sends taps on
 * the return image, the handle button and the search row to its single onClick. Unbind clears
 * those nine fields. Each listener is a ButterKnife DebouncingOnClickListener, which suppresses
 * rapid repeated taps.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class EquipmentListActivity$$ViewBinder<T extends com.melreza.d3.activity.EquipmentListActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the layout
    // must contain every id listed here.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_not_record, "field 'iv_not_record'");
    target.iv_not_record = finder.castView(view, R.id.iv_not_record, "field 'iv_not_record'");
    view = finder.findRequiredView(source, R.id.tv_add_employees_title, "field 'tvAddEmployeesTitle'");
    target.tvAddEmployeesTitle = finder.castView(view, R.id.tv_add_employees_title, "field 'tvAddEmployeesTitle'");
    view = finder.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onClick'");
    target.tvHandle = finder.castView(view, R.id.tv_handle, "field 'tvHandle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // filterEdit is bound as a TextView with no listener; search opens through the
    // ll_search_equipment row instead.
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.rl_fragmnet2_layout, "field 'rlFragmnet2Layout'");
    target.rlFragmnet2Layout = finder.castView(view, R.id.rl_fragmnet2_layout, "field 'rlFragmnet2Layout'");
    view = finder.findRequiredView(source, R.id.lv_display, "field 'lvDisplay'");
    target.lvDisplay = finder.castView(view, R.id.lv_display, "field 'lvDisplay'");
    // This SwipeRefreshLayout is the one the activity enables and disables as the list scrolls.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The search row is bound only for its click and has no field, so unbind has nothing of it to
    // reset.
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
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.ivReturnImage = null;
    target.iv_not_record = null;
    target.tvAddEmployeesTitle = null;
    target.tvHandle = null;
    target.filterEdit = null;
    target.rlFragmnet2Layout = null;
    target.lvDisplay = null;
    target.refreshView = null;
    target.rlTitle = null;
  }
}
