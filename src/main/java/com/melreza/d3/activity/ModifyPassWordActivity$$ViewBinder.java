/*
 * Connects the views in ModifyPassWordActivity's layout to the activity's fields and hooks up
 * click handling, then clears those fields again. bind looks up each view by id in the given
 * source through the Finder, casts it to the field's type and assigns it. The finish text and the
 * submit button also get a DebouncingOnClickListener that forwards to target.onClick. unbind sets
 * every bound field back to null, so it pairs with an earlier bind, and the activity must not
 * touch these fields after it.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.ClearableEditText;

public class ModifyPassWordActivity$$ViewBinder<T extends ModifyPassWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the quoted description, when the id is missing, so the
        // layout must contain every id bound here. The view is kept in a local so the listener can
        // be attached after the cast.
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so one rapid double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tvPrintPhone = finder.castView(finder.findRequiredView(source, R.id.tv_print_phone, "field 'tvPrintPhone'"), R.id.tv_print_phone, "field 'tvPrintPhone'");
        // The field etFirsthandPsw is bound to id et_username, and the two new-password fields to
        // et_password and et_again_password. The binding follows the field names, not the ids.
        target.etFirsthandPsw = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'etFirsthandPsw'"), R.id.et_username, "field 'etFirsthandPsw'");
        target.llPhone = finder.castView(finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'"), R.id.ll_phone, "field 'llPhone'");
        target.etNewOne = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etNewOne'"), R.id.et_password, "field 'etNewOne'");
        target.llPassword = finder.castView(finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'"), R.id.ll_password, "field 'llPassword'");
        target.etNewTwo = finder.castView(finder.findRequiredView(source, R.id.et_again_password, "field 'etNewTwo'"), R.id.et_again_password, "field 'etNewTwo'");
        target.llAgainPassword = finder.castView(finder.findRequiredView(source, R.id.ll_again_password, "field 'llAgainPassword'"), R.id.ll_again_password, "field 'llAgainPassword'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Every field assigned in bind is nulled here, including the two that carry click listeners.
   */
  @Override public void unbind(T target) {
    target.tvFinish = null;
    target.tvPrintPhone = null;
    target.etFirsthandPsw = null;
    target.llPhone = null;
    target.etNewOne = null;
    target.llPassword = null;
    target.etNewTwo = null;
    target.llAgainPassword = null;
    target.btnLogin = null;
    }
    }
