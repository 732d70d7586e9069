/*
 * Connects an AddEmployeesActivity to its layout. bind looks up each required view in the source
 * and casts it into the matching activity field. It also attaches click listeners that forward to
 * the activity's single onClick method, and unbind clears the fields again. Every lookup is
 * required, so bind fails if an id is missing from the layout. The delete text view is both stored
 * and made clickable, while the back, contact and add views only get listeners.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

@SuppressWarnings("unchecked")
public class AddEmployeesActivity$$ViewBinder<T extends AddEmployeesActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_add_employees_title, "field 'tvTitle'"),
                R.id.tv_add_employees_title, "field 'tvTitle'");
        target.etBusinessEntity = finder.castView(finder.findRequiredView(source, R.id.et_business_entity, "field 'etBusinessEntity'"),
                R.id.et_business_entity, "field 'etBusinessEntity'");
        target.etContactPhone = finder.castView(finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'"),
                R.id.et_contact_phone, "field 'etContactPhone'");
        target.cbOpenAdmin = finder.castView(finder.findRequiredView(source, R.id.cb_open_admin, "field 'cbOpenAdmin'"),
                R.id.cb_open_admin, "field 'cbOpenAdmin'");
        // One lookup serves both the tvDelete field and its click listener, and the description
        // names both uses so a missing view reports each of them.
        view = finder.findRequiredView(source, R.id.tv_del_employees, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_del_employees, "field 'tvDelete'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // double tap cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_contact, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_employees_adds, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five bound fields are cleared; the click listeners set in bind stay attached to
        // their views.
        target.tvTitle = null;
        target.etBusinessEntity = null;
        target.etContactPhone = null;
        target.cbOpenAdmin = null;
        target.tvDelete = null;
    }
}
