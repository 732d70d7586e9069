/*
 * Connects CompanyWisdomTaskActivity to its layout: bind looks up each required view by id in
 * source, casts it where the field has a narrower type, stores it on the target, and wires four
 * views to the target's single onClick, which branches on the view id. unbind only clears the five
 * fields; the click listeners stay attached to the views.
 */
package com.melreza.d3.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class CompanyWisdomTaskActivity$$ViewBinder<T extends com.melreza.d3.activity.CompanyWisdomTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source and uses the quoted text to name the
    // missing field, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    target.titleRight = view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_company_wisdom_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_company_wisdom_list, "field 'recyclerView'");
    // The empty-state view is both a field and a click target, so tapping it reaches the same
    // onClick case as the add button.
    view = finder.findRequiredView(source, R.id.tv_time_task, "field 'noDataView' and method 'onClick'");
    target.noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two ids are bound for clicks only and have no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_add_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleRight = null;
    target.tvTitleRight = null;
    target.recyclerView = null;
    target.noDataView = null;
  }
}
