/*
 * Connects FragmentPage5's view fields to the views of its inflated layout, and releases them
 * again. bind looks up each view by resource id in source through the finder and assigns it to the
 * matching field of target. The two typed widgets go through castView, and the other nine are
 * stored as plain View. unbind nulls the same eleven fields, so bind must run before the fragment
 * reads them, and unbind only once it no longer needs them.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class FragmentPage5$$ViewBinder<T extends FragmentPage5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    // castView converts the found view to the field's declared type, here the fragment's
    // RoundImageView.
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_u_name, "field 'tvUName'");
    target.tvUName = finder.castView(view, R.id.tv_u_name, "field 'tvUName'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.ll_order_for_goods, "field 'llOrderForGoods'");
    target.llOrderForGoods = view;
    view = finder.findRequiredView(source, R.id.view_order_for_goods, "field 'viewOrderForGoods'");
    target.viewOrderForGoods = view;
    view = finder.findRequiredView(source, R.id.view5_order_for_goods, "field 'view5OrderForGoods'");
    target.view5OrderForGoods = view;
    view = finder.findRequiredView(source, R.id.view1_order_for_goods, "field 'view1OrderForGoods'");
    target.view1OrderForGoods = view;
    view = finder.findRequiredView(source, R.id.ll_invoice_company, "field 'llInvoiceCompany'");
    target.llInvoiceCompany = view;
    view = finder.findRequiredView(source, R.id.view_invoice_company, "field 'viewInvoiceCompany'");
    target.viewInvoiceCompany = view;
    view = finder.findRequiredView(source, R.id.view_invoice_history, "field 'viewInvoice_history'");
    target.viewInvoice_history = view;
    view = finder.findRequiredView(source, R.id.ll_invoice_history, "field 'llInvoiceHistory'");
    target.llInvoiceHistory = view;
  }

  @Override
  public void unbind(T target) {
    target.ivHeadIcon = null;
    target.tvUName = null;
    target.fakeStatusBar = null;
    target.llOrderForGoods = null;
    target.viewOrderForGoods = null;
    target.view5OrderForGoods = null;
    target.view1OrderForGoods = null;
    target.llInvoiceCompany = null;
    target.viewInvoiceCompany = null;
    target.viewInvoice_history = null;
    target.llInvoiceHistory = null;
  }
}
