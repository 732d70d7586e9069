/*
 * Connects NewListFragment's annotated view fields to views in its inflated layout, and sends the
 * clicks of eight views to its single onClick method. bind looks up each view by resource id,
 * casts it to the field's type and assigns it, and attaches a debounced listener where a click
 * handler is declared. unbind nulls the same fields. ButterKnife.bind in onCreateView reaches bind
 * and ButterKnife.unbind in onDestroyView reaches unbind, so the fields hold views only between
 * those two calls.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * The type bound T lets the binder write the fragment's package-private fields directly, so any
 * subclass of NewListFragment can be bound with it.
 */
public class NewListFragment$$ViewBinder<T extends NewListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per view inflation. source is the root view passed to ButterKnife.bind, and finder
     * searches inside it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent from the layout. castView fails the same way when the view's class does not match
        // the field's type, so a layout change surfaces as a clear error at bind time instead of a
        // null field later.
        target.rvRecycleviewAdd = finder.castView(finder.findRequiredView(source, R.id.rv_other_contract, "field 'rvRecycleviewAdd'"), R.id.rv_other_contract, "field 'rvRecycleviewAdd'");
        target.tag_group_beauty = finder.castView(finder.findRequiredView(source, R.id.tag_group_beauty, "field 'tag_group_beauty'"), R.id.tag_group_beauty, "field 'tag_group_beauty'");
        // The same View reference is used for the field and for the listener, which is why the
        // description names both the field and the onClick method.
        View view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onClick'");
        target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
        // DebouncingOnClickListener ignores clicks on every debounced view until the main thread
        // runs its posted re-enable. A quick double tap therefore calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binder routes to the same onClick, which tells them
                // apart by view.getId().
                target.onClick(p0);
            }
        });
        target.et_location = finder.castView(finder.findRequiredView(source, R.id.et_location, "field 'et_location'"), R.id.et_location, "field 'et_location'");
        target.et_accending_personnel = finder.castView(finder.findRequiredView(source, R.id.et_accending_personnel, "field 'et_accending_personnel'"), R.id.et_accending_personnel, "field 'et_accending_personnel'");
        target.et_accending_personnel_phone = finder.castView(finder.findRequiredView(source, R.id.et_accending_personnel_phone, "field 'et_accending_personnel_phone'"), R.id.et_accending_personnel_phone, "field 'et_accending_personnel_phone'");
        target.et_remake = finder.castView(finder.findRequiredView(source, R.id.et_remake, "field 'et_remake'"), R.id.et_remake, "field 'et_remake'");
        view = finder.findRequiredView(source, R.id.iv_emp_right, "field 'iv_emp_right' and method 'onClick'");
        target.iv_emp_right = finder.castView(view, R.id.iv_emp_right, "field 'iv_emp_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_street, "field 'tv_street' and method 'onClick'");
        target.tv_street = finder.castView(view, R.id.tv_street, "field 'tv_street'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id tv_area is bound to the field tv_qu. The id and field names differ here, so
        // searches by either name find only half the pair.
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_qu' and method 'onClick'");
        target.tv_qu = finder.castView(view, R.id.tv_area, "field 'tv_qu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivStreet is declared as a plain View, so no castView step is needed.
        target.ivStreet = finder.findRequiredView(source, R.id.iv_street, "field 'ivStreet'");
        target.tv_enterprise_name = finder.castView(finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'"), R.id.tv_enterprise_name, "field 'tv_enterprise_name'");
        target.iv_location = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'"), R.id.iv_location, "field 'iv_location'");
        target.et_unit_name = finder.castView(finder.findRequiredView(source, R.id.et_unit_name, "field 'et_unit_name'"), R.id.et_unit_name, "field 'et_unit_name'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_location = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'"), R.id.tv_location, "field 'tv_location'");
        target.tv_enterprise_contract = finder.castView(finder.findRequiredView(source, R.id.tv_enterprise_contract, "field 'tv_enterprise_contract'"), R.id.tv_enterprise_contract, "field 'tv_enterprise_contract'");
        target.tv_accending_personnel = finder.castView(finder.findRequiredView(source, R.id.tv_accending_personnel, "field 'tv_accending_personnel'"), R.id.tv_accending_personnel, "field 'tv_accending_personnel'");
        target.tv_emp_ids = finder.castView(finder.findRequiredView(source, R.id.tv_emp_ids, "field 'tv_emp_ids'"), R.id.tv_emp_ids, "field 'tv_emp_ids'");
        target.tv_pics = finder.castView(finder.findRequiredView(source, R.id.tv_pics, "field 'tv_pics'"), R.id.tv_pics, "field 'tv_pics'");
        target.et_enterprise_contract = finder.castView(finder.findRequiredView(source, R.id.et_enterprise_contract, "field 'et_enterprise_contract'"), R.id.et_enterprise_contract, "field 'et_enterprise_contract'");
        target.et_enterprise_phone = finder.castView(finder.findRequiredView(source, R.id.et_enterprise_phone, "field 'et_enterprise_phone'"), R.id.et_enterprise_phone, "field 'et_enterprise_phone'");
        target.gv_processing_addpic = finder.castView(finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gv_processing_addpic'"), R.id.gv_processing_addpic, "field 'gv_processing_addpic'");
        target.tv_review_result = finder.castView(finder.findRequiredView(source, R.id.tv_review_result, "field 'tv_review_result'"), R.id.tv_review_result, "field 'tv_review_result'");
        target.rl_approval_number = finder.castView(finder.findRequiredView(source, R.id.rl_approval_number, "field 'rl_approval_number'"), R.id.rl_approval_number, "field 'rl_approval_number'");
        target.tv_approval_number2 = finder.castView(finder.findRequiredView(source, R.id.tv_approval_number2, "field 'tv_approval_number2'"), R.id.tv_approval_number2, "field 'tv_approval_number2'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id tv_service_team fills the field serviceTeam, whose text submit checks before
        // posting.
        view = finder.findRequiredView(source, R.id.tv_service_team, "field 'serviceTeam' and method 'onClick'");
        target.serviceTeam = finder.castView(view, R.id.tv_service_team, "field 'serviceTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_return_image has a click handler but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every bound field so the fragment drops its references to the destroyed view
     * hierarchy. The listeners stay attached to the old views and are discarded with them.
     */
    @Override
    public void unbind(T target) {
        target.rvRecycleviewAdd = null;
        target.tag_group_beauty = null;
        target.rl_location = null;
        target.et_location = null;
        target.et_accending_personnel = null;
        target.et_accending_personnel_phone = null;
        target.et_remake = null;
        target.iv_emp_right = null;
        target.tv_city = null;
        target.tv_street = null;
        target.tv_qu = null;
        target.ivStreet = null;
        target.tv_enterprise_name = null;
        target.iv_location = null;
        target.et_unit_name = null;
        target.tv_title = null;
        target.tv_location = null;
        target.tv_enterprise_contract = null;
        target.tv_accending_personnel = null;
        target.tv_emp_ids = null;
        target.tv_pics = null;
        target.et_enterprise_contract = null;
        target.et_enterprise_phone = null;
        target.gv_processing_addpic = null;
        target.tv_review_result = null;
        target.rl_approval_number = null;
        target.tv_approval_number2 = null;
        target.tv_right = null;
        target.serviceTeam = null;
    }
}
