/*
 * Wires the threshold screen's views and click handling onto a DuoHuiLuZhuLuThresholdActivity
 * instance. bind looks up each view by id, stores the ones the activity keeps as fields, and
 * routes three clickable views to the activity's single OnClick method, which branches on the view
 * id. unbind clears only the stored field references.
 */
package com.melreza.d3.activity.threshold.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * The generic bound lets the same binder serve the activity or a subclass, with fields assigned
 * directly on the target.
 */
public class DuoHuiLuZhuLuThresholdActivity$$ViewBinder<T extends DuoHuiLuZhuLuThresholdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if an id is missing from the inflated
        // layout, so every id below must exist in the activity's layout.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
        target.titleRight = view;
        view = finder.findRequiredView(source, R.id.tv_dianliubianbi_read, "field 'tvDianliubianbiread' and method 'OnClick'");
        target.tvDianliubianbiread = finder.castView(view, R.id.tv_dianliubianbi_read, "field 'tvDianliubianbiread'");
        // The debouncing listener drops clicks that arrive in rapid succession, so a quick double
        // tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.under_voltage_read, "field 'etQianya'");
        target.etQianya = finder.castView(view, R.id.under_voltage_read, "field 'etQianya'");
        view = finder.findRequiredView(source, R.id.voltageA_read, "field 'etDianLiuGuoZai'");
        target.etDianLiuGuoZai = finder.castView(view, R.id.voltageA_read, "field 'etDianLiuGuoZai'");
        view = finder.findRequiredView(source, R.id.tv_luodian_read, "field 'etLoudian'");
        target.etLoudian = finder.castView(view, R.id.tv_luodian_read, "field 'etLoudian'");
        view = finder.findRequiredView(source, R.id.temperature_read, "field 'etTemperature'");
        target.etTemperature = finder.castView(view, R.id.temperature_read, "field 'etTemperature'");
        view = finder.findRequiredView(source, R.id.over_voltage_read, "field 'etGuoya'");
        target.etGuoya = finder.castView(view, R.id.over_voltage_read, "field 'etGuoya'");
        // The back and submit views are not stored as fields; they exist here only to receive the
        // shared click listener.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_commit, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    /**
     * Only the fields assigned in bind are nulled; the listeners set on the views stay attached.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.titleRight = null;
        target.tvDianliubianbiread = null;
        target.etQianya = null;
        target.etDianLiuGuoZai = null;
        target.etLoudian = null;
        target.etTemperature = null;
        target.etGuoya = null;
    }
}
