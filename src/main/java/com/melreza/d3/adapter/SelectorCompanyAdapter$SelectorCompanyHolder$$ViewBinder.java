/*
 * Butter Knife binder that fills the company row holder's name text, score text and score image
 * from the row view, and clears those fields again on unbind.
 */
package com.melreza.d3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

// Generated code from Butter Knife. Do not modify!
public class SelectorCompanyAdapter$SelectorCompanyHolder$$ViewBinder<T extends SelectorCompanyAdapter.SelectorCompanyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so the row layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tv_water'");
    target.tv_water = finder.castView(view, R.id.tv_water, "field 'tv_water'");
    view = finder.findRequiredView(source, R.id.iv_water, "field 'iv_water'");
    target.iv_water = finder.castView(view, R.id.iv_water, "field 'iv_water'");
  }

  /**
   * Nulls each reference so that the holder no longer points at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_water = null;
    target.iv_water = null;
  }
}
