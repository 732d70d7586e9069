/*
 * Connects the month selector's five fields to its layout and sends clicks on the time row and the
 * delete button to the fragment's onClick. unbind clears the same fields once the view is
 * destroyed.
 */
package com.melreza.d3.activity.record.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class RecordMonthSelectorFragment$$ViewBinder<T extends com.melreza.d3.activity.record.fragment.RecordMonthSelectorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent. viewLine is declared as a
    // plain View and is assigned without a cast.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete' and method 'onClick'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    // Drops a repeat click that arrives before the previous one has been handled, then lets
    // onClick branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_month_layout, "field 'flMonthLayout'");
    target.flMonthLayout = finder.castView(view, R.id.fl_month_layout, "field 'flMonthLayout'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCenter = null;
    target.viewLine = null;
    target.ibDelete = null;
    target.flMonthLayout = null;
    target.rlTime = null;
  }
}
