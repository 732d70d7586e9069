/*
 * Binds the electric box screen's views to the target's fields and sends clicks on the next
 * button, name label, edit icon, add-device row and back icon to the target's one onClick, which
 * branches on the view id. unbind nulls the five fields; the activity calls it from onDestroy,
 * after which its network callbacks find mRecyclerView null.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddElectricBoxActivity$$ViewBinder<T extends AddElectricBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is bound with no click handler; findRequiredView fails with the quoted description
    // if the id is missing from the inflated layout.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_electric_box_list, "field 'mRecyclerView'"), R.id.rv_electric_box_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bt_electric_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = finder.castView(view, R.id.bt_electric_next, "field 'mBtNext'");
    // DebouncingOnClickListener ignores a click that comes right after a previous one, so a fast
    // double tap does not launch the scanner or open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mElectricId = finder.castView(finder.findRequiredView(source, R.id.tv_electric_id, "field 'mElectricId'"), R.id.tv_electric_id, "field 'mElectricId'");
    view = finder.findRequiredView(source, R.id.tv_electric_name, "field 'mElectricName' and method 'onClick'");
    target.mElectricName = finder.castView(view, R.id.tv_electric_name, "field 'mElectricName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_electric, "field 'reNameElectric' and method 'onClick'");
    target.reNameElectric = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The add-device row and the back icon get only listeners and no field, so unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.ll_add_device, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mBtNext = null;
    target.mElectricId = null;
    target.mElectricName = null;
    target.reNameElectric = null;
  }
}
