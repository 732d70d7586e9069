/*
 * Binds the detail activity's annotated fields to views found in its layout and sends clicks on
 * the return icon to the activity's onClick. bind fills the four fields from the source view tree,
 * and unbind sets them back to null so the activity stops holding those views.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.melreza.d3.R;

public class CalledVillageDetialActivity$$ViewBinder<T extends com.melreza.d3.activity.CalledVillageDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field and method in the message the finder gives if this view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener filters rapid repeat clicks and then passes the click to
    // target.onClick, whose id check decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlLayout = finder.castView(finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'"), R.id.rl_layout, "field 'rlLayout'");
    target.map = finder.castView(finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
    target.lvMap = finder.castView(finder.findRequiredView(source, R.id.lv_map, "field 'lvMap'"), R.id.lv_map, "field 'lvMap'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturnImage = null;
    target.rlLayout = null;
    target.map = null;
    target.lvMap = null;
  }
}
