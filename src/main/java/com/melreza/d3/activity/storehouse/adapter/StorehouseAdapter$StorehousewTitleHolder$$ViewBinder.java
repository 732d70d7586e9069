/*
 * Attaches the heading holder's single title text view by id and clears it on unbind. The view is
 * required, so a heading layout without that id fails when the holder is created.
 */
package com.melreza.d3.activity.storehouse.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class StorehouseAdapter$StorehousewTitleHolder$$ViewBinder<T extends StorehouseAdapter.StorehousewTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
  }
}
