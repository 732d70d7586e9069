/*
 * Wires the fragment's three bound views from a finder source and clears them again. bind looks up
 * each required view by id, casts it into the target field and sends clicks on the search row
 * through a debouncing listener to the fragment's onClick. unbind nulls the same fields so the
 * fragment holds no views after teardown.
 */
package com.melreza.d3.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FragmentPage4$$ViewBinder<T extends FragmentPage4 > implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cantact, "field 'lvCantact'");
    target.lvCantact = finder.castView(view, R.id.lv_cantact, "field 'lvCantact'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
  }

  @Override
  public void unbind(T target) {
    target.lvCantact = null;
    target.ll_search = null;
    target.fakeStatusBar = null;
  }
}
