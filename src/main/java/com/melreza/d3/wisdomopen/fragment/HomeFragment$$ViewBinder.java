/*
 * Wires HomeFragment's view fields and its onClick handler to a layout. bind looks up each
 * required view by id and casts it where the field has a specific type. It then installs click
 * listeners on four ids, and all four forward to the same target.onClick. unbind only clears the
 * seven field references, so bind must run before the fragment touches these fields, and after
 * unbind they are null.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fiv_main_indicator, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.fiv_main_indicator, "field 'mIndicatorView'");
    view = finder.findRequiredView(source, R.id.vp_home_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_home_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'noDataView'");
    // These four fields are plain View, so the found view is assigned without a cast.
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.ll_have_data, "field 'haveDataView'");
    target.haveDataView = view;
    view = finder.findRequiredView(source, R.id.time_out_root, "field 'timeOutView'");
    target.timeOutView = view;
    view = finder.findRequiredView(source, R.id.net_err_root, "field 'netErrView'");
    target.netErrView = view;
    view = finder.findRequiredView(source, R.id.net_err_msg, "field 'errMsg'");
    target.errMsg = finder.castView(view, R.id.net_err_msg, "field 'errMsg'");
    view = finder.findRequiredView(source, R.id.bt_add_electric_box, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that follow the previous one in quick succession,
    // then passes the clicked view on so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners installed in bind stay on the views; only the field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.mIndicatorView = null;
    target.mViewPager = null;
    target.noDataView = null;
    target.haveDataView = null;
    target.timeOutView = null;
    target.netErrView = null;
    target.errMsg = null;
  }
}
