/*
 * Generated ButterKnife binder that looks up the three views of the enterprise list layout by id
 * and assigns them to the fragment's fields, failing if any required view is missing.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class EnterpriseFragmnet$$ViewBinder<T extends EnterpriseFragmnet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_enterprise, "field 'listEnterprise'");
    target.listEnterprise = finder.castView(view, R.id.list_enterprise, "field 'listEnterprise'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
    target.srlLayout = finder.castView(view, R.id.srl_layout, "field 'srlLayout'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
  }

  /**
   * Nulling the fields lets the fragment's async callbacks detect a destroyed view by checking
   * listEnterprise for null.
   */
  @Override public void unbind(T target) {
    target.listEnterprise = null;
    target.srlLayout = null;
    target.tv_search_result = null;
  }
}
