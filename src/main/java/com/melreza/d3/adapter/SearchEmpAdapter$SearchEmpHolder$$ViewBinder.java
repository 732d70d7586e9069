/*
 * Binds SearchEmpHolder's tv_name field to the R.id.tv_name view in the row, and unbind sets it
 * back to null.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SearchEmpAdapter$SearchEmpHolder$$ViewBinder<T extends SearchEmpAdapter.SearchEmpHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView means the row layout must contain this id.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
    }
}
