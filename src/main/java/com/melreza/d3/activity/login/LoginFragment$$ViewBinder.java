/*
 * Wires the login fragment's fields to its layout. bind looks up each view by id, casts it to the
 * field's type and stores it, and gives some views a click listener that forwards to the
 * fragment's onClick. unbind clears the stored fields again. bind must run after the layout is
 * inflated and unbind when the view is destroyed; the fragment does this in onCreateView and
 * onDestroyView.
 */
package com.melreza.d3.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.util.TimeButton;
import com.melreza.d3.view.ClearableEditText;

/**
 * The type parameter lets the same binder fill the fragment or any subclass, reaching its
 * package-level fields directly.
 */
public class LoginFragment$$ViewBinder<T extends com.melreza.d3.activity.login.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'onClick'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once; every listener here forwards to the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password field gets no listener here; it is given one later in showLoginView.
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_term_service, "field 'tv_term_service'");
    target.tv_term_service = finder.castView(view, R.id.tv_term_service, "field 'tv_term_service'");
    view = finder.findRequiredView(source, R.id.cb_display_password1, "field 'mCbDisplayPassword'");
    target.mCbDisplayPassword = finder.castView(view, R.id.cb_display_password1, "field 'mCbDisplayPassword'");
    view = finder.findRequiredView(source, R.id.iv_login, "field 'ivLogin'");
    target.ivLogin = finder.castView(view, R.id.iv_login, "field 'ivLogin'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_identifying_code, "field 'etIdentifyingCode' and method 'onClick'");
    target.etIdentifyingCode = finder.castView(view, R.id.et_identifying_code, "field 'etIdentifyingCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_identifying_code, "field 'tbIdentifyingCode' and method 'onClick'");
    target.tbIdentifyingCode = finder.castView(view, R.id.tb_identifying_code, "field 'tbIdentifyingCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identifying_code, "field 'llIdentifyingCode' and method 'onClick'");
    target.llIdentifyingCode = finder.castView(view, R.id.ll_identifying_code, "field 'llIdentifyingCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.ll_password, "field 'llPassword'");
    view = finder.findRequiredView(source, R.id.tv_come_back_host, "field 'mComeBackHost' and method 'onClick'");
    // The field is declared as a plain View, so no cast is needed.
    target.mComeBackHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_getpwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no views after its view is destroyed; the
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tv_term_service = null;
    target.mCbDisplayPassword = null;
    target.ivLogin = null;
    target.llPhone = null;
    target.etIdentifyingCode = null;
    target.tbIdentifyingCode = null;
    target.llIdentifyingCode = null;
    target.llPassword = null;
    target.mComeBackHost = null;
  }
}
