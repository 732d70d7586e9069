/*
 * Connects a ScanningDeviceFragment to its inflated layout. bind looks up four required views by
 * id, casts them into the fragment's fields, and sends taps on the return image to the fragment's
 * onClick. unbind clears the same four fields so the fragment keeps no view references. bind must
 * run before the fields are read.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ScanningDeviceFragment$$ViewBinder<T extends com.melreza.d3.activity.exhibition.fragment.ScanningDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rlLayout = finder.castView(finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'"), R.id.rl_layout, "field 'rlLayout'");
    target.flMyContainer = finder.castView(finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'"), R.id.fl_my_container, "field 'flMyContainer'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.rlLayout = null;
    target.flMyContainer = null;
  }
}
