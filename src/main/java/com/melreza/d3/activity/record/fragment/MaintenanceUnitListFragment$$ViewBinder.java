/*
 * Connects MaintenanceUnitListFragment to its layout. bind finds the list, the empty-state image
 * and the refresh layout by resource id as required views and casts each into its field. The
 * description string names that field. unbind sets the three fields back to null, which the
 * fragment relies on when it checks lvMaintenance for null.
 */
package com.melreza.d3.activity.record.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class MaintenanceUnitListFragment$$ViewBinder<T extends MaintenanceUnitListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_maintenance, "field 'lvMaintenance'");
        target.lvMaintenance = finder.castView(view, R.id.lv_maintenance, "field 'lvMaintenance'");
        view = finder.findRequiredView(source, R.id.iv_not_record, "field 'ivNotRecord'");
        target.ivNotRecord = finder.castView(view, R.id.iv_not_record, "field 'ivNotRecord'");
        view = finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
        target.srlLayout = finder.castView(view, R.id.srl_layout, "field 'srlLayout'");
    }

    @Override
    public void unbind(T target) {
        target.lvMaintenance = null;
        target.ivNotRecord = null;
        target.srlLayout = null;
    }
}
