/*
 * Connects the detail screen's layout to the AnnouncementDetailActivity fields and click handler.
 * bind looks up each view by id and stores it in the matching field, and it sends clicks on the
 * publish and return views to target.onClick. unbind clears the stored fields afterwards.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AnnouncementDetailActivity$$ViewBinder<T extends AnnouncementDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so every one of these views must exist.
        view = finder.findRequiredView(source, R.id.wv_announcement, "field 'wvAnnouncement'");
        target.wvAnnouncement = finder.castView(view, R.id.wv_announcement, "field 'wvAnnouncement'");
        view = finder.findRequiredView(source, R.id.my_progress, "field 'myProgress'");
        target.myProgress = finder.castView(view, R.id.my_progress, "field 'myProgress'");
        view = finder.findRequiredView(source, R.id.tv_publish_notice, "field 'tv_publish_notice' and method 'onClick'");
        target.tv_publish_notice = finder.castView(view, R.id.tv_publish_notice, "field 'tv_publish_notice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
        target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
        // The return view is only wired for clicks and is never stored, which is why unbind does
        // not touch it.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.wvAnnouncement = null;
        target.myProgress = null;
        target.tv_publish_notice = null;
        target.tvRoom = null;
    }
}
