/*
 * Looks up five views of an EnterpriseLocationActivity by resource id and assigns them to its
 * fields in bind, then clears the same fields in unbind. findRequiredView fails with the quoted
 * field description when the layout lacks a view.
 */
package com.melreza.d3.activity;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class EnterpriseLocationActivity$$ViewBinder<T extends com.melreza.d3.activity.EnterpriseLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivReturnImage = finder.castView(finder.findRequiredView(source, R.id
                .iv_return_image, "field 'ivReturnImage'"), R.id.iv_return_image, "field 'ivReturnImage'");
        target.tvRinght = finder.castView(finder.findRequiredView(source, R.id.tv_ringht, "field " +
                "'tvRinght'"), R.id.tv_ringht, "field 'tvRinght'");
        target.map = finder.castView(finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map,
                "field 'map'");
        target.lvMap = finder.castView(finder.findRequiredView(source, R.id.lv_map, "field 'lvMap'"), R
                .id.lv_map, "field 'lvMap'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field " +
                "'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    /**
     * Sets every field assigned in bind back to null so the activity stops referencing its views;
     * a field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.ivReturnImage = null;
        target.tvRinght = null;
        target.map = null;
        target.lvMap = null;
        target.tv_title = null;
    }
}
