/*
 * Binds the five view fields of SearchOtherEmpActivity by resource id and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description if the
 * layout lacks that view, then castView casts it to the field's declared type. unbind sets all
 * five fields back to null so the activity stops holding its views.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SearchOtherEmpActivity$$ViewBinder<T extends SearchOtherEmpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    target.lvSearchEquipment = finder.castView(view, R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    view = finder.findRequiredView(source, R.id.ll_facilitys, "field 'llFacilitys'");
    target.llFacilitys = finder.castView(view, R.id.ll_facilitys, "field 'llFacilitys'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.filterEdit = null;
    target.lvSearchEquipment = null;
    target.llFacilitys = null;
    target.tv_search_result = null;
  }
}
