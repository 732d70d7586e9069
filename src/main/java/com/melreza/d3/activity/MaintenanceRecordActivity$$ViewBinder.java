/*
 * Binds the record list screen's four views (back button, pull list, swipe-refresh container and
 * empty-state image) into the activity's fields; unbind clears them. Each id must be present and
 * of the field's type, or binding stops with an error naming that field.
 * MaintenanceRecordActivity.onDestroy calls ButterKnife.unbind, which reaches the unbind method
 * here.
 */
package com.melreza.d3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class MaintenanceRecordActivity$$ViewBinder<T extends MaintenanceRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.lv_maintenance, "field 'lvMaintenance'");
    target.lvMaintenance = finder.castView(view, R.id.lv_maintenance, "field 'lvMaintenance'");
    view = finder.findRequiredView(source, R.id.maintenanceRefresh, "field 'maintenanceRefresh'");
    target.maintenanceRefresh = finder.castView(view, R.id.maintenanceRefresh, "field 'maintenanceRefresh'");
    view = finder.findRequiredView(source, R.id.iv_not_record, "field 'iv_not_record'");
    target.iv_not_record = finder.castView(view, R.id.iv_not_record, "field 'iv_not_record'");
  }

  @Override
  public void unbind(T target) {
    // Runs from onDestroy; afterwards the four view fields hold null.
    target.ivReturnImage = null;
    target.lvMaintenance = null;
    target.maintenanceRefresh = null;
    target.iv_not_record = null;
  }
}
