/*
 * Binds the five views of a SelectorFloorAdapter row holder by resource id and clears them again;
 * bind finds each view in the source and stores it in the matching holder field, and unbind nulls
 * those same fields.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class SelectorFloorAdapter$SelectorFloorHolder$$ViewBinder<T extends SelectorFloorAdapter.SelectorFloorHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking one of these ids makes bind fail with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_room_number, "field 'tvRoomNumber'");
    target.tvRoomNumber = finder.castView(view, R.id.tv_room_number, "field 'tvRoomNumber'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // The two divider views are plain View fields, so they are stored without a cast.
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.view_top_line_bottom, "field 'viewTopLineBottom'");
    target.viewTopLineBottom = view;
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
    target.tvRoomNumber = null;
    target.viewBottom = null;
    target.viewTopLineBottom = null;
  }
}
