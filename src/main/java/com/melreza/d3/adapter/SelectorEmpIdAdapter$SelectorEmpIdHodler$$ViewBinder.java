/*
 * Butter Knife binder that fills the employee-id row holder's clickable layout, check box and name
 * text from the row view, and clears them on unbind.
 */
package com.melreza.d3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

// Generated code from Butter Knife. Do not modify!
public class SelectorEmpIdAdapter$SelectorEmpIdHodler$$ViewBinder<T extends SelectorEmpIdAdapter.SelectorEmpIdHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain rl_layout, cb_selelctor_id and
    // tv_name, or binding fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    view = finder.findRequiredView(source, R.id.cb_selelctor_id, "field 'cb_selelctor_id'");
    target.cb_selelctor_id = finder.castView(view, R.id.cb_selelctor_id, "field 'cb_selelctor_id'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Nulls all three references so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.rl_layout = null;
    target.cb_selelctor_id = null;
    target.tv_name = null;
  }
}
