/*
 * Fills the fields of a ModifyInfoActivity from an inflated view hierarchy and connects its click
 * handling. bind looks up each view by resource id with findRequiredView. Where the activity keeps
 * a reference, it casts the view into the matching package-visible field. Every clickable view
 * gets a debouncing listener that forwards to the single target.onClick, which branches on the
 * view id. unbind clears the stored references afterwards. The ids and field names here must match
 * the @Bind and @OnClick annotations on the activity.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

/**
 * T is bounded by ModifyInfoActivity so the field assignments compile against its package-visible
 * fields; this class must stay in the same package as the activity for that access to work.
 */
public class ModifyInfoActivity$$ViewBinder<T extends ModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener has to be attached before view is
   * reassigned to the next id. The quoted description strings appear in the error ButterKnife
   * raises when a required view is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tv_equipment_name, "field 'tvEquipment_name'");
    target.tvEquipment_name = finder.castView(view, R.id.tv_equipment_name, "field 'tvEquipment_name'");
    // The description names both a field and a method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.rl_equipment_id, "field 'rlEquipmentId' and method 'onClick'");
    target.rlEquipmentId = finder.castView(view, R.id.rl_equipment_id, "field 'rlEquipmentId'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches
    // target.onClick once; p0 is the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_equipment_type, "field 'tvEquipmentType'");
    target.tvEquipmentType = finder.castView(view, R.id.tv_equipment_type, "field 'tvEquipmentType'");
    view = finder.findRequiredView(source, R.id.rl_equipment_type, "field 'rlEquipmentType' and method 'onClick'");
    target.rlEquipmentType = finder.castView(view, R.id.rl_equipment_type, "field 'rlEquipmentType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tv_manufacture_factory is bound to id_manufacture_factory, which is the id its
    // @Bind annotation uses, even though it breaks the tv_ naming pattern of the other ids.
    view = finder.findRequiredView(source, R.id.id_manufacture_factory, "field 'tv_manufacture_factory'");
    target.tv_manufacture_factory = finder.castView(view, R.id.id_manufacture_factory, "field 'tv_manufacture_factory'");
    view = finder.findRequiredView(source, R.id.rl_manufacture_factory, "field 'rl_manufacture_factory' and method 'onClick'");
    target.rl_manufacture_factory = finder.castView(view, R.id.rl_manufacture_factory, "field 'rl_manufacture_factory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_equipment_production_data, "field 'tvEquipmentProductionData'");
    target.tvEquipmentProductionData = finder.castView(view, R.id.tv_equipment_production_data, "field 'tvEquipmentProductionData'");
    view = finder.findRequiredView(source, R.id.rl_production_data, "field 'rlProductionData' and method 'onClick'");
    target.rlProductionData = finder.castView(view, R.id.rl_production_data, "field 'rlProductionData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location_info, "field 'tvLocationInfo'");
    target.tvLocationInfo = finder.castView(view, R.id.tv_location_info, "field 'tvLocationInfo'");
    view = finder.findRequiredView(source, R.id.rl_location_info, "field 'rlLocationInfo' and method 'onClick'");
    target.rlLocationInfo = finder.castView(view, R.id.rl_location_info, "field 'rlLocationInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subordinate_department, "field 'tv_subordinate_department'");
    target.tv_subordinate_department = finder.castView(view, R.id.tv_subordinate_department, "field 'tv_subordinate_department'");
    view = finder.findRequiredView(source, R.id.iv_contact_pic, "field 'iv_contact_pic' and method 'onClick'");
    target.iv_contact_pic = finder.castView(view, R.id.iv_contact_pic, "field 'iv_contact_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvId is looked up under tv_equipment_ids; renaming either side requires changing the
    // annotation and this line together.
    view = finder.findRequiredView(source, R.id.tv_equipment_ids, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_equipment_ids, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_equipment_active, "field 'tv_equipment_active'");
    target.tv_equipment_active = finder.castView(view, R.id.tv_equipment_active, "field 'tv_equipment_active'");
    view = finder.findRequiredView(source, R.id.tv_equipment_unit, "field 'tv_equipment_unit'");
    target.tv_equipment_unit = finder.castView(view, R.id.tv_equipment_unit, "field 'tv_equipment_unit'");
    // For this id and the two below it, only a listener is attached and no field is assigned, so
    // the activity holds no reference to these views.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_subordinate_department, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the 17 stored references are set to null; the listeners stay on the views. Any activity
   * code that reads these fields must therefore run before unbind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.topBar = null;
    target.tvEquipment_name = null;
    target.rlEquipmentId = null;
    target.tvEquipmentType = null;
    target.rlEquipmentType = null;
    target.tv_manufacture_factory = null;
    target.rl_manufacture_factory = null;
    target.tvEquipmentProductionData = null;
    target.rlProductionData = null;
    target.tvLocationInfo = null;
    target.rlLocationInfo = null;
    target.tv_subordinate_department = null;
    target.iv_contact_pic = null;
    target.tvId = null;
    target.tv_equipment_active = null;
    target.tv_equipment_unit = null;
  }
}
