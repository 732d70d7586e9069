/*
 * Connects OrderCenterDetailsActivity to its layout: bind finds fourteen views by id and stores
 * them in the activity's fields, casting the ones typed as TextView, Button or RecyclerView.
 * Clicks on the check-all row, the pay-again button and the return image go to the activity's
 * onClick through debouncing listeners. unbind nulls all fourteen fields, and the activity's null
 * checks on tv_order_number and tvTimeCountdown test for exactly that after destruction.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class OrderCenterDetailsActivity$$ViewBinder<T extends com.melreza.d3.activity.personcenter.OrderCenterDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view that needs both a field and a click listener, so it is looked up only once.
    View view;
    // Each findRequiredView call passes a description naming the field or method, which appears in
    // the error raised when the id is absent from the layout.
    target.recyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.rv_order_details, "field 'recyclerView'"), R.id.rv_order_details, "field 'recyclerView'");
    target.ivRight = finder.<View>findRequiredView(source, R.id.im_title_right, "field 'ivRight'");
    target.title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    view = finder.<View>findRequiredView(source, R.id.ll_check_all, "field 'checkAll' and method 'onClick'");
    // checkAll is typed as a plain View, so it is stored without a cast.
    target.checkAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.headerLine = finder.<View>findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.tv_order_number = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'"), R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_term = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_term, "field 'tv_order_term'"), R.id.tv_order_term, "field 'tv_order_term'");
    target.tv_order_money = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'"), R.id.tv_order_money, "field 'tv_order_money'");
    target.tv_order_time = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'"), R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_type_rate_option = finder.castView(finder.<View>findRequiredView(source, R.id.tv_type_rate_option, "field 'tv_type_rate_option'"), R.id.tv_type_rate_option, "field 'tv_type_rate_option'");
    // The pay button's text decides, in the activity's onClick, whether this click pays now or
    // renews the order.
    view = finder.<View>findRequiredView(source, R.id.bt_pay_again, "field 'btPayAgain' and method 'onClick'");
    target.btPayAgain = finder.castView(view, R.id.bt_pay_again, "field 'btPayAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTimeCountdown = finder.castView(finder.<View>findRequiredView(source, R.id.tv_time_countdown, "field 'tvTimeCountdown'"), R.id.tv_time_countdown, "field 'tvTimeCountdown'");
    target.llCountdownTime = finder.<View>findRequiredView(source, R.id.ll_countdown_time, "field 'llCountdownTime'");
    target.ll_pay_again = finder.<View>findRequiredView(source, R.id.ll_pay_again, "field 'll_pay_again'");
    // Only the click is bound for the return image, and closing the screen happens in onClick.
    view = finder.<View>findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are dropped and the click listeners stay attached, so later code
   * must treat these fields as possibly null.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ivRight = null;
    target.title = null;
    target.checkAll = null;
    target.headerLine = null;
    target.tv_order_number = null;
    target.tv_order_term = null;
    target.tv_order_money = null;
    target.tv_order_time = null;
    target.tv_type_rate_option = null;
    target.btPayAgain = null;
    target.tvTimeCountdown = null;
    target.llCountdownTime = null;
    target.ll_pay_again = null;
  }
}
