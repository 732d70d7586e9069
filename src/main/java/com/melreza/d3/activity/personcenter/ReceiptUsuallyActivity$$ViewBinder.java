/*
 * Connects ReceiptUsuallyActivity's title, list, refresh layout, header line and empty-state view
 * to its fields. Clicks on the right title image and the return image go to the activity's
 * onClick. unbind nulls all six view fields; the activity's network callbacks check refreshLayout
 * for null because of this.
 */
package com.melreza.d3.activity.personcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptUsuallyActivity$$ViewBinder<T extends ReceiptUsuallyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    View view;
    // The right title image is both a field and a click source, so one lookup serves both:
    // castView stores it as an ImageView and the same view gets the debounced listener.
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight' and method 'onClick'");
    target.imRight = finder.castView(view, R.id.im_title_right, "field 'imRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_receipt_list, "field 'recyclerView'"), R.id.rv_receipt_list, "field 'recyclerView'");
    target.headerLine = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_refresh, "field 'refreshLayout'"), R.id.srl_refresh, "field 'refreshLayout'");
    target.noData = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
    // The return image is only a click target, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.imRight = null;
    target.recyclerView = null;
    target.headerLine = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
