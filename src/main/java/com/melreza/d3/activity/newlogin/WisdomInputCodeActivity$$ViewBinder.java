/*
 * Connects WisdomInputCodeActivity to its layout. bind stores the four single-digit input fields,
 * the phone-number label and the countdown label in the activity. It routes clicks on the
 * countdown label and the back button to the activity's onClick through ButterKnife's debouncing
 * listener. unbind nulls the six stored fields so the activity keeps no references to its views.
 */
package com.melreza.d3.activity.newlogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomInputCodeActivity$$ViewBinder<T extends com.melreza.d3.activity.newlogin.WisdomInputCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_num_in1, "field 'num_in1_et'");
    target.num_in1_et = finder.castView(view, R.id.et_num_in1, "field 'num_in1_et'");
    view = finder.findRequiredView(source, R.id.et_num_in2, "field 'num_in2_et'");
    target.num_in2_et = finder.castView(view, R.id.et_num_in2, "field 'num_in2_et'");
    view = finder.findRequiredView(source, R.id.et_num_in3, "field 'num_in3_et'");
    target.num_in3_et = finder.castView(view, R.id.et_num_in3, "field 'num_in3_et'");
    view = finder.findRequiredView(source, R.id.et_num_in4, "field 'num_in4_et'");
    target.num_in4_et = finder.castView(view, R.id.et_num_in4, "field 'num_in4_et'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    // tv_time_down is both a stored field and a click target, so one lookup serves both, and the
    // description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.tv_time_down, "field 'mTimeDown' and method 'onClick'");
    target.mTimeDown = finder.castView(view, R.id.tv_time_down, "field 'mTimeDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is looked up only for its click and is not kept in a field.
    view = finder.findRequiredView(source, R.id.im_login_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached to the views; only the activity's references are cleared.
    target.num_in1_et = null;
    target.num_in2_et = null;
    target.num_in3_et = null;
    target.num_in4_et = null;
    target.mTvPhoneNumber = null;
    target.mTimeDown = null;
  }
}
