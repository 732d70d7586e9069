/*
 * Binds the enterprise row holder's name and edit text views by id. bind fetches each one as a
 * required view under the source and casts it into its field, and unbind resets both fields to
 * null.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class EnterpriseAdapter$EnterpriseHolder$$ViewBinder<T extends EnterpriseAdapter.EnterpriseHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    target.tvEnterpriseName = finder.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor'");
    target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
  }

  @Override
  public void unbind(T target) {
    target.tvEnterpriseName = null;
    target.tvEditor = null;
  }
}
