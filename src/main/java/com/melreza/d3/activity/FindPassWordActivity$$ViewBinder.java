/*
 * Binds FindPassWordActivity's five layout views to its fields and sends clicks on four of them to
 * its onClick. Each view is looked up by id as a required view and cast to the field's type. The
 * code input only gets its field assigned; its button state is driven by text-length callbacks in
 * the activity.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FindPassWordActivity$$ViewBinder<T extends FindPassWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
      target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The phone field takes clicks so that onClick can make it focusable again after it was
      // locked at 11 digits.
      view = finder.findRequiredView(source, R.id.et_import_phone, "field 'etImportPhone' and method 'onClick'");
      target.etImportPhone = finder.castView(view, R.id.et_import_phone, "field 'etImportPhone'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_import_code, "field 'etImportCode'");
      target.etImportCode = finder.castView(view, R.id.et_import_code, "field 'etImportCode'");
      // A click on this TimeButton leads onClick to check the phone number and request a
      // verification code.
      view = finder.findRequiredView(source, R.id.bt_again_code, "field 'btAgainCode' and method 'onClick'");
      target.btAgainCode = finder.castView(view, R.id.bt_again_code, "field 'btAgainCode'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_find_psw, "field 'btnFindPsw' and method 'onClick'");
      target.btnFindPsw = finder.castView(view, R.id.btn_find_psw, "field 'btnFindPsw'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Nulls all five bound fields; the click listeners set in bind are left on the views.
     */
    @Override public void unbind(T target) {
      target.ivReturnImage = null;
      target.etImportPhone = null;
      target.etImportCode = null;
      target.btAgainCode = null;
      target.btnFindPsw = null;
    }
  }
