/*
 * Connects InstallStatsActivity to its inflated layout. bind finds each view by resource id, casts
 * it to the type of the matching field and stores it on the target. It also hooks six views to the
 * single target.onClick handler. ButterKnife.bind(this) in the activity runs bind after
 * setContentView, so every id looked up here must exist in that layout. unbind later clears the
 * stored view fields.
 */
package com.melreza.d3.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class InstallStatsActivity$$ViewBinder<T extends InstallStatsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description as its message when an id is missing. A
   * layout edit that drops any of these ids therefore breaks the screen at bind time, not later
   * through a null field. The view variable is reused for each lookup, so each listener must be
   * attached before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // dispatched, so a quick double tap does not open two pickers. Every listener here forwards to
    // the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.ll_count, "field 'll_count'");
    target.ll_count = finder.castView(view, R.id.ll_count, "field 'll_count'");
    view = finder.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onClick'");
    target.tvSheng = finder.castView(view, R.id.tv_sheng, "field 'tvSheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_sheng, "field 'viewSheng'");
    target.viewSheng = finder.castView(view, R.id.view_sheng, "field 'viewSheng'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onClick'");
    target.tvShi = finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.view_shi, "field 'viewShi'");
    target.viewShi = finder.castView(view, R.id.view_shi, "field 'viewShi'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onClick'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_qu, "field 'viewQu'");
    target.viewQu = finder.castView(view, R.id.view_qu, "field 'viewQu'");
    view = finder.findRequiredView(source, R.id.tv_town, "field 'tvTown' and method 'onClick'");
    target.tvTown = finder.castView(view, R.id.tv_town, "field 'tvTown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_btn, "field 'llLayoutBtn'");
    target.llLayoutBtn = finder.castView(view, R.id.ll_layout_btn, "field 'llLayoutBtn'");
    view = finder.findRequiredView(source, R.id.rv_recycleview, "field 'rv_recycleview'");
    target.rv_recycleview = finder.castView(view, R.id.rv_recycleview, "field 'rv_recycleview'");
    // rl_time has no field on the target; it is looked up only to attach the click handler that
    // opens the month picker.
    view = finder.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fourteen view fields so the target no longer holds the views; the click listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTime = null;
    target.rlLayout = null;
    target.ll_count = null;
    target.tvSheng = null;
    target.viewSheng = null;
    target.tvShi = null;
    target.tv_sum = null;
    target.viewShi = null;
    target.tvQu = null;
    target.viewQu = null;
    target.tvTown = null;
    target.llLayoutBtn = null;
    target.rv_recycleview = null;
  }
}
