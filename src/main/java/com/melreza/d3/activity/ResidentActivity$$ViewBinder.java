/*
 * Fills ResidentActivity's back image, villager list and filter field from its layout by id with
 * required lookups and type casts. unbind nulls the same three fields. The activity calls bind in
 * onCreate, after setContentView.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class ResidentActivity$$ViewBinder<T extends ResidentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.lv_select_contact, "field 'lv_select_contact'");
    target.lv_select_contact = finder.castView(view, R.id.lv_select_contact, "field 'lv_select_contact'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
  }

  /**
   * Resets only the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.lv_select_contact = null;
    target.filterEdit = null;
  }
}
