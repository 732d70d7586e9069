/*
 * Binds the routine work screen. The return icon and the three section layouts each get a field
 * plus a debounced listener forwarding to target.onClick, and the top bar gets a field only.
 * Because every lookup is required, a layout missing any of these ids fails during bind with a
 * message naming the field. unbind nulls all five fields so the activity drops its view
 * references.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import com.melreza.d3.R;

public class RoutineWorkActivity$$ViewBinder<T extends com.melreza.d3.activity.micro.RoutineWorkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The top bar is bound in one expression without touching view, so it gets no listener and
        // the next lookup assigns view afresh.
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        // Each of the three section layouts responds to clicks as a whole, and the activity's
        // switch tells them apart by id.
        view = finder.findRequiredView(source, R.id.ll_jiancha, "field 'llJiancha' and method 'onClick'");
        target.llJiancha = finder.castView(view, R.id.ll_jiancha, "field 'llJiancha'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_yanlian, "field 'llYanlian' and method 'onClick'");
        target.llYanlian = finder.castView(view, R.id.ll_yanlian, "field 'llYanlian'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xuanchuan, "field 'llXuanchuan' and method 'onClick'");
        target.llXuanchuan = finder.castView(view, R.id.ll_xuanchuan, "field 'llXuanchuan'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned; the listeners remain attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.ivReturnImage = null;
        target.llTop = null;
        target.llJiancha = null;
        target.llYanlian = null;
        target.llXuanchuan = null;
    }
}
