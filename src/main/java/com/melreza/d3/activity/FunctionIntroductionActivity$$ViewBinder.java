/*
 * Connects FunctionIntroductionActivity's back image, progress bar and web view to their layout
 * views by id. Clicks on the back image go to target.onClick through a debouncing listener that
 * ignores rapid repeats. unbind nulls the three fields only.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FunctionIntroductionActivity$$ViewBinder<T extends FunctionIntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the description names both.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.web2, "field 'web2'");
    target.web2 = finder.castView(view, R.id.web2, "field 'web2'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.progressbar = null;
    target.web2 = null;
  }
}
