/*
 * Binds OtherTypeActivity's frame container, right-hand image, title text and return image by id,
 * and clears all four on unbind. Each view is cast to its field's type, and each id is required: a
 * missing one fails with the quoted field name, such as field 'tvTitle'.
 */
package com.melreza.d3.activity.othertype;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class OtherTypeActivity$$ViewBinder<T extends OtherTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'iv_return_image'");
    target.iv_return_image = finder.castView(view, R.id.iv_return_image, "field 'iv_return_image'");
  }

  @Override
  public void unbind(T target) {
    target.fl_layout = null;
    target.tv_right = null;
    target.tvTitle = null;
    target.iv_return_image = null;
  }
}
