/*
 * Connects seven clickable views of the fire station home screen to its onClick, assigning no
 * fields because the activity declares none. Each view is looked up as required, so a layout
 * lacking any of these ids fails at bind time with a message naming the 'onClick' method. Each
 * listener is a DebouncingOnClickListener that passes the clicked view to target.onClick, where
 * the view's id decides the action.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import com.melreza.d3.R;

public class MicroFireStationActivity$$ViewBinder<T extends com.melreza.d3.activity.micro.MicroFireStationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reassigned for each id, but each listener captures only
        // target, so reassigning it does not affect listeners already set.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // This id spelling matches the one in the activity's annotation and switch, so renaming it
        // means changing all of them together.
        view = finder.findRequiredView(source, R.id.tv_personnel_managenebtment, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xiaofangshebei, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zhidu, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_richang_work, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xiaqu_qingkuang, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jiangcheng, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Empty because bind stored no references on the target; the listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
    }
}
