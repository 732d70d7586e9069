/*
 * Binds the activity's single FrameLayout field to the view with id fl_layout2, and clears that
 * field again on unbind.
 */
package com.melreza.d3.activity.journaling;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class ChangerReportFormActivity$$ViewBinder<T extends ChangerReportFormActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no fl_layout2; the quoted text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.fl_layout2, "field 'flLayout'");
    target.flLayout = finder.castView(view, R.id.fl_layout2, "field 'flLayout'");
  }

  @Override public void unbind(T target) {
    target.flLayout = null;
  }
}
