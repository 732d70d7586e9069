/*
 * Hooks up FireCheckActivity when ButterKnife.bind runs in its onCreate. bind finds the return
 * arrow and two text views by id, stores them in the activity's fields, and forwards return-arrow
 * clicks to onClick. unbind nulls the three fields.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FireCheckActivity$$ViewBinder<T extends FireCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
    // As with the views above, a missing id makes findRequiredView fail with this field
    // description in its message.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvRoom = null;
    target.tvText = null;
  }
}
