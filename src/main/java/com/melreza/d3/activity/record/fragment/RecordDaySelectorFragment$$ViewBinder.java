/*
 * Connects the day selector's fields to views in its inflated layout and routes clicks on three of
 * those views to the fragment's single onClick method. bind runs once for each created view
 * hierarchy, and unbind clears the same nine fields afterwards, so the fragment must not touch
 * them between unbind and the next bind.
 */
package com.melreza.d3.activity.record.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class RecordDaySelectorFragment$$ViewBinder<T extends com.melreza.d3.activity.record.fragment.RecordDaySelectorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. Each lookup uses findRequiredView, which
    // fails with the quoted description if the id is missing from source, and the result is then
    // cast to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_time_start, "field 'llTimeStart' and method 'onClick'");
    target.llTimeStart = finder.castView(view, R.id.ll_time_start, "field 'llTimeStart'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. It then forwards the tapped view to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_month_layout, "field 'fl_month_layout'");
    target.fl_month_layout = finder.castView(view, R.id.fl_month_layout, "field 'fl_month_layout'");
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'");
    target.tvTimeStart = finder.castView(view, R.id.tv_time_start, "field 'tvTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'");
    target.tvTimeEnd = finder.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete' and method 'onClick'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_time_start, "field 'viewTimeStart'");
    // viewTimeStart and viewTimeEnd are declared as plain View, so the found view is assigned
    // without castView.
    target.viewTimeStart = view;
    view = finder.findRequiredView(source, R.id.view_time_end, "field 'viewTimeEnd'");
    target.viewTimeEnd = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the fragment from holding references into the destroyed view
    // tree. The click listeners stay on the views themselves.
    target.tvCenter = null;
    target.llTimeStart = null;
    target.fl_month_layout = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.llEndTime = null;
    target.ibDelete = null;
    target.viewTimeStart = null;
    target.viewTimeEnd = null;
  }
}
