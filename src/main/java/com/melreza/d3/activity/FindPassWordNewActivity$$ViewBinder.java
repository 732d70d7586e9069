/*
 * Binds the password reset screen's views to the activity. It looks up two text fields and a
 * button by resource ID, casts them into the target's fields, and routes clicks on the button and
 * on the return image to the target's onClick through debouncing listeners. unbind clears only the
 * three stored fields, because the return image is never stored.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.ClearableEditText;

public class FindPassWordNewActivity$$ViewBinder<T extends FindPassWordNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_agin_one_import_code, "field 'etAginImportCode'");
    target.etAginImportCode = finder.castView(view, R.id.et_agin_one_import_code, "field 'etAginImportCode'");
    view = finder.findRequiredView(source, R.id.et_agin_two_import_code, "field 'etAginTwoImportCode'");
    target.etAginTwoImportCode = finder.castView(view, R.id.et_agin_two_import_code, "field 'etAginTwoImportCode'");
    // The button is both stored and clicked, so the listener goes on the view just found, before
    // view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.btn_change_psw, "field 'btnChangePsw' and method 'onClick'");
    target.btnChangePsw = finder.castView(view, R.id.btn_change_psw, "field 'btnChangePsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The return image has no field. It is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etAginImportCode = null;
    target.etAginTwoImportCode = null;
    target.btnChangePsw = null;
  }
}
