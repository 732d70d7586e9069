/*
 * Binds and unbinds OtherContactsHolder's four view fields for ButterKnife. bind runs from
 * ButterKnife.bind in the holder's constructor, and unbind clears the same fields.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class OtherContactsAdapter$OtherContactsHolder$$ViewBinder<T extends OtherContactsAdapter.OtherContactsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is missing from the
        // layout, instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ib_state, "field 'ib_state'");
        target.ib_state = finder.castView(view, R.id.ib_state, "field 'ib_state'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.tv_accending_personnel, "field 'tv_accending_personnel'");
        target.tv_accending_personnel = finder.castView(view, R.id.tv_accending_personnel, "field 'tv_accending_personnel'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.ib_state = null;
        target.et_name = null;
        target.et_phone = null;
        target.tv_accending_personnel = null;
    }
}
