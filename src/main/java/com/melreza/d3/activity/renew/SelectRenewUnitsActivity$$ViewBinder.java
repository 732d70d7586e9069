/*
 * Connects the unit-selection screen's views to its activity. bind stores nine views on the
 * target, casting where the field type is narrower than View. It also attaches debouncing click
 * listeners to four views: the title-right text, the renew button, the back image and the search
 * row. The first two are both stored and clickable, while the last two only get listeners. Every
 * listener calls the target's one onClick, which switches on the view id. unbind nulls the nine
 * fields and leaves the listeners in place.
 */
package com.melreza.d3.activity.renew;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class SelectRenewUnitsActivity$$ViewBinder<T extends SelectRenewUnitsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    target.titleRight = view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // Butterknife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_renew_units_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_renew_units_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.commit_layout, "field 'commitLayout'");
    target.commitLayout = view;
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.tv_device_number, "field 'deviceNumber'");
    target.deviceNumber = finder.castView(view, R.id.tv_device_number, "field 'deviceNumber'");
    // The renew button is both stored, because the activity enables it and changes its background,
    // and made clickable to start the order flow.
    view = finder.findRequiredView(source, R.id.bt_renew, "field 'btRenew' and method 'onClick'");
    target.btRenew = finder.castView(view, R.id.bt_renew, "field 'btRenew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image and the search row need no fields, so only listeners are attached and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_unit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind, so the activity's views can be released after it is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRight = null;
    target.tvTitleRight = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.commitLayout = null;
    target.noData = null;
    target.deviceNumber = null;
    target.btRenew = null;
  }
}
