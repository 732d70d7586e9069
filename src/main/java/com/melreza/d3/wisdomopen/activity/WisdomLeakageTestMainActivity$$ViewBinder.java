/*
 * Binds WisdomLeakageTestMainActivity's views for ButterKnife. bind fills the view pager and tab
 * indicator fields from the layout. It also attaches debounced click listeners so that the back
 * icon and the control icon both call the activity's single onclick method, which tells them apart
 * by view id.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class WisdomLeakageTestMainActivity$$ViewBinder<T extends com.melreza.d3.wisdomopen.activity.WisdomLeakageTestMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_leakage_test, "field 'mViewPager'");
    // The explicit type argument makes castView return the SViewPager type that the field expects.
    target.mViewPager = finder.<SViewPager>castView(view, R.id.vp_leakage_test, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.stl_leakage_test, "field 'mIndicatorView'");
    target.mIndicatorView = finder.<FixedIndicatorView>castView(view, R.id.stl_leakage_test, "field 'mIndicatorView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_control, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the two fields are set to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
