/*
 * Generated ButterKnife binder for BindingLocationFragment. bind looks up the search field, the
 * search container, the result list, the confirm button, the two empty-result views and the list's
 * background layout, and assigns each to its field. It attaches debounced listeners to the confirm
 * button, the return image and the search button, and all of them forward to the fragment's
 * onClick. unbind nulls the seven fields.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class BindingLocationFragment$$ViewBinder<T extends BindingLocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its id is missing from the layout, so every id here must
    // exist in the inflated view. castView fails if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.et_emp_id, "field 'et_emp_id'");
    target.et_emp_id = finder.castView(view, R.id.et_emp_id, "field 'et_emp_id'");
    view = finder.findRequiredView(source, R.id.view_search, "field 'view_search'");
    // view_search is declared as a plain View, so no cast is needed.
    target.view_search = view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tv_enter' and method 'onClick'");
    target.tv_enter = finder.castView(view, R.id.tv_enter, "field 'tv_enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_error, "field 'iv_search_error'");
    target.iv_search_error = finder.castView(view, R.id.iv_search_error, "field 'iv_search_error'");
    view = finder.findRequiredView(source, R.id.tv_search_error, "field 'tv_search_error'");
    target.tv_search_error = finder.castView(view, R.id.tv_search_error, "field 'tv_search_error'");
    view = finder.findRequiredView(source, R.id.rl_replace, "field 'rl_replace'");
    target.rl_replace = finder.castView(view, R.id.rl_replace, "field 'rl_replace'");
    // The return image and the search button have no fields; they only get listeners, which unbind
    // leaves in place.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_emp_id = null;
    target.view_search = null;
    target.recyclerView = null;
    target.tv_enter = null;
    target.iv_search_error = null;
    target.tv_search_error = null;
    target.rl_replace = null;
  }
}
