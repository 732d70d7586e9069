/*
 * Looks up the required view with id gv_layout in the source and casts it into the target's gdView
 * field, which is set back to null on unbind.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.LineGridView;

public class FragmentPage3s$$ViewBinder<T extends com.melreza.d3.fragment.FragmentPage3s> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_layout, "field 'gdView'");
    target.gdView = finder.castView(view, R.id.gv_layout, "field 'gdView'");
  }

  @Override public void unbind(T target) {
    target.gdView = null;
  }
}
