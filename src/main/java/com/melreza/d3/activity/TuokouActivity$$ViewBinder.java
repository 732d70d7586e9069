/*
 * Connects TuokouActivity's annotated view fields to the views in its layout and routes their
 * clicks. bind runs once against the inflated hierarchy. It finds every view by resource id, casts
 * it to the field's type and stores it on the target. Eight of the views also get a click listener
 * that forwards to the single target.onClick, which then switches on the view id. unbind only sets
 * the twelve fields back to null.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * Generated binder for TuokouActivity or a subclass of it. Every listener captures target, so each
 * click reaches the same activity instance that was bound.
 */
public class TuokouActivity$$ViewBinder<T extends TuokouActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the view
        // hierarchy, so bind stops at that view. castView then checks the found view against the
        // field's declared type before it is assigned.
        target.tvChat = finder.castView(finder.findRequiredView(source, R.id.tv_liaotian, "field 'tvChat'"), R.id.tv_liaotian, "field 'tvChat'");
        View btnCheck = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
        target.btnCheck = finder.castView(btnCheck, R.id.btn_check, "field 'btnCheck'");
        // DebouncingOnClickListener drops clicks that arrive before a re-enable step, posted on
        // the first click, has run on the main thread. A quick double tap on a command button
        // therefore reaches onClick only once.
        btnCheck.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnReset = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = finder.castView(btnReset, R.id.btn_reset, "field 'btnReset'");
        btnReset.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnPowerOutages = finder.findRequiredView(source, R.id.btn_power_outages, "field 'btnPowerOutages' and method 'onClick'");
        target.btnPowerOutages = finder.castView(btnPowerOutages, R.id.btn_power_outages, "field 'btnPowerOutages'");
        btnPowerOutages.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the refresh layout get no listener here. The activity attaches the adapter
        // and the refresh listener itself, after binding.
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
        target.srlLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'srlLayout'"), R.id.refresh_view, "field 'srlLayout'");
        View tvCancle = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = finder.castView(tvCancle, R.id.tv_cancle, "field 'tvCancle'");
        tvCancle.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvEnter = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
        target.tvEnter = finder.castView(tvEnter, R.id.tv_enter, "field 'tvEnter'");
        tvEnter.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View iv_return_image = finder.findRequiredView(source, R.id.iv_return_image, "field 'iv_return_image' and method 'onClick'");
        target.iv_return_image = finder.castView(iv_return_image, R.id.iv_return_image, "field 'iv_return_image'");
        iv_return_image.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View iv_selecor_alarm = finder.findRequiredView(source, R.id.iv_selecor_alarm, "field 'iv_selecor_alarm' and method 'onClick'");
        target.iv_selecor_alarm = finder.castView(iv_selecor_alarm, R.id.iv_selecor_alarm, "field 'iv_selecor_alarm'");
        iv_selecor_alarm.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_layout = finder.castView(finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'"), R.id.rl_layout, "field 'rl_layout'");
        View btn_silence = finder.findRequiredView(source, R.id.btn_silence, "field 'btn_silence' and method 'onClick'");
        target.btn_silence = finder.castView(btn_silence, R.id.btn_silence, "field 'btn_silence'");
        btn_silence.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on the views and still hold the
        // target.
        target.tvChat = null;
        target.btnCheck = null;
        target.btnReset = null;
        target.btnPowerOutages = null;
        target.mListView = null;
        target.srlLayout = null;
        target.tvCancle = null;
        target.tvEnter = null;
        target.iv_return_image = null;
        target.iv_selecor_alarm = null;
        target.rl_layout = null;
        target.btn_silence = null;
    }
}
