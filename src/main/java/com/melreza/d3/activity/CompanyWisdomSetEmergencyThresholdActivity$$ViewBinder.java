/*
 * Binds the threshold screen's views into a CompanyWisdomSetEmergencyThresholdActivity. For each
 * of the five thresholds it fills both the editable EditText and its read-only TextView, plus the
 * three title views. The back icon and the commit button forward their clicks to the target's
 * onClick. unbind clears the thirteen fields bind assigned, in the same order, and is reached when
 * the activity calls ButterKnife.unbind in onDestroy.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class CompanyWisdomSetEmergencyThresholdActivity$$ViewBinder<T extends CompanyWisdomSetEmergencyThresholdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is missing, so the layout
    // must contain every id listed; castView then casts to the field's declared type, TextView or
    // EditText.
    view = finder.findRequiredView(source, R.id.tv_title_information, "field 'titleInfo'");
    target.titleInfo = finder.castView(view, R.id.tv_title_information, "field 'titleInfo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    // Kept as a plain View, so no cast is needed; the activity only hides it.
    target.titleRight = view;
    view = finder.findRequiredView(source, R.id.over_current, "field 'overCurrent'");
    target.overCurrent = finder.castView(view, R.id.over_current, "field 'overCurrent'");
    view = finder.findRequiredView(source, R.id.over_current_read, "field 'over_current_read'");
    target.over_current_read = finder.castView(view, R.id.over_current_read, "field 'over_current_read'");
    view = finder.findRequiredView(source, R.id.over_voltage, "field 'overVoltage'");
    target.overVoltage = finder.castView(view, R.id.over_voltage, "field 'overVoltage'");
    view = finder.findRequiredView(source, R.id.over_voltage_read, "field 'overVoltageRead'");
    target.overVoltageRead = finder.castView(view, R.id.over_voltage_read, "field 'overVoltageRead'");
    view = finder.findRequiredView(source, R.id.under_voltage, "field 'underVoltage'");
    target.underVoltage = finder.castView(view, R.id.under_voltage, "field 'underVoltage'");
    view = finder.findRequiredView(source, R.id.under_voltage_read, "field 'underVoltageRead'");
    target.underVoltageRead = finder.castView(view, R.id.under_voltage_read, "field 'underVoltageRead'");
    view = finder.findRequiredView(source, R.id.three_voltage, "field 'threeVoltage'");
    target.threeVoltage = finder.castView(view, R.id.three_voltage, "field 'threeVoltage'");
    view = finder.findRequiredView(source, R.id.three_voltage_read, "field 'threeVoltageRead'");
    target.threeVoltageRead = finder.castView(view, R.id.three_voltage_read, "field 'threeVoltageRead'");
    view = finder.findRequiredView(source, R.id.temperature, "field 'temperature'");
    target.temperature = finder.castView(view, R.id.temperature, "field 'temperature'");
    view = finder.findRequiredView(source, R.id.temperature_read, "field 'temperatureRead'");
    target.temperatureRead = finder.castView(view, R.id.temperature_read, "field 'temperatureRead'");
    // The back icon and commit button get no field because they only deliver clicks, debounced so
    // a quick double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners installed in bind remain on the views.
    target.titleInfo = null;
    target.title = null;
    target.titleRight = null;
    target.overCurrent = null;
    target.over_current_read = null;
    target.overVoltage = null;
    target.overVoltageRead = null;
    target.underVoltage = null;
    target.underVoltageRead = null;
    target.threeVoltage = null;
    target.threeVoltageRead = null;
    target.temperature = null;
    target.temperatureRead = null;
  }
}
