/*
 * Binds the eight views of a CalledVillageAdapter row, from the avatar image to the root layout,
 * onto the holder's fields. Each id is fetched with findRequiredView, which fails with the quoted
 * field description if the layout lacks it. castView then casts the view to the field's declared
 * type. unbind sets every field back to null so the holder no longer refers to the views.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

public class CalledVillageAdapter$CalledVillageHolder$$ViewBinder<T extends CalledVillageAdapter.CalledVillageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are independent; each pair only reuses the local view variable between the find
    // and the cast, so their order can change freely.
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_maintain_type, "field 'tvMaintainType'");
    target.tvMaintainType = finder.castView(view, R.id.tv_maintain_type, "field 'tvMaintainType'");
    view = finder.findRequiredView(source, R.id.tv_resident, "field 'tvResident'");
    target.tvResident = finder.castView(view, R.id.tv_resident, "field 'tvResident'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_cumulative_time, "field 'tvCumulativeTime'");
    target.tvCumulativeTime = finder.castView(view, R.id.tv_cumulative_time, "field 'tvCumulativeTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
  }

  @Override
  public void unbind(T target) {
    // After this, the holder's fields are null and cannot be used until bind runs again.
    target.headIv = null;
    target.nameTv = null;
    target.tvMaintainType = null;
    target.tvResident = null;
    target.tvContent = null;
    target.tvCumulativeTime = null;
    target.tvTime = null;
    target.llRootView = null;
  }
}
