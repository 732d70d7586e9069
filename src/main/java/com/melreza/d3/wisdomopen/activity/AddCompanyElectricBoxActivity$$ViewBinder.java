/*
 * Looks up the activity's views by id, stores them in the target's annotated fields, and sends
 * clicks on the next button, name label, edit icon and back icon to the target's single onClick,
 * where the view id picks the action. unbind clears the same fields so the activity no longer
 * holds its views.
 */
package com.melreza.d3.wisdomopen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddCompanyElectricBoxActivity$$ViewBinder<T extends AddCompanyElectricBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.bt_electric_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = finder.castView(view, R.id.bt_electric_next, "field 'mBtNext'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not open two dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mElectricId = finder.castView(finder.findRequiredView(source, R.id.tv_electric_id, "field 'mElectricId'"), R.id.tv_electric_id, "field 'mElectricId'");
    view = finder.findRequiredView(source, R.id.tv_electric_name, "field 'mElectricName' and method 'onClick'");
    target.mElectricName = finder.castView(view, R.id.tv_electric_name, "field 'mElectricName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_electric, "field 'reNameElectric' and method 'onClick'");
    target.reNameElectric = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon only gets a listener and no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtNext = null;
    target.mElectricId = null;
    target.mElectricName = null;
    target.reNameElectric = null;
  }
}
