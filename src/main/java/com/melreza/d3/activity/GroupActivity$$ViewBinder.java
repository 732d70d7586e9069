/*
 * Binds the group screen's views to the activity's fields and routes their clicks to the
 * activity's single onClick handler. bind must run after the layout is set, because each view is
 * looked up by id in the source. unbind clears the same fields afterwards. Every click listener is
 * a DebouncingOnClickListener, so a second click that arrives before the first has been handled is
 * dropped.
 */
package com.melreza.d3.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class GroupActivity$$ViewBinder<T extends com.melreza.d3.activity.GroupActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method in that error. The same found view is then cast into the field and
        // also given the click listener.
        view = finder.findRequiredView(source, R.id.rb_enterprise, "field 'rbEnterprise' and method 'onClick'");
        target.rbEnterprise = finder.castView(view, R.id.rb_enterprise, "field 'rbEnterprise'");
        // Each listener only forwards to target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_employees, "field 'rbEmployees' and method 'onClick'");
        target.rbEmployees = finder.castView(view, R.id.rb_employees, "field 'rbEmployees'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The radio group, pager, title and filter views are bound as fields only. A click on them
        // does not reach onClick.
        target.rgGroup = finder.castView(finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'"), R.id.rg_group, "field 'rgGroup'");
        target.vpGroup = finder.castView(finder.findRequiredView(source, R.id.vp_group, "field 'vpGroup'"), R.id.vp_group, "field 'vpGroup'");
        view = finder.findRequiredView(source, R.id.tv_adds, "field 'tv_adds' and method 'onClick'");
        target.tv_adds = finder.castView(view, R.id.tv_adds, "field 'tv_adds'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.cetText = finder.castView(finder.findRequiredView(source, R.id.filter_edit, "field 'cetText'"), R.id.filter_edit, "field 'cetText'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitle'"), R.id.rl_title_layout, "field 'rlTitle'");
        // The back image and the search row get a click listener but no field. That is why unbind
        // does not clear them.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here. The listeners set in bind stay attached to their views.
        target.rbEnterprise = null;
        target.rbEmployees = null;
        target.rgGroup = null;
        target.vpGroup = null;
        target.tv_adds = null;
        target.tvTitle = null;
        target.cetText = null;
        target.rlTitle = null;
    }
}
