/*
 * Binds StatementActivity's views for ButterKnife. Each id is looked up as a required view and
 * cast into the target's matching field. The return image and the day, month and week radio
 * buttons also get a debouncing click listener that forwards to target.onClick. unbind nulls all
 * seven fields but leaves the listeners set on the views.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.NoScrollViewPager;

public class StatementActivity$$ViewBinder<T extends StatementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the exception that findRequiredView throws when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_day_report, "field 'rbDayReport' and method 'onClick'");
    target.rbDayReport = finder.castView(view, R.id.rb_day_report, "field 'rbDayReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_month_report, "field 'rbMonthReport' and method 'onClick'");
    target.rbMonthReport = finder.castView(view, R.id.rb_month_report, "field 'rbMonthReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_report, "field 'rgReport'");
    target.rgReport = finder.castView(view, R.id.rg_report, "field 'rgReport'");
    view = finder.findRequiredView(source, R.id.vp_report, "field 'mViewPager'");
    // The cast targets NoScrollViewPager, so the layout's vp_report view must be that type or a
    // subclass.
    target.mViewPager = finder.castView(view, R.id.vp_report, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rb_week_report, "field 'rbWeekReport' and method 'onClick'");
    target.rbWeekReport = finder.castView(view, R.id.rb_week_report, "field 'rbWeekReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the views and their listeners stay as they were.
    target.progressbar = null;
    target.ivReturnImage = null;
    target.rbDayReport = null;
    target.rbMonthReport = null;
    target.rgReport = null;
    target.mViewPager = null;
    target.rbWeekReport = null;
  }
}
