/*
 * Binds the checkbox, title and add icon of a ViewHolderEnterprise by id, failing with the given
 * field name if a view is missing; unbind clears the same three fields.
 */
package com.melreza.d3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class NoticeEnterpriseAdapter$ViewHolderEnterprise$$ViewBinder<T extends NoticeEnterpriseAdapter.ViewHolderEnterprise> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_checked_notice, "field 'cb_checked'");
    target.cb_checked = finder.castView(view, R.id.cb_checked_notice, "field 'cb_checked'");
    view = finder.findRequiredView(source, R.id.notivce_people_title, "field 'notivcePeopleTitle'");
    target.notivcePeopleTitle = finder.castView(view, R.id.notivce_people_title, "field 'notivcePeopleTitle'");
    view = finder.findRequiredView(source, R.id.iv_add_notice, "field 'btnAddNotice'");
    target.btnAddNotice = finder.castView(view, R.id.iv_add_notice, "field 'btnAddNotice'");
  }

  @Override
  public void unbind(T target) {
    target.cb_checked = null;
    target.notivcePeopleTitle = null;
    target.btnAddNotice = null;
  }
}
