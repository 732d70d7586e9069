/*
 * Binds the four views of a SelectorMessageAdapter row holder by resource id; bind finds each
 * required view in the source, casts it to the field's type and stores it, and unbind sets the
 * same four fields back to null.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SelectorMessageAdapter$SelectorMessageHolder$$ViewBinder<T extends SelectorMessageAdapter.SelectorMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type for the field, fails bind with a message naming
    // that field.
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.equipment_name, "field 'equipmentName'");
    target.equipmentName = finder.castView(view, R.id.equipment_name, "field 'equipmentName'");
    view = finder.findRequiredView(source, R.id.tv_message_number, "field 'tvMessageNumber'");
    target.tvMessageNumber = finder.castView(view, R.id.tv_message_number, "field 'tvMessageNumber'");
    view = finder.findRequiredView(source, R.id.ll_check_message, "field 'll_check_message'");
    target.ll_check_message = finder.castView(view, R.id.ll_check_message, "field 'll_check_message'");
  }

  @Override
  public void unbind(T target) {
    target.cbSelect = null;
    target.equipmentName = null;
    target.tvMessageNumber = null;
    target.ll_check_message = null;
  }
}
