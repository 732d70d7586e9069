/*
 * Connects GaiNikeNameActivity's back image, nickname field and save text to their layout views.
 * Back-image clicks go to target.onClick through a debouncing listener that drops rapid repeats.
 * The save text gets no listener here; the activity attaches one itself. unbind nulls the three
 * fields.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class GaiNikeNameActivity$$ViewBinder<T extends GaiNikeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup both fills ivReturnImage and carries the listener, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_item_detail_title, "field 'et_item_detail_title'");
    target.et_item_detail_title = finder.castView(view, R.id.et_item_detail_title, "field 'et_item_detail_title'");
    view = finder.findRequiredView(source, R.id.tv_baocun, "field 'tv_baocun'");
    target.tv_baocun = finder.castView(view, R.id.tv_baocun, "field 'tv_baocun'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.et_item_detail_title = null;
    target.tv_baocun = null;
  }
}
