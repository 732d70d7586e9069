/*
 * Connects SlidePageActivity to its layout. bind finds five required views by id and stores each
 * in a target field, and it gives the two radio buttons a debouncing click listener that forwards
 * to the activity's onClick. unbind sets all five fields back to null.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SlidePageActivity$$ViewBinder<T extends SlidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vpSplash = finder.castView(finder.findRequiredView(source, R.id.vp_splash, "field 'vpSplash'"), R.id.vp_splash, "field 'vpSplash'");
    // The quoted text names the field and method in the error ButterKnife raises if the view is
    // missing from the layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.bt_access, "field 'rbAccess' and method 'onClick'");
    target.rbAccess = finder.castView(view, R.id.bt_access, "field 'rbAccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'rbLogin' and method 'onClick'");
    target.rbLogin = finder.castView(view, R.id.login, "field 'rbLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rgLayout and tv_term_service are only stored; they get no listener here.
    target.rgLayout = finder.castView(finder.findRequiredView(source, R.id.rg_layout, "field 'rgLayout'"), R.id.rg_layout, "field 'rgLayout'");
    target.tv_term_service = finder.castView(finder.findRequiredView(source, R.id.tv_term_service, "field 'tv_term_service'"), R.id.tv_term_service, "field 'tv_term_service'");
  }

  @Override
  public void unbind(T target) {
    target.vpSplash = null;
    target.rbAccess = null;
    target.rbLogin = null;
    target.rgLayout = null;
    target.tv_term_service = null;
  }
}
