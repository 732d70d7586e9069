/*
 * Fills the three ViewHolderEmployees fields from a row view by id and casts each view to its
 * field's type; unbind sets them to null. findRequiredView fails on a missing id, with the field
 * name passed as the error description.
 */
package com.melreza.d3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class NoticeEnterpriseAdapter$ViewHolderEmployees$$ViewBinder<T extends NoticeEnterpriseAdapter.ViewHolderEmployees> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checked_notice_emp, "field 'cb_checked'");
    target.cb_checked = finder.castView(view, R.id.checked_notice_emp, "field 'cb_checked'");
    view = finder.findRequiredView(source, R.id.iv_notice_pic, "field 'ivNoticePic'");
    target.ivNoticePic = finder.castView(view, R.id.iv_notice_pic, "field 'ivNoticePic'");
    view = finder.findRequiredView(source, R.id.notivce_name, "field 'notivceName'");
    target.notivceName = finder.castView(view, R.id.notivce_name, "field 'notivceName'");
  }

  @Override
  public void unbind(T target) {
    target.cb_checked = null;
    target.ivNoticePic = null;
    target.notivceName = null;
  }
}
