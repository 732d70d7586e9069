/*
 * Butter Knife binder that sets the title row holder's single name text view from the row view and
 * clears it on unbind.
 */
package com.melreza.d3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

// Generated code from Butter Knife. Do not modify!
public class SelectorCompanyAdapter$TitleHolder$$ViewBinder<T extends SelectorCompanyAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so the title layout must contain tv_name.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
  }
}
