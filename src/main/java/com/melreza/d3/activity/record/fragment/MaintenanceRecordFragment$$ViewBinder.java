/*
 * Connects MaintenanceRecordFragment to its layout. bind finds each of the three views by resource
 * id as a required view and casts it into the matching field. The description string names that
 * field, so a missing view is reported against it. unbind sets the same three fields back to null.
 */
package com.melreza.d3.activity.record.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class MaintenanceRecordFragment$$ViewBinder<T extends MaintenanceRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_maintenance, "field 'lvMaintenance'");
        target.lvMaintenance = finder.castView(view, R.id.lv_maintenance, "field 'lvMaintenance'");
        view = finder.findRequiredView(source, R.id.srl_layout, "field 'maintenanceRefresh'");
        target.maintenanceRefresh = finder.castView(view, R.id.srl_layout, "field 'maintenanceRefresh'");
        view = finder.findRequiredView(source, R.id.iv_not_record, "field 'iv_not_record'");
        target.iv_not_record = finder.castView(view, R.id.iv_not_record, "field 'iv_not_record'");
    }

    @Override
    public void unbind(T target) {
        target.lvMaintenance = null;
        target.maintenanceRefresh = null;
        target.iv_not_record = null;
    }
}
