/*
 * Binds the fragment's layout views to its fields and sends clicks on four of them to its single
 * onclick method, then clears those fields again on unbind. bind must run after the view tree
 * exists, because every lookup searches source. unbind only resets the fields and leaves the click
 * listeners in place.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * T is bounded to the fragment so the binder can assign its package-private view fields and call
 * onclick directly.
 */
public class SelectorEmpIdFragment$$ViewBinder<T extends SelectorEmpIdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onclick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener ignores a second click that arrives before the main loop's next
    // pass, so a quick double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onclick'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.rv_recycleview, "field 'rvRecycleview'");
    target.rvRecycleview = finder.castView(view, R.id.rv_recycleview, "field 'rvRecycleview'");
    view = finder.findRequiredView(source, R.id.tv_selector_id, "field 'tvSelectorId'");
    target.tvSelectorId = finder.castView(view, R.id.tv_selector_id, "field 'tvSelectorId'");
    view = finder.findRequiredView(source, R.id.tv_enter_selector_id, "field 'tvEnterSelectorId' and method 'onclick'");
    target.tvEnterSelectorId = finder.castView(view, R.id.tv_enter_selector_id, "field 'tvEnterSelectorId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srl_layout'");
    target.srl_layout = finder.castView(view, R.id.srl_layout, "field 'srl_layout'");
    // The scan icon gets a click route but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_scaning, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the references to the view tree; the fragment triggers this
    // through ButterKnife.unbind in onDestroyView.
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.llTop = null;
    target.rl_search = null;
    target.filterEdit = null;
    target.rvRecycleview = null;
    target.tvSelectorId = null;
    target.tvEnterSelectorId = null;
    target.srl_layout = null;
  }
}
