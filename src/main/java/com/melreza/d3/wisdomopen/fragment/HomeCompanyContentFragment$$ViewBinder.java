/*
 * Connects the buttons bt_home_record, bt_home_implement and one_key to the fragment's onClick.
 * The clicked view is passed along so onClick can branch on its id. findRequiredView fails when
 * any of these ids is missing from the layout.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class HomeCompanyContentFragment$$ViewBinder<T extends HomeCompanyContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_home_record, "method 'onClick'");
        // The debouncing wrapper drops clicks that follow too closely on an earlier one, then
        // forwards the rest to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_home_implement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.one_key, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nothing needs clearing here, because bind sets no fields on the target, only listeners on
     * its views.
     */
    @Override
    public void unbind(T target) {
    }
}
