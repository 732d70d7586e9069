/*
 * Connects SearchReusltFragment's back image, title, header layout and list to its inflated
 * layout: bind finds each required view by id, casts it into the target's field, and sends
 * debounced clicks on the back image to target.onClick. unbind clears the four fields.
 */
package com.melreza.d3.activity.contract.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SearchReusltFragment$$ViewBinder<T extends com.melreza.d3.activity.contract.fragment.SearchReusltFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image serves both a field and the click method, so one lookup feeds the cast below
    // and the listener.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
  }

  /**
   * Only the fields are nulled here; the click listener set in bind remains on the view.
   */
  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.rlLayout = null;
    target.recycleview = null;
  }
}
