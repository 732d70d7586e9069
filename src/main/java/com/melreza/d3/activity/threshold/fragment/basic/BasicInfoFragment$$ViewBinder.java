/*
 * Binds the fragment's list field to the required view with id basic_info, failing if it is
 * missing or of the wrong type, and clears the field again on unbind.
 */
package com.melreza.d3.activity.threshold.fragment.basic;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class BasicInfoFragment$$ViewBinder<T extends com.melreza.d3.activity.threshold.fragment.basic.BasicInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basic_info, "field 'basicInfo'");
    target.basicInfo = finder.castView(view, R.id.basic_info, "field 'basicInfo'");
  }

  @Override public void unbind(T target) {
    target.basicInfo = null;
  }
}
