/*
 * Connects the password-change screen's views to the activity's fields and sends clicks on five
 * views to the activity's single onClick method; unbind clears the six field references again.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * Typed on T so one binder serves the activity and any subclass; it only touches the
 * package-visible fields and the onClick method.
 */
public class NewModifyPasswordActivity$$ViewBinder<T extends NewModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView throws if the id is absent from source, so every id used here must
    // exist in the layout; the quoted text names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_old_psw_hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.tv_old_psw_hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
    target.etNewPsw = finder.castView(view, R.id.et_new_psw, "field 'etNewPsw'");
    view = finder.findRequiredView(source, R.id.et_new_psw_again, "field 'etNewPswAgain'");
    target.etNewPswAgain = finder.castView(view, R.id.et_new_psw_again, "field 'etNewPswAgain'");
    view = finder.findRequiredView(source, R.id.im_clear_new_psw, "field 'clearNewPsw' and method 'onClick'");
    // The clear icons are declared as plain View, so they are assigned without castView, unlike
    // btModify below.
    target.clearNewPsw = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.im_clear_new_psw_again, "field 'clearNewPswAgain' and method 'onClick'");
    target.clearNewPswAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_modify_commit, "field 'btModify' and method 'onClick'");
    target.btModify = finder.castView(view, R.id.bt_modify_commit, "field 'btModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The return icon and the root layout get a listener but no field; onClick closes the screen
    // for both.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.hint = null;
    target.etNewPsw = null;
    target.etNewPswAgain = null;
    target.clearNewPsw = null;
    target.clearNewPswAgain = null;
    target.btModify = null;
  }
}
