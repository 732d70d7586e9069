/*
 * Binds the invoice detail screen's views by resource id onto the activity's fields and hooks four
 * of them to the activity's single onClick. The receipt-number text, the state row, the return
 * image and the restart button all call that onClick, which tells them apart by view id. bind must
 * run before the activity reads any field. unbind nulls all fourteen bound fields, which the
 * activity's network callback checks before it updates the views.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ReceiptHistoryDetailsActivity$$ViewBinder<T extends ReceiptHistoryDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.imRight = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
        // castView checks that the found view is a TextView and fails with the quoted description
        // if it is not; the same applies to every castView call below.
        target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.tvTtmc = finder.castView(finder.findRequiredView(source, R.id.tv_ttmc, "field 'tvTtmc'"), R.id.tv_ttmc, "field 'tvTtmc'");
        target.tvNsrsbh = finder.castView(finder.findRequiredView(source, R.id.tv_nsrsbh, "field 'tvNsrsbh'"), R.id.tv_nsrsbh, "field 'tvNsrsbh'");
        target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'");
        target.tvSqsj = finder.castView(finder.findRequiredView(source, R.id.tv_sqsj, "field 'tvSqsj'"), R.id.tv_sqsj, "field 'tvSqsj'");
        target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        // This view is both a field and a click target, so it is looked up once and kept in view
        // for the cast and for the listener, and both uses are named in the description.
        view = finder.findRequiredView(source, R.id.tv_receipt_number, "field 'tvReceiptNumber' and method 'onClick'");
        target.tvReceiptNumber = finder.castView(view, R.id.tv_receipt_number, "field 'tvReceiptNumber'");
        // Each debouncing listener drops rapid repeat taps, so one quick double tap opens the next
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerLine = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
        target.ivOption = finder.findRequiredView(source, R.id.iv_option, "field 'ivOption'");
        target.rlReceiptNumber = finder.findRequiredView(source, R.id.rl_receipt_number, "field 'rlReceiptNumber'");
        target.flNsrsbh = finder.findRequiredView(source, R.id.fl_nsrsbh, "field 'flNsrsbh'");
        // The state row is cast to RelativeLayout, matching the field type in the activity.
        view = finder.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onClick'");
        target.rlState = finder.castView(view, R.id.rl_state, "field 'rlState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The return image and the restart button get only a click listener; the activity keeps no
        // field for either.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_restart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The field list here matches the bind list one to one; a field added to bind and not
        // nulled here stays set after unbind.
        target.imRight = null;
        target.title = null;
        target.tvTtmc = null;
        target.tvNsrsbh = null;
        target.tvTotal = null;
        target.tvEmail = null;
        target.tvSqsj = null;
        target.tvState = null;
        target.tvReceiptNumber = null;
        target.headerLine = null;
        target.ivOption = null;
        target.rlReceiptNumber = null;
        target.flNsrsbh = null;
        target.rlState = null;
    }
}
