/*
 * Binds the login screen's views to LoginHostActivity. bind looks up each view by id, stores five
 * of them in the activity's fields, and sends clicks on eight views to the one
 * target.onclick(View), which switches on the view id. unbind clears only those five fields.
 */
package com.melreza.d3.activity.newlogin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class LoginHostActivity$$ViewBinder<T extends com.melreza.d3.activity.newlogin.LoginHostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // inflated layout, so binding stops there.
    target.mEdAccount = finder.castView(finder.findRequiredView(source, R.id.et_login_account, "field 'mEdAccount'"), R.id.et_login_account, "field 'mEdAccount'");
    target.mEdCode = finder.castView(finder.findRequiredView(source, R.id.et_login_code, "field 'mEdCode'"), R.id.et_login_code, "field 'mEdCode'");
    // This view is both stored in a field and given a click listener, so it is looked up once and
    // reused for both.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onclick'");
    target.mBtLogin = finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, on top of the AntiShake checks inside onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_private, "field 'imPrivateSelect' and method 'onclick'");
    target.imPrivateSelect = finder.castView(view, R.id.iv_select_private, "field 'imPrivateSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'onclick'");
    target.mBtGetCode = finder.castView(view, R.id.bt_get_code, "field 'mBtGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // From here on, views only get a click listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_private, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_private, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.im_clear_wisdom_number, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_service_provision, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled and the click listeners stay on the views, so later async code
    // must check isDestroy before touching these views.
    target.mEdAccount = null;
    target.mEdCode = null;
    target.mBtLogin = null;
    target.imPrivateSelect = null;
    target.mBtGetCode = null;
  }
}
