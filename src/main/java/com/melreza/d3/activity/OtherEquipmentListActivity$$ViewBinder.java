/*
 * Connects OtherEquipmentListActivity's annotated fields to the views in its layout and routes
 * three buttons to the activity's onClick. bind looks up each id through the Finder, casts the
 * view to the field's type and assigns it. For the return image, handle and maintenance buttons it
 * also attaches a debouncing listener that forwards the click. unbind nulls every field that bind
 * set, while the listeners stay on the views.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * The generic bound T lets this binder serve any subclass of the activity, since it only touches
 * fields and the onClick method declared there.
 */
public class OtherEquipmentListActivity$$ViewBinder<T extends OtherEquipmentListActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description string when an id is missing from source, so
   * every id looked up here must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap does not finish twice or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The single view variable is reused for every lookup, so each listener must be attached
    // before the next findRequiredView overwrites it.
    view = finder.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onClick'");
    target.tvHandle = finder.castView(view, R.id.tv_handle, "field 'tvHandle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_maintenance, "field 'tvMaintenance' and method 'onClick'");
    target.tvMaintenance = finder.castView(view, R.id.tv_maintenance, "field 'tvMaintenance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tv_equipment_id, "field 'tvEquipmentId'");
    target.tvEquipmentId = finder.castView(view, R.id.tv_equipment_id, "field 'tvEquipmentId'");
    view = finder.findRequiredView(source, R.id.tv_equipment_name, "field 'tvEquipmentName'");
    target.tvEquipmentName = finder.castView(view, R.id.tv_equipment_name, "field 'tvEquipmentName'");
    view = finder.findRequiredView(source, R.id.tv_equipment_type, "field 'tvEquipmentType'");
    target.tvEquipmentType = finder.castView(view, R.id.tv_equipment_type, "field 'tvEquipmentType'");
    view = finder.findRequiredView(source, R.id.tv_equipment_state, "field 'tvEquipmentState'");
    target.tvEquipmentState = finder.castView(view, R.id.tv_equipment_state, "field 'tvEquipmentState'");
    view = finder.findRequiredView(source, R.id.tv_manufacturer, "field 'tvManufacturer'");
    target.tvManufacturer = finder.castView(view, R.id.tv_manufacturer, "field 'tvManufacturer'");
    view = finder.findRequiredView(source, R.id.tv_manufacturer_data, "field 'tvManufacturerData'");
    target.tvManufacturerData = finder.castView(view, R.id.tv_manufacturer_data, "field 'tvManufacturerData'");
    view = finder.findRequiredView(source, R.id.tv_location_info, "field 'tvLocationInfo'");
    target.tvLocationInfo = finder.castView(view, R.id.tv_location_info, "field 'tvLocationInfo'");
    view = finder.findRequiredView(source, R.id.tv_equipment_company, "field 'tv_equipment_company'");
    target.tv_equipment_company = finder.castView(view, R.id.tv_equipment_company, "field 'tv_equipment_company'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvName = null;
    target.tvHandle = null;
    target.tvMaintenance = null;
    target.topBar = null;
    target.tvEquipmentId = null;
    target.tvEquipmentName = null;
    target.tvEquipmentType = null;
    target.tvEquipmentState = null;
    target.tvManufacturer = null;
    target.tvManufacturerData = null;
    target.tvLocationInfo = null;
    target.tv_equipment_company = null;
    target.tv_department = null;
  }
}
