/*
 * Connects the layout's views to the record activity's fields and routes clicks to its onClick.
 * bind looks up each id in the source, casts the view to the field's type and stores it. Four
 * views also get a debouncing click listener that forwards to target.onClick: the time row, the
 * type chooser, the back image and the submit text. unbind clears the stored fields so the target
 * drops its view references; the listeners already set on the views stay in place.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.ContainsEmojiEditText;

/**
 * The type parameter lets the same binder fill fields on the activity or a subclass. It writes the
 * fields directly, which works because the activity declares them without the private modifier.
 */
public class AddFireDrillRecordactivity$$ViewBinder<T extends AddFireDrillRecordactivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, so a layout without
        // tv_type fails here at bind time and not later through a null field. The quoted string is
        // only the description used in that error.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.et_processing_info, "field 'etProcessingInfo'");
        target.etProcessingInfo = finder.castView(view, R.id.et_processing_info, "field 'etProcessingInfo'");
        view = finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
        target.gvProcessingAddpic = finder.castView(view, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
        view = finder.findRequiredView(source, R.id.ll_choose_time, "field 'll_choose_time' and method 'onClick'");
        target.ll_choose_time = finder.castView(view, R.id.ll_choose_time, "field 'll_choose_time'");
        // DebouncingOnClickListener drops further clicks until the next main-thread frame, which
        // keeps a quick double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.view_01, "field 'view01'");
        target.view01 = view;
        view = finder.findRequiredView(source, R.id.view_02, "field 'view02'");
        target.view02 = view;
        view = finder.findRequiredView(source, R.id.view_03, "field 'view03'");
        target.view03 = view;
        view = finder.findRequiredView(source, R.id.view_04, "field 'view04'");
        target.view04 = view;
        view = finder.findRequiredView(source, R.id.choose_type, "field 'choose_type' and method 'onClick'");
        target.choose_type = finder.castView(view, R.id.choose_type, "field 'choose_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
        target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
        // The back image and the submit text are bound only for their clicks, so no field is
        // stored for them and unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the views be collected while the target object lives on.
        target.tvType = null;
        target.etProcessingInfo = null;
        target.gvProcessingAddpic = null;
        target.ll_choose_time = null;
        target.tv_time = null;
        target.view01 = null;
        target.view02 = null;
        target.view03 = null;
        target.view04 = null;
        target.choose_type = null;
        target.tvRoom = null;
    }
}
