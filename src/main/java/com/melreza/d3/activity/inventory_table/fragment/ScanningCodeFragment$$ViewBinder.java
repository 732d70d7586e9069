/*
 * Connects ScanningCodeFragment to its layout. bind finds each required view by id, casts it to
 * the field's type, stores it on the target and routes clicks on the back image to onViewClicked.
 * unbind clears the same five fields so the fragment keeps no views once its view is gone.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ScanningCodeFragment$$ViewBinder<T extends ScanningCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is missing, so a layout
    // without this view fails here at bind time rather than later on a null field.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onViewClicked'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener drops a click that arrives right after another, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining four views need no listener and are looked up, cast and assigned in one
    // expression each.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rlLayout = finder.castView(finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'"), R.id.rl_layout, "field 'rlLayout'");
    target.flMyContainer = finder.castView(finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'"), R.id.fl_my_container, "field 'flMyContainer'");
    target.tvToast = finder.castView(finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'"), R.id.tv_toast, "field 'tvToast'");
  }

  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.rlLayout = null;
    target.flMyContainer = null;
    target.tvToast = null;
  }
}
