/*
 * Wires the activity's layout into its fields. bind looks up seven views by ID on the given source
 * and casts each into the matching target field. It attaches debounced click listeners to the
 * return, start and edit images, and all three forward to the single target.onClick. unbind clears
 * the same seven fields so the activity no longer holds the views.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.melreza.d3.R;

public class AddCalledVillageActivity$$ViewBinder<T extends AddCalledVillageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // double tap on these images reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression; findRequiredView fails
    // when the ID is absent from the source instead of leaving a null field.
    target.tvAddEmployeesTitle = finder.castView(finder.findRequiredView(source, R.id.tv_add_employees_title, "field 'tvAddEmployeesTitle'"), R.id.tv_add_employees_title, "field 'tvAddEmployeesTitle'");
    target.map = finder.castView(finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onClick'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views themselves.
    target.ivReturnImage = null;
    target.tvAddEmployeesTitle = null;
    target.map = null;
    target.ivStart = null;
    target.ivEdit = null;
    target.tvDistance = null;
    target.tvTime = null;
  }
}
