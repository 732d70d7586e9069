/*
 * Wires AddDeviceActivity to its layout. Nine views are looked up by id and cast into the
 * activity's fields, and four views forward clicks to target.OnClick, where the id picks the
 * action. The return image is both a field and a click source. unbind nulls every field that bind
 * assigned, so the activity no longer references its views once destroyed.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddDeviceActivity$$ViewBinder<T extends AddDeviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.im_title_right, "field 'mRight'");
        // castView casts the found view to the field's declared type, here ImageView; a layout
        // view of another type fails the bind.
        target.mRight = finder.castView(view, R.id.im_title_right, "field 'mRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        // One lookup serves both the field and the click listener, so the description string names
        // both for error messages.
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'mReturnImage' and method 'OnClick'");
        target.mReturnImage = finder.castView(view, R.id.iv_return_image, "field 'mReturnImage'");
        // Debounced: clicks that arrive before the main thread re-enables clicking are dropped, so
        // one tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
        // fakeStatusBar, and later ll_step_layout, are stored as plain View, so no cast is needed.
        target.mBar = view;
        view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTaskName'");
        target.mTaskName = finder.castView(view, R.id.tv_task_name, "field 'mTaskName'");
        view = finder.findRequiredView(source, R.id.tv_add_device_hint, "field 'mHint'");
        target.mHint = finder.castView(view, R.id.tv_add_device_hint, "field 'mHint'");
        view = finder.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice'");
        target.tvAddDevice = finder.castView(view, R.id.tv_add_device, "field 'tvAddDevice'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_step_layout, "field 'mStepLayout'");
        target.mStepLayout = view;
        // ll_add_device, bt_next and bt_before are click-only and get no field.
        view = finder.findRequiredView(source, R.id.ll_add_device, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_next, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_before, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the nine fields set in bind; the click listeners stay on the views.
        target.mRight = null;
        target.mTitle = null;
        target.mReturnImage = null;
        target.mBar = null;
        target.mTaskName = null;
        target.mHint = null;
        target.tvAddDevice = null;
        target.mListView = null;
        target.mStepLayout = null;
    }
}
