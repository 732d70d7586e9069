/*
 * Attaches a device cell holder's name and content text views by id, casting each to TextView, and
 * clears both fields on unbind. Both views are required, so a cell layout that lacks either id
 * fails at bind time.
 */
package com.melreza.d3.activity.storehouse.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class StorehouseAdapter$StorehousewContentHolder$$ViewBinder<T extends StorehouseAdapter.StorehousewContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContent = null;
  }
}
