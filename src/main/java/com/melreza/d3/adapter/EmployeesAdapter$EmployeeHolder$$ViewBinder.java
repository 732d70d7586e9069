/*
 * Binds the three views of an employee row holder by id. bind looks up each id as a required view
 * under the source and casts it into the matching field. unbind sets those same fields back to
 * null so the holder drops its view references. Each description string names the target field for
 * the finder's error message when a view is missing.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

public class EmployeesAdapter$EmployeeHolder$$ViewBinder<T extends EmployeesAdapter.EmployeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_pic, "field 'rivPic'");
    target.rivPic = finder.castView(view, R.id.riv_pic, "field 'rivPic'");
    view = finder.findRequiredView(source, R.id.tv_employee_name, "field 'tv_employee_name'");
    target.tv_employee_name = finder.castView(view, R.id.tv_employee_name, "field 'tv_employee_name'");
    view = finder.findRequiredView(source, R.id.tv_is_managements, "field 'tv_is_managements'");
    target.tv_is_managements = finder.castView(view, R.id.tv_is_managements, "field 'tv_is_managements'");
  }

  @Override
  public void unbind(T target) {
    target.rivPic = null;
    target.tv_employee_name = null;
    target.tv_is_managements = null;
  }
}
