/*
 * Binds the welcome screen's ViewPager, failing at bind time if vp_splash1 is missing from the
 * layout, and clears the field again on unbind.
 */
package com.melreza.d3.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_splash1, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.vp_splash1, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
  }
}
