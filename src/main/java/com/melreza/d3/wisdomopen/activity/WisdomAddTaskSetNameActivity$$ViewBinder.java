/*
 * Connects the task-name screen's layout to its activity. bind stores the name input, next button,
 * title, clear icon and back icon in the target's fields. Three of these views, next, clear and
 * back, get debouncing listeners that forward clicks to target.onClick. unbind nulls all five
 * fields.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomAddTaskSetNameActivity$$ViewBinder<T extends WisdomAddTaskSetNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description if the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.ed_task_name, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.ed_task_name, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'mNext' and method 'onClick'");
        target.mNext = finder.castView(view, R.id.bt_next, "field 'mNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        // title and clear are stored as plain View fields, so no cast is needed.
        target.title = view;
        view = finder.findRequiredView(source, R.id.im_clear_task_name, "field 'clear' and method 'onClick'");
        target.clear = view;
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
    }

    @Override
    public void unbind(T target) {
        // Only field references are dropped; listeners stay attached to the views.
        target.mEditText = null;
        target.mNext = null;
        target.title = null;
        target.clear = null;
        target.backView = null;
    }
}
