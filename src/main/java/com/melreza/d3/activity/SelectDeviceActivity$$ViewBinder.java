/*
 * Binds SelectDeviceActivity's view fields by resource id and routes three clicks to its onClick.
 * Each view is found with findRequiredView, which fails with the quoted description if the id is
 * missing; mBar and mBottomLayout are stored as plain View without a cast. The add-device button,
 * search layout and return image each get a DebouncingOnClickListener that forwards the clicked
 * view to target.onClick, where the view id selects the action. The return image gets only a
 * listener and no field. unbind nulls the nine fields but leaves the listeners on the views.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SelectDeviceActivity$$ViewBinder<T extends SelectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.im_title_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.select_device_name, "field 'mSelectDeviceName'");
    target.mSelectDeviceName = finder.castView(view, R.id.select_device_name, "field 'mSelectDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_add_device, "field 'mAddDevice' and method 'onClick'");
    target.mAddDevice = finder.castView(view, R.id.tv_add_device, "field 'mAddDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_layout, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = finder.castView(view, R.id.rl_search_layout, "field 'mSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_search, "field 'mEdSearch'");
    target.mEdSearch = finder.castView(view, R.id.ed_search, "field 'mEdSearch'");
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'mBottomLayout'");
    target.mBottomLayout = view;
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
    target.mRight = null;
    target.mTitle = null;
    target.mBar = null;
    target.mListView = null;
    target.mSelectDeviceName = null;
    target.mAddDevice = null;
    target.mSearchLayout = null;
    target.mEdSearch = null;
    target.mBottomLayout = null;
  }
}
