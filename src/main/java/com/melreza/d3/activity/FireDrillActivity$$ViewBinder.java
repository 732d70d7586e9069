/*
 * Binds the FireDrillActivity list, refresh layout, empty-state image and title text view by id.
 * It also routes taps on the back image and the add button to the activity's onClick.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class FireDrillActivity$$ViewBinder<T extends com.melreza.d3.activity.FireDrillActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_circle, "field 'lvCircle'");
		target.lvCircle = finder.castView(view, R.id.lv_circle, "field 'lvCircle'");
		view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.iv_not_record, "field 'iv_not_record'");
		target.iv_not_record = finder.castView(view, R.id.iv_not_record, "field 'iv_not_record'");
		view = finder.findRequiredView(source, R.id.tv_nicheng, "field 'tv_nicheng'");
		target.tv_nicheng = finder.castView(view, R.id.tv_nicheng, "field 'tv_nicheng'");
		// Both ids share one onClick, and the activity tells them apart by view id.
		// DebouncingOnClickListener calls doClick, which forwards the view that was tapped.
		view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_add_new, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
	}

	@Override
	public void unbind(T target) {
		// Only the four fields are nulled. The click listeners set in bind stay attached to their
		// views.
		target.lvCircle = null;
		target.mRefreshLayout = null;
		target.iv_not_record = null;
		target.tv_nicheng = null;
	}
}
