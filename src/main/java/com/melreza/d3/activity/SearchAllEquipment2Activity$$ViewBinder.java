/*
 * Connects SearchAllEquipment2Activity's search box, result list and rl_loading layout to views
 * found by id in the source, and sends clicks on the cancel view to the activity's onClick; unbind
 * clears the three view fields.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class SearchAllEquipment2Activity$$ViewBinder<T extends com.melreza.d3.activity.SearchAllEquipment2Activity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so each field is
    // non-null after bind; the last argument names the member in that failure message.
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.lv_search_equipment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_search_equipment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on cancel reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the three fields are reset; the click listener stays on the cancel view.
   */
  @Override public void unbind(T target) {
    target.mClearEditText = null;
    target.mListView = null;
    target.rl_loading = null;
  }
}
