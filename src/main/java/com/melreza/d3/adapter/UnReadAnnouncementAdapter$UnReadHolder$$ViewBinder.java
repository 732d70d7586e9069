/*
 * Wires the five view fields of an UnReadHolder to the matching children of an announcement row,
 * and clears them again. bind looks up each id in source and casts the view to the field's type; a
 * missing view fails with a message that names the field. unbind nulls the same fields so the
 * holder no longer holds the row's views.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class UnReadAnnouncementAdapter$UnReadHolder$$ViewBinder<T extends UnReadAnnouncementAdapter.UnReadHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_contant, "field 'tvContant'");
    target.tvContant = finder.castView(view, R.id.tv_contant, "field 'tvContant'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_delete, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out keeps its view reachable.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContant = null;
    target.ivDel = null;
    target.tvPublishName = null;
    target.ivPic = null;
  }
}
