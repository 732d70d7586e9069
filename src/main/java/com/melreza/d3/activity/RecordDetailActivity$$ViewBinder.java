/*
 * Fills the nine annotated view fields of RecordDetailActivity from its layout and clears them
 * again. bind looks up each id with a required lookup and casts the view to the field's declared
 * type. unbind sets the same nine fields back to null so the activity stops holding on to its
 * views. RecordDetailActivity reaches bind through ButterKnife.bind(this) in onCreate, after
 * setContentView.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id comes with a label naming the target field, which the finder uses in its error message
   * if the view is absent or has the wrong type. Views are looked up on source, not on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_maintain_type, "field 'tvMaintainType'");
    target.tvMaintainType = finder.castView(view, R.id.tv_maintain_type, "field 'tvMaintainType'");
    view = finder.findRequiredView(source, R.id.tv_handler, "field 'tvHandler'");
    target.tvHandler = finder.castView(view, R.id.tv_handler, "field 'tvHandler'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_name, "field 'tvMaintenanceName'");
    target.tvMaintenanceName = finder.castView(view, R.id.tv_maintenance_name, "field 'tvMaintenanceName'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.iv_is_onsite, "field 'iv_is_onsite'");
    target.iv_is_onsite = finder.castView(view, R.id.iv_is_onsite, "field 'iv_is_onsite'");
  }

  /**
   * Clears exactly the fields that bind assigned and touches no other state of the target.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.headIv = null;
    target.nameTv = null;
    target.tvMaintainType = null;
    target.tvHandler = null;
    target.tvMaintenanceName = null;
    target.contentTv = null;
    target.timeTv = null;
    target.iv_is_onsite = null;
  }
}
