/*
 * Connects the add-device-last screen's layout to its activity. bind looks up each view by id in
 * the source and casts it into the matching field of the target. It also attaches a debouncing
 * click listener to six views, each forwarding to target.onClick, which picks the action by view
 * id. unbind nulls the seven stored view fields once the activity no longer needs them.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomAddDeviceLastActivity$$ViewBinder<T extends WisdomAddDeviceLastActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given description when the id is missing
        // from the inflated layout, so every one of these ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTvTaskName'");
        target.mTvTaskName = finder.castView(view, R.id.tv_task_name, "field 'mTvTaskName'");
        view = finder.findRequiredView(source, R.id.tv_task, "field 'mtvTask'");
        target.mtvTask = finder.castView(view, R.id.tv_task, "field 'mtvTask'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'onClick'");
        target.mBtFinish = finder.castView(view, R.id.bt_finish, "field 'mBtFinish'");
        // The debouncing listener drops a repeat click arriving before the previous one has been
        // handled, so one tap cannot, for example, submit the task twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'backView' and method 'onClick'");
        target.backView = finder.castView(view, R.id.iv_back, "field 'backView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three rows and the back-step button only need click handling, so no field is
        // assigned for them.
        view = finder.findRequiredView(source, R.id.rl_task, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_before, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners set in bind stay on the views.
        target.mTitle = null;
        target.mTvTaskName = null;
        target.mtvTask = null;
        target.mTvTime = null;
        target.mTvType = null;
        target.mBtFinish = null;
        target.backView = null;
    }
}
