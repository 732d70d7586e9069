/*
 * Attaches a GongCalledVillageActivity to its layout. bind finds each required view by id and
 * casts it into the matching field of the activity. The return image and the add-new text also get
 * a debouncing click listener that calls the activity's onClick. unbind sets the same seven fields
 * back to null, so the activity stops holding those views once it is unbound.
 */
package com.melreza.d3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class GongCalledVillageActivity$$ViewBinder<T extends GongCalledVillageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener. The description string is used
        // only in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nicheng, "field 'tvNicheng'");
        target.tvNicheng = finder.castView(view, R.id.tv_nicheng, "field 'tvNicheng'");
        // Like the return image, tv_add_new is both stored and made clickable, and both views
        // share the one onClick.
        view = finder.findRequiredView(source, R.id.tv_add_new, "field 'tvAddNew' and method 'onClick'");
        target.tvAddNew = finder.castView(view, R.id.tv_add_new, "field 'tvAddNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.lv_circle, "field 'lvCircle'");
        target.lvCircle = finder.castView(view, R.id.lv_circle, "field 'lvCircle'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_not_record, "field 'iv_not_record'");
        target.iv_not_record = finder.castView(view, R.id.iv_not_record, "field 'iv_not_record'");
    }

    /**
     * Every field assigned in bind is cleared here, so a field added to bind needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.ivReturnImage = null;
        target.tvNicheng = null;
        target.tvAddNew = null;
        target.topBar = null;
        target.lvCircle = null;
        target.mRefreshLayout = null;
        target.iv_not_record = null;
    }
}
