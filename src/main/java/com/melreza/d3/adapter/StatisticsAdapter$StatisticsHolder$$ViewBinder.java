/*
 * Connects StatisticsHolder's six view fields to views in an item layout by resource id, and
 * clears them again. bind finds each id with findRequiredView, which fails with an error naming
 * the field when the view is missing, then castView converts it to the field's type. unbind sets
 * the same six fields to null so the holder no longer points at the views.
 */
package com.melreza.d3.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class StatisticsAdapter$StatisticsHolder$$ViewBinder<T extends StatisticsAdapter.StatisticsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string appears only in the error raised when the id is missing or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tv_right1, "field 'tvRight1'");
        target.tvRight1 = finder.castView(view, R.id.tv_right1, "field 'tvRight1'");
        view = finder.findRequiredView(source, R.id.tv_left1, "field 'tvLeft1'");
        target.tvLeft1 = finder.castView(view, R.id.tv_left1, "field 'tvLeft1'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.tvRight1 = null;
        target.tvLeft1 = null;
    }
}
