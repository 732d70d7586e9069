/*
 * Binds the detail screen's nine views from the inflated layout into the activity's fields, and
 * clears them again on unbind. bind looks up each id with findRequiredView and then casts it to
 * the field's type. If an id is missing or a widget has the wrong type, binding stops with an
 * error naming that field. ButterKnife.bind(this) and ButterKnife.unbind in the activity reach
 * this class.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

public class MaintenanceDetailActivity$$ViewBinder<T extends MaintenanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each view is found, cast and stored before
    // the next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_maintain_type, "field 'tvMaintainType'");
    target.tvMaintainType = finder.castView(view, R.id.tv_maintain_type, "field 'tvMaintainType'");
    view = finder.findRequiredView(source, R.id.tv_handler, "field 'tvHandler'");
    target.tvHandler = finder.castView(view, R.id.tv_handler, "field 'tvHandler'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_is_onsite, "field 'iv_is_onsite'");
    target.iv_is_onsite = finder.castView(view, R.id.iv_is_onsite, "field 'iv_is_onsite'");
  }

  @Override
  public void unbind(T target) {
    // Afterwards the activity's view fields hold null until bind runs again.
    target.ivReturnImage = null;
    target.headIv = null;
    target.nameTv = null;
    target.tvMaintainType = null;
    target.tvHandler = null;
    target.contentTv = null;
    target.timeTv = null;
    target.tv_title = null;
    target.iv_is_onsite = null;
  }
}
