/*
 * Connects an ExhibitionMaintenanceDetailActivity to its layout. bind looks up each view id in
 * source through the finder, casts the view to the type of the matching field and stores it on the
 * target. unbind clears the same fields. Only the back arrow gets a click listener, which forwards
 * to the target's onClick. Every lookup is required, so bind must run only once the layout holding
 * all these ids is in place.
 */
package com.melreza.d3.activity.exhibition.maintenance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ExhibitionMaintenanceDetailActivity$$ViewBinder<T extends ExhibitionMaintenanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field when the id is absent from
   * source, and castView fails when the view is not the field's type. A layout change must
   * therefore keep every one of these ids and types. The quoted text only feeds those error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // fakeStatusBar is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.iv_is_onsite, "field 'ivIsOnsite'");
    target.ivIsOnsite = finder.castView(view, R.id.iv_is_onsite, "field 'ivIsOnsite'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_maintain_type, "field 'tvMaintainType'");
    target.tvMaintainType = finder.castView(view, R.id.tv_maintain_type, "field 'tvMaintainType'");
    view = finder.findRequiredView(source, R.id.tv_handler, "field 'tvHandler'");
    target.tvHandler = finder.castView(view, R.id.tv_handler, "field 'tvHandler'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_maintenance_name, "field 'tvMaintenanceName'");
    target.tvMaintenanceName = finder.castView(view, R.id.tv_maintenance_name, "field 'tvMaintenanceName'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    // The stub is stored as found, but once the activity inflates it, the stub leaves the
    // hierarchy and this field no longer refers to a view on screen.
    view = finder.findRequiredView(source, R.id.linkOrImgViewStub, "field 'linkOrImgViewStub'");
    target.linkOrImgViewStub = finder.castView(view, R.id.linkOrImgViewStub, "field 'linkOrImgViewStub'");
    view = finder.findRequiredView(source, R.id.tv_exhibition_address, "field 'tvExhibitionAddress'");
    target.tvExhibitionAddress = finder.castView(view, R.id.tv_exhibition_address, "field 'tvExhibitionAddress'");
    view = finder.findRequiredView(source, R.id.tv_exhibition_name, "field 'tvExhibitionName'");
    target.tvExhibitionName = finder.castView(view, R.id.tv_exhibition_name, "field 'tvExhibitionName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'");
    target.tvTimeEnd = finder.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.ll_maintenace_view, "field 'llMaintenaceView'");
    target.llMaintenaceView = finder.castView(view, R.id.ll_maintenace_view, "field 'llMaintenaceView'");
  }

  /**
   * Sets every field filled by bind back to null, in the same order, so the target stops holding
   * views after teardown; the back arrow's listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.fakeStatusBar = null;
    target.ivReturnImage = null;
    target.tvTitle = null;
    target.topBar = null;
    target.headIv = null;
    target.ivIsOnsite = null;
    target.nameTv = null;
    target.tvMaintainType = null;
    target.tvHandler = null;
    target.timeTv = null;
    target.tvMaintenanceName = null;
    target.contentTv = null;
    target.linkOrImgViewStub = null;
    target.tvExhibitionAddress = null;
    target.tvExhibitionName = null;
    target.tvTime = null;
    target.tvTimeEnd = null;
    target.rlTime = null;
    target.llMaintenaceView = null;
  }
}
