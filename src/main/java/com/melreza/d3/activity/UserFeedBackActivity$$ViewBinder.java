/*
 * Connects the feedback screen's layout to UserFeedBackActivity. It looks up the text box, picture
 * grid and return icon by id and casts each into the activity's fields. Clicks on the return icon
 * and on the submit view go to the activity's onClick. The submit view is wired only for clicks
 * and has no field, so unbind clears just the other three fields.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so a renamed id shows up at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.gv_addpic, "field 'gvAddpic'");
    target.gvAddpic = finder.castView(view, R.id.gv_addpic, "field 'gvAddpic'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener drops further clicks until its reset runs, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etFeedback = null;
    target.gvAddpic = null;
    target.ivReturnImage = null;
  }
}
