/*
 * Connects FriendActivity's list, clearable search field and result text to their layout views.
 * Clicks on the back image are routed to target.onClick through DebouncingOnClickListener, which
 * drops repeat clicks in quick succession. unbind clears the three fields but leaves the click
 * listener on the view.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.seek.ClearEditText;

public class FriendActivity$$ViewBinder<T extends FriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_list, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.friend_list, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.friend_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.friend_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result'");
    target.tv_search_result = finder.castView(view, R.id.tv_search_result, "field 'tv_search_result'");
    // The back image is looked up only to attach the listener; no field stores it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sortListView = null;
    target.mClearEditText = null;
    target.tv_search_result = null;
  }
}
