/*
 * Binds the two views of the exhibition2 BindingDeviceActivity layout to its fields and clears
 * them on unbind; findRequiredView throws when either id is missing, and castView casts the
 * container to its declared field type.
 */
package com.melreza.d3.activity.exhibition.exhibition2;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class BindingDeviceActivity$$ViewBinder<T extends com.melreza.d3.activity.exhibition.exhibition2.BindingDeviceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fakeStatusBar, "field \'fakeStatusBar\'");
        target.fakeStatusBar = view;
        view = finder.findRequiredView(source, R.id.fl_layout_exhibition, "field \'flLayoutExhibition\'");
        target.flLayoutExhibition = finder.castView(view, R.id.fl_layout_exhibition, "field \'flLayoutExhibition\'");
    }

    @Override
    public void unbind(T target) {
        target.fakeStatusBar = null;
        target.flLayoutExhibition = null;
    }
}
