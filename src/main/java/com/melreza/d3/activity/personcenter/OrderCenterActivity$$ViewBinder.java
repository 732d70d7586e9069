/*
 * Connects OrderCenterActivity to its layout: bind looks up six views by id and stores them in the
 * activity's fields, casting those whose field type is narrower than View. It also routes clicks
 * on the title-bar right text and the return image to the activity's onClick. unbind nulls the
 * same six fields and leaves the click listeners in place.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class OrderCenterActivity$$ViewBinder<T extends com.melreza.d3.activity.personcenter.OrderCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIndicatorView = finder.castView(finder.<View>findRequiredView(source, R.id.fiv_main_indicator, "field 'mIndicatorView'"), R.id.fiv_main_indicator, "field 'mIndicatorView'");
    target.mViewPager = finder.castView(finder.<View>findRequiredView(source, R.id.vp_goods_center_viewpager, "field 'mViewPager'"), R.id.vp_goods_center_viewpager, "field 'mViewPager'");
    target.imRight = finder.<View>findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    // One lookup serves both the tvRight field and its click listener, so the view is kept in a
    // local before it is cast.
    view = finder.<View>findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_title_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.headerLine = finder.<View>findRequiredView(source, R.id.header_line, "field 'headerLine'");
    // The return image is bound only for its click, and no field holds it.
    view = finder.<View>findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIndicatorView = null;
    target.mViewPager = null;
    target.imRight = null;
    target.tvRight = null;
    target.title = null;
    target.headerLine = null;
  }
}
