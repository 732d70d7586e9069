/*
 * Binds the personnel screen. The return icon and the submit button each get a field plus a
 * debounced listener that forwards to target.onClick. The top bar, list and refresh layout are
 * assigned as fields only, and unbind clears all five fields.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import com.melreza.d3.R;

public class PersonnelManagenebtmentActivity$$ViewBinder<T extends com.melreza.d3.activity.micro.PersonnelManagenebtmentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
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
        // Ids and field names here follow the activity's spelling (tv_sbmit_notice,
        // tvSbmitNotice), so renaming either one means keeping the other in step.
        view = finder.findRequiredView(source, R.id.tv_sbmit_notice, "field 'tvSbmitNotice' and method 'onClick'");
        target.tvSbmitNotice = finder.castView(view, R.id.tv_sbmit_notice, "field 'tvSbmitNotice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        // The field is named lvRead but is bound from the id lv_reads; the error text uses the
        // field name, so a missing view reports 'lvRead' even though the layout needs lv_reads.
        target.lvRead = finder.castView(finder.findRequiredView(source, R.id.lv_reads, "field 'lvRead'"), R.id.lv_reads, "field 'lvRead'");
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    }

    @Override
    public void unbind(T target) {
        target.ivReturnImage = null;
        target.tvSbmitNotice = null;
        target.llTop = null;
        target.lvRead = null;
        target.refreshView = null;
    }
}
