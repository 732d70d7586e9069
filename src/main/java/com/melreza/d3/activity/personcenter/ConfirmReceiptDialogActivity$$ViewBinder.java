/*
 * Binds the receipt dialog's three text views by id and routes taps on the cancel and confirm
 * views to the activity's onClick. Both click listeners debounce, so rapid repeated taps are
 * collapsed instead of each firing onClick.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ConfirmReceiptDialogActivity$$ViewBinder<T extends ConfirmReceiptDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ttmc, "field 'tv_ttmc'");
    target.tv_ttmc = finder.castView(view, R.id.tv_ttmc, "field 'tv_ttmc'");
    view = finder.findRequiredView(source, R.id.tv_nsrsbh, "field 'tv_nsrsbh'");
    target.tv_nsrsbh = finder.castView(view, R.id.tv_nsrsbh, "field 'tv_nsrsbh'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    // The description says method 'onClick', which appears in the failure message if tv_cancel is
    // absent.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three text fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_ttmc = null;
    target.tv_nsrsbh = null;
    target.tv_email = null;
  }
}
