/*
 * Looks up the four required views by id in the source and casts each into the matching field of
 * the target fragment. unbind sets those fields back to null, so the fragment keeps no view
 * references once unbound. Its callbacks therefore null-check these fields.
 */
package com.melreza.d3.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class MainEquipmentInfoFragment$$ViewBinder<T extends com.melreza.d3.fragment.MainEquipmentInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when an id is missing from the layout, and the quoted
    // field name is what its error message reports.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_nomessage_icons, "field 'ivNomessageIcons'");
    target.ivNomessageIcons = finder.castView(view, R.id.iv_nomessage_icons, "field 'ivNomessageIcons'");
    view = finder.findRequiredView(source, R.id.rl_fragment1_layout, "field 'rlFragment1Layout'");
    target.rlFragment1Layout = finder.castView(view, R.id.rl_fragment1_layout, "field 'rlFragment1Layout'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.ivNomessageIcons = null;
    target.rlFragment1Layout = null;
    target.refreshView = null;
  }
}
