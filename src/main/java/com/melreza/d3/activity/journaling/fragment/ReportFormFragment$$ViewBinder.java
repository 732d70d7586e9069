/*
 * Connects the fragment's fields and click handling to its inflated layout. bind looks up each
 * required view in the source by id, casts it where the field has a narrower type, and stores it
 * on the target. Clickable views also get a debouncing listener that forwards the click to
 * target.onClick, which then dispatches on the view id. unbind clears each field that bind set.
 * bind must run after the layout exists and before the fields are read, and unbind must run once
 * the view hierarchy is torn down.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * T is bounded to ReportFormFragment so that the writes to its package-private fields and the
 * calls to onClick type-check, which also requires this class to sit in the fragment's package.
 */
public class ReportFormFragment$$ViewBinder<T extends ReportFormFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is absent from the source, and the
   * description string names the affected field or method in that error; castView likewise names
   * the field if the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so that a single lookup serves
    // both purposes.
    View view;
    target.rg_group = finder.castView(finder.findRequiredView(source, R.id.rg_group, "field 'rg_group'"), R.id.rg_group, "field 'rg_group'");
    target.viewIndicator1 = finder.findRequiredView(source, R.id.view_indicator1, "field 'viewIndicator1'");
    target.viewIndicator2 = finder.findRequiredView(source, R.id.view_indicator2, "field 'viewIndicator2'");
    target.viewIndicator3 = finder.findRequiredView(source, R.id.view_indicator3, "field 'viewIndicator3'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depended on it.
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime' and method 'onClick'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = finder.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onClick'");
    target.tvSheng = finder.castView(view, R.id.tv_sheng, "field 'tvSheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onClick'");
    target.tvShi = finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onClick'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewSheng = finder.castView(finder.findRequiredView(source, R.id.view_sheng, "field 'viewSheng'"), R.id.view_sheng, "field 'viewSheng'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.viewShi = finder.castView(finder.findRequiredView(source, R.id.view_shi, "field 'viewShi'"), R.id.view_shi, "field 'viewShi'");
    target.viewQu = finder.castView(finder.findRequiredView(source, R.id.view_qu, "field 'viewQu'"), R.id.view_qu, "field 'viewQu'");
    target.ll_layout_btn = finder.castView(finder.findRequiredView(source, R.id.ll_layout_btn, "field 'll_layout_btn'"), R.id.ll_layout_btn, "field 'll_layout_btn'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_search = finder.findRequiredView(source, R.id.view_search, "field 'view_search'");
    target.ll_group = finder.castView(finder.findRequiredView(source, R.id.ll_group, "field 'll_group'"), R.id.ll_group, "field 'll_group'");
    target.tv_month = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'"), R.id.tv_month, "field 'tv_month'");
    target.tv_day = finder.castView(finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'"), R.id.tv_day, "field 'tv_day'");
    target.tv_week = finder.castView(finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'"), R.id.tv_week, "field 'tv_week'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = finder.castView(view, R.id.iv_switch, "field 'iv_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_town, "field 'tv_town' and method 'onClick'");
    target.tv_town = finder.castView(view, R.id.tv_town, "field 'tv_town'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return image and the switch-type button get only a click listener and no field, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_switch_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners attached in bind are left on
   * their views.
   */
  @Override public void unbind(T target) {
    target.rg_group = null;
    target.viewIndicator1 = null;
    target.viewIndicator2 = null;
    target.viewIndicator3 = null;
    target.tvTime = null;
    target.view_line = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.viewSheng = null;
    target.tv_title = null;
    target.viewShi = null;
    target.viewQu = null;
    target.ll_layout_btn = null;
    target.rl_search = null;
    target.view_search = null;
    target.ll_group = null;
    target.tv_month = null;
    target.tv_day = null;
    target.tv_week = null;
    target.iv_switch = null;
    target.tv_town = null;
  }
}
