/*
 * Connects the new-announcement screen's layout to AnnouncementNewActivity. bind looks up each
 * view by id and stores the tab buttons, radio group, red-point label and pager in their fields.
 * Clicks on the two tabs, the return view and the publish view go to target.onClick through
 * debouncing listeners, and unbind clears the five stored fields.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AnnouncementNewActivity$$ViewBinder<T extends AnnouncementNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup stops binding with an error naming the quoted field when its id is
        // missing, so all seven ids must be in the layout.
        view = finder.findRequiredView(source, R.id.rb_unread, "field 'rbUnread' and method 'onClick'");
        target.rbUnread = finder.castView(view, R.id.rb_unread, "field 'rbUnread'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap switches tabs or opens a screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_read, "field 'rbRead' and method 'onClick'");
        target.rbRead = finder.castView(view, R.id.rb_read, "field 'rbRead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rg_announcement, "field 'rgAnnouncement'");
        target.rgAnnouncement = finder.castView(view, R.id.rg_announcement, "field 'rgAnnouncement'");
        view = finder.findRequiredView(source, R.id.tv_red_point, "field 'tvRedPoint'");
        target.tvRedPoint = finder.castView(view, R.id.tv_red_point, "field 'tvRedPoint'");
        view = finder.findRequiredView(source, R.id.nvp_read_announcement, "field 'nvpReadAnnouncement'");
        target.nvpReadAnnouncement = finder.castView(view, R.id.nvp_read_announcement, "field 'nvpReadAnnouncement'");
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The return and publish views are click-only and have no field, so unbind leaves them
        // alone.
        view = finder.findRequiredView(source, R.id.tv_publish_notice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rbUnread = null;
        target.rbRead = null;
        target.rgAnnouncement = null;
        target.tvRedPoint = null;
        target.nvpReadAnnouncement = null;
    }
}
