/*
 * Fills the five views of an exhibition row holder from the item view and nulls them on unbind.
 * Each lookup uses findRequiredView, which throws if the layout lacks that id. It then uses
 * castView, which casts to the field's declared type: ImageView for ivCheck, and TextView for the
 * name, type, start-time and end-time fields. ExhibitionInfoHolder's constructor triggers bind
 * through ButterKnife.bind.
 */
package com.melreza.d3.activity.exhibition.exhibition2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class ExhibitionInfoAdapter$ExhibitionInfoHolder$$ViewBinder<T extends com.melreza.d3.activity.exhibition.exhibition2.adapter.ExhibitionInfoAdapter.ExhibitionInfoHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_check, "field \'ivCheck\'");
        target.ivCheck = finder.castView(view, R.id.iv_check, "field \'ivCheck\'");
        view = finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        target.tvName = finder.castView(view, R.id.tv_name, "field \'tvName\'");
        view = finder.findRequiredView(source, R.id.tv_type, "field \'tvType\'");
        target.tvType = finder.castView(view, R.id.tv_type, "field \'tvType\'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field \'tvStartTime\'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field \'tvStartTime\'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field \'tvEndTime\'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field \'tvEndTime\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the row views be released once the holder is unbound.
        target.ivCheck = null;
        target.tvName = null;
        target.tvType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
    }
}
