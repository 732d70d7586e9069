/*
 * Connects ControlRecordFragment's annotated fields to the views found by id in the source. Clicks
 * on the three switch buttons are routed to the fragment's onClick through debouncing listeners.
 * bind has to run before the fragment uses those fields. unbind nulls all six fields, so the
 * fragment no longer holds the views once its layout is gone.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ControlRecordFragment$$ViewBinder<T extends ControlRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in the error message.
    view = finder.findRequiredView(source, R.id.rv_emergency_record, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_emergency_record, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_emergency_record, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_emergency_record, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_switch_off, "field 'mTvSwitchOff' and method 'onClick'");
    target.mTvSwitchOff = finder.castView(view, R.id.tv_switch_off, "field 'mTvSwitchOff'");
    // The debouncing listener drops repeat clicks that arrive before the main thread has run
    // again, so a fast double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button and the next share the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_switch_on, "field 'mTvSwitchOn' and method 'onClick'");
    target.mTvSwitchOn = finder.castView(view, R.id.tv_switch_on, "field 'mTvSwitchOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_control_all_switch, "field 'mTvControlAllSwitch' and method 'onClick'");
    target.mTvControlAllSwitch = finder.castView(view, R.id.tv_control_all_switch, "field 'mTvControlAllSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    // The field is a plain View, so no cast is needed; the fragment only changes its background.
    target.rl_bottom_layout = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets code that runs after teardown, such as timer tasks and HTTP
    // callbacks, detect the gone views through null checks.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvSwitchOff = null;
    target.mTvSwitchOn = null;
    target.mTvControlAllSwitch = null;
    target.rl_bottom_layout = null;
  }
}
