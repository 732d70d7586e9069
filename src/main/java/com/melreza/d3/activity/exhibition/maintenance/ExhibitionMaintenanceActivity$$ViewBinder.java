/*
 * Connects an ExhibitionMaintenanceActivity to its layout. bind resolves ten required views by id
 * into the activity's fields and casts all of them except fakeStatusBar to their field types. It
 * also attaches debouncing click listeners to the return image, the time-selector row and the
 * search text. Each listener forwards to the activity's single onClick, which tells them apart by
 * view id. unbind sets all ten fields back to null.
 */
package com.melreza.d3.activity.exhibition.maintenance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class ExhibitionMaintenanceActivity$$ViewBinder<T extends com.melreza.d3.activity.exhibition.maintenance.ExhibitionMaintenanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed here because the field is declared as a plain View.
    target.fakeStatusBar = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    // The looked-up view is kept in a local so the click listener is attached to the same view
    // that is stored in the field.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNicheng = finder.castView(finder.findRequiredView(source, R.id.tv_nicheng, "field 'tvNicheng'"), R.id.tv_nicheng, "field 'tvNicheng'");
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.tvTimeSelector = finder.castView(finder.findRequiredView(source, R.id.tv_time_selector, "field 'tvTimeSelector'"), R.id.tv_time_selector, "field 'tvTimeSelector'");
    view = finder.findRequiredView(source, R.id.rl_time_selector, "field 'rlTimeSelector' and method 'onClick'");
    target.rlTimeSelector = finder.castView(view, R.id.rl_time_selector, "field 'rlTimeSelector'");
    // Same pattern as the return image: the time-selector row is stored and also forwards its taps
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the app's PullableListView, so the layout must place that class at this id or
    // binding fails.
    target.lvCircle = finder.castView(finder.findRequiredView(source, R.id.lv_circle, "field 'lvCircle'"), R.id.lv_circle, "field 'lvCircle'");
    target.ivNotRecord = finder.castView(finder.findRequiredView(source, R.id.iv_not_record, "field 'ivNotRecord'"), R.id.iv_not_record, "field 'ivNotRecord'");
    // The swipe layout is bound last; the activity later enables or disables it from the list's
    // scroll position.
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.fakeStatusBar = null;
    target.ivReturnImage = null;
    target.tvNicheng = null;
    target.topBar = null;
    target.tvTimeSelector = null;
    target.rlTimeSelector = null;
    target.tvSearch = null;
    target.lvCircle = null;
    target.ivNotRecord = null;
    target.mRefreshLayout = null;
  }
}
