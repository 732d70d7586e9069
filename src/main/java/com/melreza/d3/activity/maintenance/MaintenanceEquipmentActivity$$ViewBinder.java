/*
 * Binds the activity's view fields and click handlers from its inflated layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. For the four
 * clickable views it also installs a listener that forwards to the target's single onClick. unbind
 * clears the same eleven fields, so bind must run before any field is used and unbind only once
 * the views are no longer needed.
 */
package com.melreza.d3.activity.maintenance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * Generic over the activity type so the same binder also serves subclasses, which carry every
 * bound field.
 */
public class MaintenanceEquipmentActivity$$ViewBinder<T extends MaintenanceEquipmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, so binding stops instead of leaving a null field. castView then converts the
        // view to the declared field type.
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.lvCircle = finder.castView(finder.findRequiredView(source, R.id.lv_circle, "field 'lvCircle'"), R.id.lv_circle, "field 'lvCircle'");
        target.iv_not_record = finder.castView(finder.findRequiredView(source, R.id.iv_not_record, "field 'iv_not_record'"), R.id.iv_not_record, "field 'iv_not_record'");
        target.tv_nicheng = finder.castView(finder.findRequiredView(source, R.id.tv_nicheng, "field 'tv_nicheng'"), R.id.tv_nicheng, "field 'tv_nicheng'");
        // The field is declared as a plain View, so no cast is needed.
        target.fakeStatusBar = finder.findRequiredView(source, com.melreza.d3.R.id.fakeStatusBar, "field 'fakeStatusBar'");
        // One lookup serves both the field and the listener, and the description names both uses
        // so a missing view reports each of them.
        View view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled. It then hands the view to the activity's onClick, which branches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, com.melreza.d3.R.id.tv_add_new, "field 'tvAddNew' and method 'onClick'");
        target.tvAddNew = finder.castView(view, com.melreza.d3.R.id.tv_add_new, "field 'tvAddNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
        target.tvTimeSelector = finder.castView(finder.findRequiredView(source, R.id.tv_time_selector, "field 'tvTimeSelector'"), R.id.tv_time_selector, "field 'tvTimeSelector'");

        view = finder.findRequiredView(source, com.melreza.d3.R.id.rl_time_selector, "field 'rlTimeSelector' and method 'onClick'");
        target.rlTimeSelector = finder.castView(view, com.melreza.d3.R.id.rl_time_selector, "field 'rlTimeSelector'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, com.melreza.d3.R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.castView(view, com.melreza.d3.R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners installed in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.lvCircle = null;
        target.iv_not_record = null;
        target.tv_nicheng = null;
        target.fakeStatusBar = null;
        target.ivReturnImage = null;
        target.tvAddNew = null;
        target.topBar = null;
        target.tvTimeSelector = null;
        target.rlTimeSelector = null;
        target.tvSearch = null;
    }
}
