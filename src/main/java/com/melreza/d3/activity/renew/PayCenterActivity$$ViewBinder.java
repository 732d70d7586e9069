/*
 * Connects PayCenterActivity to its layout. bind looks up views by resource id in source and
 * stores nine of them in the activity's package-visible fields. It also attaches click listeners
 * to five views, all of which forward to the activity's single onClick, which switches on the view
 * id. unbind clears the same nine fields and runs through ButterKnife.unbind in the activity's
 * onDestroy. Every lookup is required, so bind only works once the layout holding all these ids
 * has been set.
 */
package com.melreza.d3.activity.renew;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class PayCenterActivity$$ViewBinder<T extends com.melreza.d3.activity.renew.PayCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed or removed view breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_title_right, "field 'tvRight'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap on
    // this or any other bound view reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_count_down_time, "field 'countDownTime'");
    target.countDownTime = finder.castView(view, R.id.tv_count_down_time, "field 'countDownTime'");
    view = finder.findRequiredView(source, R.id.iv_we_chat_state, "field 'weChatState'");
    target.weChatState = finder.castView(view, R.id.iv_we_chat_state, "field 'weChatState'");
    view = finder.findRequiredView(source, R.id.iv_alipay_state, "field 'aliPayState'");
    target.aliPayState = finder.castView(view, R.id.iv_alipay_state, "field 'aliPayState'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'tbPay' and method 'onClick'");
    target.tbPay = finder.castView(view, R.id.bt_pay, "field 'tbPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLine = view;
    // The back, Alipay and WeChat rows are bound only for clicks and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_web_chat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the listeners set in bind stay on the views.
    target.title = null;
    target.imRight = null;
    target.tvRight = null;
    target.tvOrderPrice = null;
    target.countDownTime = null;
    target.weChatState = null;
    target.aliPayState = null;
    target.tbPay = null;
    target.headerLine = null;
  }
}
