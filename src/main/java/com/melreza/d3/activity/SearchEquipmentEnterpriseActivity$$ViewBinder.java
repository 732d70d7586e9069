/*
 * Connects SearchEquipmentEnterpriseActivity's loading layout, no-result text, search box and
 * result list to views found by id in the source, sends cancel clicks to the activity's onClick,
 * and clears the four view fields on unbind.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class SearchEquipmentEnterpriseActivity$$ViewBinder<T extends com.melreza.d3.activity.SearchEquipmentEnterpriseActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, so the activity can use these fields without null
    // checks while bound; the last argument names the field in that error.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.lv_search_equipment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_search_equipment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulled fields make the null checks in the activity's response handling skip view updates that
   * arrive after unbind.
   */
  @Override public void unbind(T target) {
    target.rl_loading = null;
    target.tv_search_result = null;
    target.mClearEditText = null;
    target.mListView = null;
  }
}
