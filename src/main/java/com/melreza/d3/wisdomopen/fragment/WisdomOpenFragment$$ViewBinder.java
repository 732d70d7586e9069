/*
 * Assigns the grid's RecyclerView from the layout by id when binding, failing if it is absent, and
 * nulls that field on unbind.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class WisdomOpenFragment$$ViewBinder<T extends WisdomOpenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_wisdom_open_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_wisdom_open_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
