/*
 * Connects ReceiptByOrderActivity's layout to its fields and to its single click handler. bind
 * looks up each required view by id in source, stores it in the matching field and attaches click
 * listeners that all forward to target.onClick, which then switches on the view id. The activity's
 * onDestroy calls ButterKnife.unbind, which reaches unbind; unbind only clears the field
 * references that bind set.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptByOrderActivity$$ViewBinder<T extends ReceiptByOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field must be assigned before the next
    // findRequiredView call overwrites it.
    View view;
    // The text argument only names the field and method in the error raised when the id is missing
    // from source. A layout without any of these ids therefore fails during bind rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // The debouncing listener filters rapid repeat clicks before forwarding them. The same handler
    // serves all seven clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receipt_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_receipt_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onClick'");
    target.ivCompany = finder.castView(view, R.id.iv_company, "field 'ivCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ttmc, "field 'etTtmc'");
    target.etTtmc = finder.castView(view, R.id.et_ttmc, "field 'etTtmc'");
    view = finder.findRequiredView(source, R.id.et_nsrsbh, "field 'etNsrsbh'");
    target.etNsrsbh = finder.castView(view, R.id.et_nsrsbh, "field 'etNsrsbh'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.et_email, "field 'edEmail'");
    // Fields declared as plain View take the found view directly, without a cast.
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.imRight = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLine = view;
    view = finder.findRequiredView(source, R.id.ll_nsrsbh, "field 'llNsrsbh'");
    target.llNsrsbh = view;
    view = finder.findRequiredView(source, R.id.line_nsrsbh, "field 'lineNsrsbh'");
    target.lineNsrsbh = view;
    ((View) finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    ((View) finder.findRequiredView(source, R.id.iv_select_receipt, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    ((View) finder.findRequiredView(source, R.id.tv_qydw, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    ((View) finder.findRequiredView(source, R.id.tv_person, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Nulls all twelve bound fields, while the click listeners stay on their views. The activity's
    // network callbacks test etTtmc for null to detect that this has run.
    target.btCommit = null;
    target.tvMoney = null;
    target.ivCompany = null;
    target.ivPerson = null;
    target.etTtmc = null;
    target.etNsrsbh = null;
    target.edEmail = null;
    target.imRight = null;
    target.title = null;
    target.headerLine = null;
    target.llNsrsbh = null;
    target.lineNsrsbh = null;
  }
}
