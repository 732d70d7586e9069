/*
 * Wires the list activity to its layout. bind looks up three required views by id and casts them
 * into the target's fields. It gives the iv_back, iv_right and im_add_task buttons debounced
 * listeners that all call the same target.onClick, which switches on the view id. unbind later
 * clears the fields.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomTimeTaskActivity$$ViewBinder<T extends WisdomTimeTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id breaks the screen at bind time rather than later.
    target.mRefreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'"), R.id.refresh_view, "field 'mRefreshView'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.sld_time_task, "field 'mListView'"), R.id.sld_time_task, "field 'mListView'");
    target.noData = finder.castView(finder.findRequiredView(source, R.id.tv_time_task, "field 'noData'"), R.id.tv_time_task, "field 'noData'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_add_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled and the click listeners stay attached; the activity's network
    // callbacks test noData for null to tell that this has run.
    target.mRefreshView = null;
    target.mListView = null;
    target.noData = null;
  }
}
