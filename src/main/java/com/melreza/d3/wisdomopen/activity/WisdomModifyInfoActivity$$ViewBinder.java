/*
 * Connects the activity's view fields to views found by id in the given source, and clears them
 * again on unbind. Fields marked @Nullable in the activity are looked up with findOptionalView,
 * and the rest with findRequiredView.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.wisdom.view.CustomGridView;

/**
 * Generic over the activity type, so the same binder serves WisdomModifyInfoActivity and any
 * subclass of it.
 */
public class WisdomModifyInfoActivity$$ViewBinder<T extends WisdomModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source. castView then casts the found view to the field's type.
        target.btn_conmit = finder.castView((TextView) finder.findRequiredView(source, R.id.btn_conmit, "field 'btn_conmit'"), R.id.btn_conmit, "field 'btn_conmit'");
        target.etEquipmentName = finder.castView((EditText) finder.findRequiredView(source, R.id.et_equipment_name, "field 'etEquipmentName'"), R.id.et_equipment_name, "field 'etEquipmentName'");
        // The address, coordinates and remarks lookups are optional and pass null as the
        // description. The field is left null if the layout has no such view, which is why the
        // activity marks these three @Nullable.
        target.etEquipmentAddress = finder.castView((EditText) finder.findOptionalView(source, R.id.et_equipment_address,null), R.id.et_equipment_address, "field 'etEquipmentAddress'");
        target.etEquipmentCoordinates = finder.castView((TextView) finder.findOptionalView(source, R.id.et_equipment_coordinates,null), R.id.et_equipment_coordinates, "field 'etEquipmentCoordinates'");
        target.tv_equipment_remarks = finder.castView((TextView) finder.findOptionalView(source, R.id.tv_equipment_remarks,null), R.id.tv_equipment_remarks, "field 'tv_equipment_remarks'");
        target.gvProcessingAddpic = finder.castView((CustomGridView) finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'"), R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
        // Plain View fields need no cast, so the found view is assigned directly.
        target.view_traslation = finder.findRequiredView(source, R.id.view_traslation, "field 'view_traslation'");
        target.rl_emp_info = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rl_emp_info, "field 'rl_emp_info'"), R.id.rl_emp_info, "field 'rl_emp_info'");
        target.ll_coordinates = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.ll_coordinates, "field 'll_coordinates'"), R.id.ll_coordinates, "field 'll_coordinates'");
        target.ll_equipment_remarks = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.ll_equipment_remarks, "field 'll_equipment_remarks'"), R.id.ll_equipment_remarks, "field 'll_equipment_remarks'");
        target.ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.tvUid = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_equipment_id_info, "field 'tvUid'"), R.id.tv_equipment_id_info, "field 'tvUid'");
        target.rl_warning=finder.findRequiredView(source, R.id.rl_warning, "field 'rl_warning'");
        target.mTitle=finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    }

    /**
     * Nulls each of the fourteen fields that bind sets, so the activity holds no view references
     * after unbinding. The activity reaches this through ButterKnife.unbind in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.btn_conmit = null;
        target.etEquipmentName = null;
        target.etEquipmentAddress = null;
        target.etEquipmentCoordinates = null;
        target.tv_equipment_remarks = null;
        target.gvProcessingAddpic = null;
        target.view_traslation = null;
        target.rl_emp_info = null;
        target.ll_coordinates = null;
        target.ll_equipment_remarks = null;
        target.ivBack = null;
        target.tvUid = null;
        target.rl_warning = null;
        target.mTitle=null;

    }
}
