/*
 * Binds the FragmentPage3 ll_layout field to the view with id ll_layout found in the source,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package com.melreza.d3.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class FragmentPage3$$ViewBinder<T extends com.melreza.d3.fragment.FragmentPage3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
  }

  @Override public void unbind(T target) {
    target.ll_layout = null;
  }
}
