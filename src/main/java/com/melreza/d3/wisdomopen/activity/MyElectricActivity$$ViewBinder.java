/*
 * Binds MyElectricActivity to its views. bind looks up the list, title and empty view by id and
 * stores them in the activity's fields. It also routes clicks on the back and add buttons to the
 * activity's onClick. unbind clears those three fields so the activity no longer holds the views.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class MyElectricActivity$$ViewBinder<T extends MyElectricActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_electric_list, "field 'mListviewDelete'");
    target.mListviewDelete = finder.castView(view, R.id.my_electric_list, "field 'mListviewDelete'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Each button uses a debouncing listener, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_add_electric, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListviewDelete = null;
    target.mTitle = null;
    target.noData = null;
  }
}
