/*
 * Generated ButterKnife binder for BindindSuccessFragment. bind looks up the return image, stores
 * it in the fragment's field and sends its clicks to the fragment's onClick. unbind clears that
 * field again.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class BindindSuccessFragment$$ViewBinder<T extends BindindSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source view, so the layout must
    // contain iv_return_image.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivReturnImage = null;
  }
}
