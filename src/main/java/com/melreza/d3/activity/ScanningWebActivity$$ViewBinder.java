/*
 * Connects the activity's layout to its fields and click handling. bind finds each required view
 * by id inside source, casts it to the field's type and stores it on the target, and gives six
 * views a debounced listener that forwards to target.onClick. unbind clears the same fifteen
 * fields, so bind must run before the activity touches them, and they are null again after unbind.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

/**
 * Typed to T so the same binder serves the activity and any subclass of it; it touches only
 * package-visible fields and onClick, never private members.
 */
public class ScanningWebActivity$$ViewBinder<T extends ScanningWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is set, because findRequiredView searches the hierarchy under source
   * and fails with the quoted description when an id is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so
    // reassigning view later is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.et_laglng, "field 'et_laglng'");
    target.et_laglng = finder.castView(view, R.id.et_laglng, "field 'et_laglng'");
    view = finder.findRequiredView(source, R.id.et_euipment_location, "field 'et_euipment_location'");
    target.et_euipment_location = finder.castView(view, R.id.et_euipment_location, "field 'et_euipment_location'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tv_enter' and method 'onClick'");
    target.tv_enter = finder.castView(view, R.id.tv_enter, "field 'tv_enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_department, "field 'et_department'");
    target.et_department = finder.castView(view, R.id.et_department, "field 'et_department'");
    view = finder.findRequiredView(source, R.id.ll_device_type, "field 'll_device_type' and method 'onClick'");
    target.ll_device_type = finder.castView(view, R.id.ll_device_type, "field 'll_device_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_device_type, "field 'tv_device_type'");
    target.tv_device_type = finder.castView(view, R.id.tv_device_type, "field 'tv_device_type'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_equipment_name, "field 'etEquipmentName'");
    target.etEquipmentName = finder.castView(view, R.id.et_equipment_name, "field 'etEquipmentName'");
    view = finder.findRequiredView(source, R.id.ib_location, "field 'ibLocation' and method 'onClick'");
    target.ibLocation = finder.castView(view, R.id.ib_location, "field 'ibLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_product_datetime, "field 'et_product_datetime'");
    target.et_product_datetime = finder.castView(view, R.id.et_product_datetime, "field 'et_product_datetime'");
    view = finder.findRequiredView(source, R.id.et_product_factory, "field 'et_product_factory'");
    target.et_product_factory = finder.castView(view, R.id.et_product_factory, "field 'et_product_factory'");
    view = finder.findRequiredView(source, R.id.tv_equipment_id, "field 'tvEquipmentId'");
    target.tvEquipmentId = finder.castView(view, R.id.tv_equipment_id, "field 'tvEquipmentId'");
    // ll_datatime has no field on the activity, so only its listener is attached and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_datatime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding its views; the listeners set on the
   * views themselves are left in place.
   */
  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.iv_icon = null;
    target.et_laglng = null;
    target.et_euipment_location = null;
    target.tv_enter = null;
    target.et_department = null;
    target.ll_device_type = null;
    target.tv_device_type = null;
    target.rlLayout = null;
    target.llHead = null;
    target.etEquipmentName = null;
    target.ibLocation = null;
    target.et_product_datetime = null;
    target.et_product_factory = null;
    target.tvEquipmentId = null;
  }
}
