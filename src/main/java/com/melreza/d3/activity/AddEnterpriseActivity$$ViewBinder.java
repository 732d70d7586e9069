/*
 * Connects AddEnterpriseActivity's view fields and click handler to the inflated layout. bind
 * looks up each id in the source, casts it into the matching target field, and attaches a
 * debouncing listener that forwards clicks to target.onClick. unbind clears the same nine fields.
 * bind must run after the layout is set, because every lookup is required and fails when an id is
 * missing.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddEnterpriseActivity$$ViewBinder<T extends AddEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Five views get listeners, and all of them forward to the same onClick, which tells them apart
   * by id. The return image and delete text are both stored and clickable. The add,
   * contact-selector and location views only get listeners and are never kept in a field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is not found, naming the
    // field and method that needed the view.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEnterpriseName = finder.castView(finder.findRequiredView(source, R.id.et_enterprise_name, "field 'etEnterpriseName'"), R.id.et_enterprise_name, "field 'etEnterpriseName'");
    target.et_business_entity = finder.castView(finder.findRequiredView(source, R.id.et_business_entity, "field 'et_business_entity'"), R.id.et_business_entity, "field 'et_business_entity'");
    target.etContactPhone = finder.castView(finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'"), R.id.et_contact_phone, "field 'etContactPhone'");
    target.etEnterpriseAddress = finder.castView(finder.findRequiredView(source, R.id.et_enterprise_address, "field 'etEnterpriseAddress'"), R.id.et_enterprise_address, "field 'etEnterpriseAddress'");
    target.etEnterpriseLocation = finder.castView(finder.findRequiredView(source, R.id.et_enterprise_location, "field 'etEnterpriseLocation'"), R.id.et_enterprise_location, "field 'etEnterpriseLocation'");
    target.etOperationPws = finder.castView(finder.findRequiredView(source, R.id.et_operation_psw, "field 'etOperationPws'"), R.id.et_operation_psw, "field 'etOperationPws'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_del_enterprise, "field 'tvDel' and method 'onClick'");
    target.tvDel = finder.castView(view, R.id.tv_del_enterprise, "field 'tvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adds_enterprise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selector_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled. The listeners set in bind stay on their views, and the
   * three listener-only views have nothing to clear here.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.etEnterpriseName = null;
    target.et_business_entity = null;
    target.etContactPhone = null;
    target.etEnterpriseAddress = null;
    target.etEnterpriseLocation = null;
    target.etOperationPws = null;
    target.tv_title = null;
    target.tvDel = null;
  }
}
