/*
 * Connects StorehouseActivity's view fields to the views found by id in the source, and unhooks
 * them again. bind looks up each required view and casts it to the field's type where needed.
 * Clicks on the back image and on the title go to the activity's onClick through a debouncing
 * listener. unbind sets every field to null, so the activity stops holding the views.
 */
package com.melreza.d3.activity.storehouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class StorehouseActivity$$ViewBinder<T extends StorehouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    // One lookup serves both a field and a click handler, so the same view is cast and then given
    // the listener.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fakeStatusBar above is stored as a plain View with no cast, while these two are cast to
    // their declared types.
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.fakeStatusBar = null;
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.rlLayout = null;
    target.recyclerview = null;
  }
}
