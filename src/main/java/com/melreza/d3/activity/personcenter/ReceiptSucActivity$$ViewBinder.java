/*
 * Connects ReceiptSucActivity's title-bar views to its fields. Clicks on the return image and on
 * the keep-going view both go to the activity's single onClick, which tells them apart by view id.
 * unbind clears the three view fields so the activity no longer holds them.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptSucActivity$$ViewBinder<T extends ReceiptSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at bind time if the id is absent, so every id listed here must exist
    // in the activity's layout.
    target.imRight = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.headerLine = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.keep_going, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imRight = null;
    target.title = null;
    target.headerLine = null;
  }
}
