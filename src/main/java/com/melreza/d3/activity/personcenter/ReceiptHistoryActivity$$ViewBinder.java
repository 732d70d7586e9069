/*
 * Looks up the list screen's views in the source by resource id and stores them in the activity's
 * fields, then routes taps on the return image to the activity's onClick. bind must run before the
 * activity touches any of these fields. unbind clears the six fields again but does not remove the
 * click listener.
 */
package com.melreza.d3.activity.personcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptHistoryActivity$$ViewBinder<T extends ReceiptHistoryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so a renamed id shows up at bind time rather than as a later null field.
        target.imRight = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
        // castView converts the found view to the field's declared type, here TextView, and
        // reports the same description if the types do not match.
        target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_receipt_list, "field 'recyclerView'"), R.id.rv_receipt_list, "field 'recyclerView'");
        target.headerLine = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_refresh, "field 'refreshLayout'"), R.id.srl_refresh, "field 'refreshLayout'");
        target.noData = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a double tap on the return image
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity's views be released once it is done with them.
        target.imRight = null;
        target.title = null;
        target.recyclerView = null;
        target.headerLine = null;
        target.refreshLayout = null;
        target.noData = null;
    }
}
