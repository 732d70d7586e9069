/*
 * Connects AirSwitchActivity's list, refresh layout, bottom bar and four command buttons to its
 * fields. Clicks on those four buttons and on the return image are sent to the activity's onClick
 * through DebouncingOnClickListener wrappers. The return image is wired only for clicks and has no
 * field. For that reason unbind clears seven fields and leaves the return image alone.
 */
package com.melreza.d3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AirSwitchActivity$$ViewBinder<T extends AirSwitchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView, so a layout that lacks any of these ids fails
   * here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_order_open, "field 'btnOrderOpen' and method 'onClick'");
    target.btnOrderOpen = finder.castView(view, R.id.btn_order_open, "field 'btnOrderOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_close, "field 'btnOrderClose' and method 'onClick'");
    target.btnOrderClose = finder.castView(view, R.id.btn_order_close, "field 'btnOrderClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_open, "field 'btnAllOpen' and method 'onClick'");
    // The ids all_open and all_close fill the fields btnAllOpen and btnAllClose. onClick switches
    // on the ids, not on the field names.
    target.btnAllOpen = finder.castView(view, R.id.all_open, "field 'btnAllOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_close, "field 'btnAllClose' and method 'onClick'");
    target.btnAllClose = finder.castView(view, R.id.all_close, "field 'btnAllClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    // rl_bottom_layout is kept as a plain View because the activity only changes the alpha of its
    // background.
    target.rl_bottom_layout = view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'mRefreshLayout'");
    // Only a click listener is set on the return image. Since it has no field, onClick recognises
    // it by its id.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the field references only; the click listeners added in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.btnOrderOpen = null;
    target.btnOrderClose = null;
    target.btnAllOpen = null;
    target.btnAllClose = null;
    target.rl_bottom_layout = null;
    target.mRefreshLayout = null;
  }
}
