/*
 * Wires the views of the emergency threshold trip screen to their activity at bind time and
 * releases them at unbind time. bind looks up each id in the source view tree, casts it when the
 * field is a TextView, and stores it on the target. For every clickable id it also attaches a
 * debounced listener that passes the clicked view to the target's single onClickView handler,
 * which then tells the source apart by id. unbind clears the same fields afterwards, but the
 * listeners stay attached to the views.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * Generic over the activity type, so it also binds subclasses of the activity; each field it
 * writes must stay non-private on the activity, because this class assigns them directly from the
 * same package.
 */
public class CompanyWisdomSetEmergencyThresholdTripActivity$$ViewBinder<T extends com.melreza.d3.activity.CompanyWisdomSetEmergencyThresholdTripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. The first missing id stops binding with an error that uses
   * the description string to name the field, and every later field is left unset. Fifteen ids get
   * a click listener and twenty-one get a field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so no assignment below ever sees a missing
    // view; castView then narrows the view to the TextView type the field declares.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // Stored as a plain View with no cast, because the field is declared as View; the four
    // electric arc row and divider views further down are handled the same way.
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    target.titleRight = view;
    view = finder.findRequiredView(source, R.id.over_voltage_trip, "field 'over_voltage_trip' and method 'onClickView'");
    target.over_voltage_trip = finder.castView(view, R.id.over_voltage_trip, "field 'over_voltage_trip'");
    // Each listener is a new debounced wrapper that drops further clicks until the main thread has
    // handled the current one. It then calls onClickView with the clicked view, so the activity's
    // switch on the view id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.under_voltage_trip, "field 'under_voltage_trip' and method 'onClickView'");
    target.under_voltage_trip = finder.castView(view, R.id.under_voltage_trip, "field 'under_voltage_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.current_trip, "field 'current_trip' and method 'onClickView'");
    target.current_trip = finder.castView(view, R.id.current_trip, "field 'current_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temperature_trip, "field 'temperature_trip' and method 'onClickView'");
    target.temperature_trip = finder.castView(view, R.id.temperature_trip, "field 'temperature_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.three_voltage_trip, "field 'three_voltage_trip' and method 'onClickView'");
    target.three_voltage_trip = finder.castView(view, R.id.three_voltage_trip, "field 'three_voltage_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.electric_arc_trip, "field 'electric_arc_trip' and method 'onClickView'");
    target.electric_arc_trip = finder.castView(view, R.id.electric_arc_trip, "field 'electric_arc_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phase_loss_trip, "field 'phase_loss_trip' and method 'onClickView'");
    target.phase_loss_trip = finder.castView(view, R.id.phase_loss_trip, "field 'phase_loss_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.voltage_time, "field 'voltage_time' and method 'onClickView'");
    target.voltage_time = finder.castView(view, R.id.voltage_time, "field 'voltage_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.current_time, "field 'current_time' and method 'onClickView'");
    target.current_time = finder.castView(view, R.id.current_time, "field 'current_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temperature_time, "field 'temperature_time' and method 'onClickView'");
    target.temperature_time = finder.castView(view, R.id.temperature_time, "field 'temperature_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.three_voltage_time, "field 'three_voltage_time' and method 'onClickView'");
    target.three_voltage_time = finder.castView(view, R.id.three_voltage_time, "field 'three_voltage_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.electric_arc_time, "field 'electric_arc_time' and method 'onClickView'");
    target.electric_arc_time = finder.castView(view, R.id.electric_arc_time, "field 'electric_arc_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // titleTime gets a field but no listener; it only shows the delay heading that the activity
    // builds as spanned text.
    view = finder.findRequiredView(source, R.id.title_time, "field 'titleTime'");
    target.titleTime = finder.castView(view, R.id.title_time, "field 'titleTime'");
    view = finder.findRequiredView(source, R.id.electric_arc_switch_trip, "field 'electric_arc_switch_trip' and method 'onClickView'");
    target.electric_arc_switch_trip = finder.castView(view, R.id.electric_arc_switch_trip, "field 'electric_arc_switch_trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The arc rows and their divider lines are bound only so that the activity can show or hide
    // them.
    view = finder.findRequiredView(source, R.id.ll_electric_arc, "field 'll_electric_arc'");
    target.ll_electric_arc = view;
    view = finder.findRequiredView(source, R.id.line_electric_arc, "field 'line_electric_arc'");
    target.line_electric_arc = view;
    view = finder.findRequiredView(source, R.id.line_electric_switch_arc, "field 'line_electric_switch_arc'");
    target.line_electric_switch_arc = view;
    view = finder.findRequiredView(source, R.id.ll_electric_switch_arc, "field 'll_electric_switch_arc'");
    target.ll_electric_switch_arc = view;
    view = finder.findRequiredView(source, R.id.tvMiaoShu, "field 'tvMiaoShu'");
    target.tvMiaoShu = finder.castView(view, R.id.tvMiaoShu, "field 'tvMiaoShu'");
    // The back image and the commit button have no fields: they are bound only for their click
    // listeners, which is why unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Clears only the fields, in the same order bind set them; the click listeners set in bind are
   * not removed.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleRight = null;
    target.over_voltage_trip = null;
    target.under_voltage_trip = null;
    target.current_trip = null;
    target.temperature_trip = null;
    target.three_voltage_trip = null;
    target.electric_arc_trip = null;
    target.phase_loss_trip = null;
    target.voltage_time = null;
    target.current_time = null;
    target.temperature_time = null;
    target.three_voltage_time = null;
    target.electric_arc_time = null;
    target.titleTime = null;
    target.electric_arc_switch_trip = null;
    target.ll_electric_arc = null;
    target.line_electric_arc = null;
    target.line_electric_switch_arc = null;
    target.ll_electric_switch_arc = null;
    target.tvMiaoShu = null;
  }
}
