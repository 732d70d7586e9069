/*
 * Binds the seven views of the survey detail screen to an InvestigationsDetailActivity instance.
 * bind finds each view by id in the source, casts it to the field's type and stores it in the
 * target. unbind sets the same seven fields back to null. No click handlers are attached here; the
 * activity wires the back button itself.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

public class InvestigationsDetailActivity$$ViewBinder<T extends InvestigationsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and the quoted description names the field in the error raised when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_maintain_type, "field 'tvMaintainType'");
    target.tvMaintainType = finder.castView(view, R.id.tv_maintain_type, "field 'tvMaintainType'");
    view = finder.findRequiredView(source, R.id.tv_resident, "field 'tvResident'");
    target.tvResident = finder.castView(view, R.id.tv_resident, "field 'tvResident'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the binder from keeping references to the views.
    target.ivReturnImage = null;
    target.headIv = null;
    target.nameTv = null;
    target.tvMaintainType = null;
    target.tvResident = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
