/*
 * Binds the list, the no-result text and the swipe-refresh layout of EmployeesFragment's layout
 * into its fields, failing through findRequiredView if any is missing. unbind sets the three
 * fields back to null so the fragment no longer holds the destroyed views.
 */
package com.melreza.d3.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class EmployeesFragment$$ViewBinder<T extends com.melreza.d3.fragment.EmployeesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listEmployee, "field 'listEmployee'");
    target.listEmployee = finder.castView(view, R.id.listEmployee, "field 'listEmployee'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
    target.srlLayout = finder.castView(view, R.id.srl_layout, "field 'srlLayout'");
  }

  @Override public void unbind(T target) {
    target.listEmployee = null;
    target.tv_search_result = null;
    target.srlLayout = null;
  }
}
