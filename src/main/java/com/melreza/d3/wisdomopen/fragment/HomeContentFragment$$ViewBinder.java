/*
 * Binds three views of the fragment's layout to its onClick. Each view is looked up by id as a
 * required view and given a DebouncingOnClickListener that forwards the click to the target
 * fragment. The fragment's switch on the view id then decides what the click does. unbind is
 * empty, so the listeners stay on the views after unbinding.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class HomeContentFragment$$ViewBinder<T extends HomeContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, and the
        // description string is used in its error message.
        view = finder.findRequiredView(source, R.id.bt_home_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_home_implement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.one_key, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
