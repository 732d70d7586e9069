/*
 * Binds the seven views that FireDrillDetailActivity shows by resource id into its fields of the
 * same names, and nulls them on unbind.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class FireDrillDetailActivity$$ViewBinder<T extends com.melreza.d3.activity.FireDrillDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is not in the layout, naming the field in its
		// message. castView converts the found view to the field's type.
		view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
		target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
		view = finder.findRequiredView(source, R.id.headIv, "field 'headIv'");
		target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
		view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
		target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
		view = finder.findRequiredView(source, R.id.tv_yanlian_type, "field 'tvYanlianType'");
		target.tvYanlianType = finder.castView(view, R.id.tv_yanlian_type, "field 'tvYanlianType'");
		view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
		target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
		view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
		target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
		view = finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'");
		target.tv_room = finder.castView(view, R.id.tv_room, "field 'tv_room'");
	}

	@Override
	public void unbind(T target) {
		// Every field assigned in bind is cleared here, so the activity keeps no view references
		// after unbinding.
		target.ivReturnImage = null;
		target.headIv = null;
		target.nameTv = null;
		target.tvYanlianType = null;
		target.contentTv = null;
		target.timeTv = null;
		target.tv_room = null;
	}
}
