/*
 * Wires FireEquipmentActivity when ButterKnife.bind runs in its onCreate. bind stores the refresh
 * layout and list view in the activity's fields and sends clicks on the publish and return views
 * to onClick. Those two clickable views are found only to attach listeners and are not kept, so
 * unbind clears just the two stored fields.
 */
package com.melreza.d3.activity.micro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FireEquipmentActivity$$ViewBinder<T extends FireEquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.lv_reads, "field 'lv_reads'");
    target.lv_reads = finder.castView(view, R.id.lv_reads, "field 'lv_reads'");
    view = finder.findRequiredView(source, R.id.tv_publish_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refresh_view = null;
    target.lv_reads = null;
  }
}
