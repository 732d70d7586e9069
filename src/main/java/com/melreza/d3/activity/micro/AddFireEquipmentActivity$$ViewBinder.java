/*
 * Wires AddFireEquipmentActivity's views: ButterKnife.bind(this) in the activity's onCreate runs
 * bind. bind finds each required view by id and stores the return arrow and both text inputs into
 * the activity's fields. It also routes clicks on the return arrow and the publish view to the
 * activity's onClick, and unbind clears those three fields.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddFireEquipmentActivity$$ViewBinder<T extends AddFireEquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and its error message quotes this
    // description.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The publish view only gets a click listener and is not stored, so unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.tv_publish_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.etTitle = null;
    target.etContent = null;
  }
}
