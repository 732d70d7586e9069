/*
 * Generated ButterKnife binder for BindingDeviceFragment. It fills the ID field and the bind
 * button. It hooks both the bind button and the return image to the fragment's single onClick,
 * which tells them apart by view id.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class BindingDeviceFragment$$ViewBinder<T extends BindingDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_emp_id, "field 'etEmpId'");
    target.etEmpId = finder.castView(view, R.id.et_emp_id, "field 'etEmpId'");
    view = finder.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onClick'");
    target.tvBinding = finder.castView(view, R.id.tv_binding, "field 'tvBinding'");
    // The debouncing listener ignores a click that arrives right after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    // The return image has no field, so it only gets a listener, and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.etEmpId = null;
    target.tvBinding = null;
  }
}
