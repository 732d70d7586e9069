/*
 * Binds the search screen's views. bind finds each required id, casts it into the target's field,
 * and routes taps on the cancel text to the target's onClick through a debouncing listener. unbind
 * clears only the four fields.
 */
package com.melreza.d3.activity.area;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SearchAreaActivity$$ViewBinder<T extends SearchAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in ButterKnife's error if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
    view = finder.findRequiredView(source, R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    target.lvSearchEquipment = finder.castView(view, R.id.lv_search_equipment, "field 'lvSearchEquipment'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    // Cancel is bound only for its click and has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mClearEditText = null;
    target.tv_search_result = null;
    target.lvSearchEquipment = null;
    target.rl_loading = null;
  }
}
