/*
 * Connects WisdomMainActivity to its layout: bind looks up the required tab host view by id and
 * casts it into the target's tabHost field, and unbind sets that field back to null.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class WisdomMainActivity$$ViewBinder<T extends WisdomMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fth_main_tab, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.fth_main_tab, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.tabHost = null;
  }
}
