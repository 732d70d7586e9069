/*
 * Binds the activity's list screen views to its fields by looking each one up by id, failing if it
 * is missing, and casting it to the field's type. It also routes taps on the back icon to the
 * activity's onClick through a debouncing listener, so rapid repeat taps are dropped.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AllControlRecordActivity$$ViewBinder<T extends AllControlRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.srl_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srl_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_control_record_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_control_record_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        // The back icon is only looked up to attach the click handler and is not stored in any
        // field.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the three view fields lets the activity drop its view references when it is
        // unbound.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTitle = null;
    }
}
