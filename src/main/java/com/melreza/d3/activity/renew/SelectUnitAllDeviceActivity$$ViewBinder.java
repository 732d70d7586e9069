/*
 * Generated ButterKnife binder that connects the activity's annotated fields and its click handler
 * to views in the inflated layout. bind looks up each id as a required view in source and stores
 * it on target, casting it where the field type is narrower than View. It also routes the return
 * image's clicks to target.onClick. unbind sets the four fields back to null.
 */
package com.melreza.d3.activity.renew;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SelectUnitAllDeviceActivity$$ViewBinder<T extends com.melreza.d3.activity.renew.SelectUnitAllDeviceActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    target.titleRight = view;
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the return image keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRight = null;
    target.noData = null;
    target.recyclerView = null;
  }
}
