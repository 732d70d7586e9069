/*
 * Copies the back image, fragment container and title of OfflineStatisticsActivity's view into its
 * fields, sends back-image clicks to the activity's onClick, and nulls all three fields in unbind.
 */
package com.melreza.d3.activity.offline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class OfflineStatisticsActivity$$ViewBinder<T extends com.melreza.d3.activity.offline.OfflineStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // it posts, so a fast double tap triggers one back step.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Both remaining lookups fail with the quoted field text if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.offline_layout, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.offline_layout, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.tv_offline_title, "field 'tvOfflineTitle'");
    target.tvOfflineTitle = finder.castView(view, R.id.tv_offline_title, "field 'tvOfflineTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.mFrameLayout = null;
    target.tvOfflineTitle = null;
  }
}
