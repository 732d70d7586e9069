/*
 * Connects an ExposureActivity to the views of its layout. bind looks up each required id in
 * source through the Finder, casts the view to the field's type and stores it on the target. For
 * each clickable id it also installs a listener that forwards the click to the target's single
 * onClick(View). unbind sets the same fields back to null, so the activity stops holding views
 * after it runs. bind must run before any of these fields is read, and findRequiredView throws
 * when an id is absent from the layout.
 */
package com.melreza.d3.activity.journaling;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * T is bounded to ExposureActivity so bind and unbind can assign its package-private fields
 * directly, which only compiles while this class sits in the activity's package.
 */
public class ExposureActivity$$ViewBinder<T extends com.melreza.d3.activity.journaling.ExposureActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so the exception for a missing
    // iv_return_image reports both uses of that id.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which then tells the buttons apart by
        // the id of the view passed in as p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime' and method 'onClick'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlLayout gets a field only and no listener, which is why its description mentions no method.
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rg_group is stored without a listener; clicks are handled on rb_parameter and rb_pinglv,
    // which are bound next.
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rg_group'");
    target.rg_group = finder.castView(view, R.id.rg_group, "field 'rg_group'");
    view = finder.findRequiredView(source, R.id.rb_parameter, "field 'rb_parameter' and method 'onClick'");
    target.rb_parameter = finder.castView(view, R.id.rb_parameter, "field 'rb_parameter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pinglv, "field 'rb_pinglv' and method 'onClick'");
    target.rb_pinglv = finder.castView(view, R.id.rb_pinglv, "field 'rb_pinglv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four indicators are declared as plain View, so no cast is needed; viewLine and
    // ll_item_line are stored the same way.
    view = finder.findRequiredView(source, R.id.view_indicator1, "field 'viewIndicator1'");
    target.viewIndicator1 = view;
    view = finder.findRequiredView(source, R.id.view_indicator2, "field 'viewIndicator2'");
    target.viewIndicator2 = view;
    view = finder.findRequiredView(source, R.id.view_indicator3, "field 'viewIndicator3'");
    target.viewIndicator3 = view;
    view = finder.findRequiredView(source, R.id.view_indicator4, "field 'viewIndicator4'");
    target.viewIndicator4 = view;
    view = finder.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.ll_group, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onClick'");
    target.tvSheng = finder.castView(view, R.id.tv_sheng, "field 'tvSheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_sheng, "field 'viewSheng'");
    target.viewSheng = finder.castView(view, R.id.view_sheng, "field 'viewSheng'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onClick'");
    target.tvShi = finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_shi, "field 'viewShi'");
    target.viewShi = finder.castView(view, R.id.view_shi, "field 'viewShi'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onClick'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_qu, "field 'viewQu'");
    target.viewQu = finder.castView(view, R.id.view_qu, "field 'viewQu'");
    view = finder.findRequiredView(source, R.id.tv_town, "field 'tvTown' and method 'onClick'");
    target.tvTown = finder.castView(view, R.id.tv_town, "field 'tvTown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_btn, "field 'llLayoutBtn'");
    target.llLayoutBtn = finder.castView(view, R.id.ll_layout_btn, "field 'llLayoutBtn'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'myProgress'");
    target.myProgress = finder.castView(view, R.id.my_progress, "field 'myProgress'");
    // The id is web_view and the field is webview; the description always uses the field name.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webview'");
    target.webview = finder.castView(view, R.id.web_view, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.ll_item_line, "field 'll_item_line'");
    target.ll_item_line = view;
    // btn_switch_type is looked up only to attach a click listener, since no field holds it, and
    // unbind therefore has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_switch_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    // unbind only nulls the fields; the listeners set in bind stay attached to the views.
    target.ivReturnImage = null;
    target.tvTime = null;
    target.rlLayout = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.rg_group = null;
    target.rb_parameter = null;
    target.rb_pinglv = null;
    target.viewIndicator1 = null;
    target.viewIndicator2 = null;
    target.viewIndicator3 = null;
    target.viewIndicator4 = null;
    target.llGroup = null;
    target.viewLine = null;
    target.tvSheng = null;
    target.viewSheng = null;
    target.tvShi = null;
    target.viewShi = null;
    target.tvQu = null;
    target.viewQu = null;
    target.tvTown = null;
    target.llLayoutBtn = null;
    target.myProgress = null;
    target.webview = null;
    target.tvText = null;
    target.ll_item_line = null;
  }
}
