/*
 * Wires the activity's layout views into its fields and sends clicks to its single onClick
 * handler. bind looks up each view by resource id in the source and casts it into the matching
 * target field. For five ids it also attaches a click listener. unbind later clears the nine
 * fields. The activity reaches these through ButterKnife.bind in onCreate and ButterKnife.unbind
 * at the end of onDestroy.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ModifyLocationAcitvity$$ViewBinder<T extends com.melreza.d3.activity.ModifyLocationAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given text when the id is absent, so
    // every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_location_icon, "field 'ivLocationIcon'");
    target.ivLocationIcon = finder.castView(view, R.id.iv_location_icon, "field 'ivLocationIcon'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey'");
    target.etSearchKey = finder.castView(view, R.id.et_search_key, "field 'etSearchKey'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.map_location, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_location, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.pb_dialog, "field 'pbDialog'");
    target.pbDialog = finder.castView(view, R.id.pb_dialog, "field 'pbDialog'");
    // btn_search is both stored in a field and clickable, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // Each listener forwards to target.onClick, which switches on the view id. The debouncing base
    // class drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_orient2, "field 'iv_orient2' and method 'onClick'");
    target.iv_orient2 = finder.castView(view, R.id.iv_orient2, "field 'iv_orient2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // iv_finish, tv_enter and iv_orient get no field, only a click listener.
    view = finder.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_orient, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.ivLocationIcon = null;
    target.etCity = null;
    target.etSearchKey = null;
    target.llLocation = null;
    target.tvTitle = null;
    target.mMapView = null;
    target.pbDialog = null;
    target.btnSearch = null;
    target.iv_orient2 = null;
  }
}
