/*
 * Binds the four views of a unit-list row holder. bind finds each id in the source view and casts
 * it into the field of the same role, including the friendView container. unbind sets all four
 * fields back to null.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

public class MaintenanceUnitListAdapter$MaintenanceUnitList$$ViewBinder<T extends MaintenanceUnitListAdapter.MaintenanceUnitList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_pic, "field 'friendPic'");
    target.friendPic = finder.castView(view, R.id.friend_pic, "field 'friendPic'");
    view = finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    target.tvEnterpriseName = finder.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    // The quoted label follows the holder's own field spelling, tv_alarms_count, so a missing view
    // is reported under that name.
    view = finder.findRequiredView(source, R.id.tv_alarms_count, "field 'tv_alarms_count'");
    target.tv_alarms_count = finder.castView(view, R.id.tv_alarms_count, "field 'tv_alarms_count'");
    view = finder.findRequiredView(source, R.id.friend_view, "field 'friendView'");
    target.friendView = finder.castView(view, R.id.friend_view, "field 'friendView'");
  }

  @Override public void unbind(T target) {
    target.friendPic = null;
    target.tvEnterpriseName = null;
    target.tv_alarms_count = null;
    target.friendView = null;
  }
}
