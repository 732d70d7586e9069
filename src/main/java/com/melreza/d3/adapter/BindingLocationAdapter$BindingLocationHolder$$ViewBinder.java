/*
 * Binds the two views of a BindingLocationAdapter row to the holder's fields and releases them
 * again: bind looks up each id in the source and casts it to the field's type, failing with the
 * quoted field name if the id is missing, and unbind nulls both fields.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class BindingLocationAdapter$BindingLocationHolder$$ViewBinder<T extends BindingLocationAdapter.BindingLocationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.rl_layout = null;
  }
}
