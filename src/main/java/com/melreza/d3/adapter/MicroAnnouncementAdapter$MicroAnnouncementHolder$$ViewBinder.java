/*
 * Binds the five views of an announcement row holder: title, time text, delete icon, publisher
 * name and picture. bind casts each found view into its field; unbind clears the same five fields.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class MicroAnnouncementAdapter$MicroAnnouncementHolder$$ViewBinder<T extends MicroAnnouncementAdapter.MicroAnnouncementHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_contant, "field 'tvContant'");
    target.tvContant = finder.castView(view, R.id.tv_contant, "field 'tvContant'");
    // Binding goes by id, so the id iv_delete and the field name ivDel need not match.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_delete, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContant = null;
    target.ivDel = null;
    target.tvPublishName = null;
    target.ivPic = null;
  }
}
