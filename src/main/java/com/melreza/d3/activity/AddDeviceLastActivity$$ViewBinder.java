/*
 * Binds AddDeviceLastActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each required view by id in source, casts it to the field's type where
 * needed, and stores it on target; six of the views get a debouncing click listener that forwards
 * to target.onClick. unbind later clears the stored view fields so target no longer holds the
 * views.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddDeviceLastActivity$$ViewBinder<T extends AddDeviceLastActivity> implements
        ButterKnife.ViewBinder<T> {

    /**
     * Runs once per bind; each findRequiredView call fails with a message built from the
     * description string when the id is absent, so every listed id must exist in the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view local is reused for each lookup; a listener attached below always goes to
        // the view found just before it.
        view = finder.findRequiredView(source, R.id.im_title_right, "field 'mRight'");
        target.mRight = finder.castView(view, R.id.im_title_right, "field 'mRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'mReturnImage' " +
                "and method 'onClick'");
        target.mReturnImage = finder.castView(view, R.id.iv_return_image,
                "field 'mReturnImage'");
        // DebouncingOnClickListener drops clicks that follow another too closely, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No cast here because mBar is declared as a plain View.
        view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
        target.mBar = view;
        view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTvTaskName'");
        target.mTvTaskName = finder.castView(view, R.id.tv_task_name,
                "field 'mTvTaskName'");
        view = finder.findRequiredView(source, R.id.tv_task, "field 'mtvTask'");
        target.mtvTask = finder.castView(view, R.id.tv_task, "field 'mtvTask'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and " +
                "method 'onClick'");
        target.mBtFinish = finder.castView(view, R.id.bt_finish, "field 'mBtFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four ids only receive the click listener; no field stores them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_task, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_before, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the nine stored fields are nulled; listeners set during bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRight = null;
        target.mTitle = null;
        target.mReturnImage = null;
        target.mBar = null;
        target.mTvTaskName = null;
        target.mtvTask = null;
        target.mTvTime = null;
        target.mTvType = null;
        target.mBtFinish = null;
    }
}
