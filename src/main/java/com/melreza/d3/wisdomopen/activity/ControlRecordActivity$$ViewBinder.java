/*
 * Binds the tab indicator and the view pager of the record screen to the activity's fields,
 * failing if either view is missing from the layout. It also sends taps on the back icon to the
 * activity's onClick through a debouncing listener, which ignores quick repeat taps.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ControlRecordActivity$$ViewBinder<T extends ControlRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fiv_tab, "field 'mIndicatorView'");
        target.mIndicatorView = finder.castView(view, R.id.fiv_tab, "field 'mIndicatorView'");
        view = finder.findRequiredView(source, R.id.vp_control_record_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_control_record_viewpager, "field 'mViewPager'");
        // The back icon only gets a click handler and is never kept in a field.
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
        // Both view fields are nulled so the activity holds no views after unbind.
        target.mIndicatorView = null;
        target.mViewPager = null;
    }
}
