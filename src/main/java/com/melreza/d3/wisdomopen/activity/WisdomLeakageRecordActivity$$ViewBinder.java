/*
 * Wires WisdomLeakageRecordActivity to its layout for ButterKnife. bind looks up the list, the
 * empty-state view and the title by resource id, stores them in the activity's fields, and sends
 * back-button taps to the activity's onClick. unbind later sets those three fields back to null.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomLeakageRecordActivity$$ViewBinder<T extends com.melreza.d3.wisdomopen.activity.WisdomLeakageRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails during bind if the id is missing from the inflated layout, so each id
    // bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.rv_leakage_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_leakage_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
    // No cast is needed here because the field is typed as a plain View.
    target.mNoData = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNoData = null;
    target.mTitle = null;
  }
}
