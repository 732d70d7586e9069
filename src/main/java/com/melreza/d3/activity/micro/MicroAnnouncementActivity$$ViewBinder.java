/*
 * Wires the announcement screen's views to its fields. bind looks up each required view by id in
 * the source and casts it into the target activity's field. For the return icon and the publish
 * button, it also installs a debouncing click listener that forwards to target.onClick. unbind
 * nulls the same five fields so the activity stops holding the views.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import com.melreza.d3.R;

public class MicroAnnouncementActivity$$ViewBinder<T extends com.melreza.d3.activity.micro.MicroAnnouncementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, so a missing view
        // reports which binding needed it; the one view object is used for both the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_notice, "field 'tvPublishNotice' and method 'onClick'");
        target.tvPublishNotice = finder.castView(view, R.id.tv_publish_notice, "field 'tvPublishNotice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The list, the refresh layout and the room title get fields only, with no click handling.
        target.lvRead = finder.castView(finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'"), R.id.lv_read, "field 'lvRead'");
        target.refresh_view = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'"), R.id.refresh_view, "field 'refresh_view'");
        target.tvRoom = finder.castView(finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'"), R.id.tv_room, "field 'tvRoom'");
    }

    @Override
    public void unbind(T target) {
        target.ivReturnImage = null;
        target.tvPublishNotice = null;
        target.lvRead = null;
        target.refresh_view = null;
        target.tvRoom = null;
    }
}
