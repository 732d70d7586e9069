/*
 * Connects a GetContectActivity to its layout by routing taps on the return image to the
 * activity's onClick through a debouncing listener; bind assigns no view fields, so unbind has
 * nothing to clear.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class GetContectActivity$$ViewBinder<T extends GetContectActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the description string when the id is absent
        // from the layout, instead of returning null.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
