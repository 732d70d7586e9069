/*
 * Connects PaySuccessActivity to its layout: bind finds each view by resource id in source and
 * fills five fields. It attaches debounced click listeners to four views, all forwarding to the
 * activity's onClick, which switches on the view id; unbind clears the five fields.
 */
package com.melreza.d3.activity.renew;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class PaySuccessActivity$$ViewBinder<T extends com.melreza.d3.activity.renew.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails with the quoted description if the layout lacks
    // the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_title_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLine = view;
    // keep_going is both a field, because initData relabels it for units, and a click target.
    view = finder.findRequiredView(source, R.id.keep_going, "field 'tvKeepGoing' and method 'onClick'");
    target.tvKeepGoing = finder.castView(view, R.id.keep_going, "field 'tvKeepGoing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the receipt link have listeners but no fields, so unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.tv_order_receipt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.imRight = null;
    target.tvRight = null;
    target.headerLine = null;
    target.tvKeepGoing = null;
  }
}
