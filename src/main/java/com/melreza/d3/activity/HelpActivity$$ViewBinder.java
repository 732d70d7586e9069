/*
 * Binds the help screen's back image to a field and routes clicks from it and from two list rows
 * to the activity's onClick. Each row is looked up with findRequiredView, so a missing id makes
 * bind throw, and the listeners debounce repeated clicks.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class HelpActivity$$ViewBinder<T extends com.melreza.d3.activity.HelpActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two rows get click listeners only, with no fields. They are handled purely by id
        // inside onClick.
        view = finder.findRequiredView(source, R.id.ll_gongneng, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_guanyu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the back image field is cleared here. The three listeners stay on their views.
        target.ivReturnImage = null;
    }
}
