/*
 * Binds the six child views that SearchEquipmentHolder marks with @Bind to that holder's fields,
 * and clears those fields again on unbind.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SearchEquipmentAdapter$SearchEquipmentHolder$$ViewBinder<T extends SearchEquipmentAdapter.SearchEquipmentHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found in source by id and cast to the field's type; findRequiredView fails,
     * naming the field in its message, when an id is absent from the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
        target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
        view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
        target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
        view = finder.findRequiredView(source, R.id.rl_ringht, "field 'rl_ringht'");
        target.rl_ringht = finder.castView(view, R.id.rl_ringht, "field 'rl_ringht'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_alarms, "field 'tv_alarms'");
        target.tv_alarms = finder.castView(view, R.id.tv_alarms, "field 'tv_alarms'");
    }

    /**
     * Every field set in bind is nulled, so the holder stops keeping references to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvCondition = null;
        target.tvStar = null;
        target.rl_ringht = null;
        target.iv_icon = null;
        target.tv_alarms = null;
    }
}
