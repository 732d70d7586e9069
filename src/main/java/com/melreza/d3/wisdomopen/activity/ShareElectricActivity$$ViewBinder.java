/*
 * Attaches ShareElectricActivity's annotated view fields to the inflated layout and sends clicks
 * to its OnClick method. bind looks up each view by id in source through the finder, casts it to
 * the field's type and assigns it. The share button and the back arrow both get a debouncing
 * listener that forwards to target.OnClick, so that one method tells them apart by view id. unbind
 * clears the six fields again, and the activity checks for that null to drop responses that arrive
 * after the screen is destroyed.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ShareElectricActivity$$ViewBinder<T extends ShareElectricActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_share_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_share_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_electric, "field 'mSelectDeviceName'");
    target.mSelectDeviceName = finder.castView(view, R.id.tv_select_electric, "field 'mSelectDeviceName'");
    // The share button is both a field and a click target, so the same looked-up view is cast for
    // the field and then given the listener.
    view = finder.findRequiredView(source, R.id.bt_share, "field 'mBtShare' and method 'OnClick'");
    target.mBtShare = finder.castView(view, R.id.bt_share, "field 'mBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_layout, "field 'shareLayout'");
    target.shareLayout = view;
    // The back arrow has no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mSelectDeviceName = null;
    target.mBtShare = null;
    target.shareLayout = null;
  }
}
