/*
 * Binds the list fragment's views by id. Seven views are stored in fields, and the return icon,
 * the right-hand text and the alarm icon each forward clicks to the fragment's onClick(View),
 * which switches on the view id. Unbind only nulls the stored fields.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ListSubmissionRecordFragment$$ViewBinder<T extends com.melreza.d3.activity.inventory_table.fragment.ListSubmissionRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, so the layout must contain every view named here.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener ignores a further click until the previous one has been handled on
    // the main thread, so one tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right2, "field 'rl_right2'");
    target.rl_right2 = finder.castView(view, R.id.rl_right2, "field 'rl_right2'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.rv_recycleview, "field 'rvRecycleview'");
    target.rvRecycleview = finder.castView(view, R.id.rv_recycleview, "field 'rvRecycleview'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srl_layout'");
    target.srl_layout = finder.castView(view, R.id.srl_layout, "field 'srl_layout'");
    // The alarm icon is looked up only to attach a listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_selecor_alarm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rl_right2 = null;
    target.llTop = null;
    target.rvRecycleview = null;
    target.srl_layout = null;
  }
}
