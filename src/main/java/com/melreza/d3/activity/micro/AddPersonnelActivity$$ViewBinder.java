/*
 * Connects AddPersonnelActivity's views when ButterKnife.bind runs in its onCreate. bind looks up
 * six required views by id, stores each into the matching activity field, and sends clicks on the
 * return arrow and the publish view to the activity's onClick. unbind sets the same six fields
 * back to null but leaves the click listeners in place.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddPersonnelActivity$$ViewBinder<T extends AddPersonnelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a required id is missing from the layout, findRequiredView fails and its message quotes
    // this description.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.tv_publish_notice, "field 'tvPublishNotice' and method 'onClick'");
    target.tvPublishNotice = finder.castView(view, R.id.tv_publish_notice, "field 'tvPublishNotice'");
    // DebouncingOnClickListener ignores a further click until the main thread has processed the
    // current one, which cuts down on double taps on publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_user_job, "field 'etUserJob'");
    target.etUserJob = finder.castView(view, R.id.et_user_job, "field 'etUserJob'");
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'etPhonenumber'");
    target.etPhonenumber = finder.castView(view, R.id.et_phonenumber, "field 'etPhonenumber'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvRoom = null;
    target.tvPublishNotice = null;
    target.etUsername = null;
    target.etUserJob = null;
    target.etPhonenumber = null;
  }
}
