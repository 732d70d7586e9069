/*
 * Wires WaterChatActivity's layout to its fields and click handling. bind finds each view by id,
 * casts it to the field's type and stores it on the target; five of those views also get a
 * DebouncingOnClickListener that forwards to the activity's single onClick, which tells them apart
 * by view id. unbind nulls the same ten fields so the activity no longer holds its views. bind
 * must run before the activity touches any of these fields, since they are null until then.
 */
package com.melreza.d3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WaterChatActivity$$ViewBinder<T extends WaterChatActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so every listed id must exist in activity_water_chat.
        target.tvWaterLine = finder.castView(finder.findRequiredView(source, R.id.tv_liaotian, "field 'tvWaterLine'"), R.id.tv_liaotian, "field 'tvWaterLine'");
        target.waterList = finder.castView(finder.findRequiredView(source,
                R.id.listview, "field 'waterList'"),
                R.id.listview, "field 'waterList'");
        target.refreshView = finder.castView(finder.findRequiredView(source,
                R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        target.rlBottomLayout = finder.castView(finder.findRequiredView(source,
                R.id.rl_bottom_layout, "field 'rlBottomLayout'"), R.id.rl_bottom_layout, "field 'rlBottomLayout'");
        // The found view is kept in a local so the same instance gets both the field assignment
        // and the click listener; the local is reused for each clickable view below.
        View view = finder.findRequiredView(source,
                R.id.get_waterline, "field 'getWaterline' and method 'onClick'");
        target.getWaterline = finder.castView(view, R.id.get_waterline, "field 'getWaterline'");
        // Every clickable view forwards to target.onClick, so a new clickable id also needs a case
        // in the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,
                R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,
                R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
        target.tvEnter = finder.castView(view,
                R.id.tv_enter, "field 'tvEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,
                R.id.iv_return_image, "field 'iv_return_image' and method 'onClick'");
        target.iv_return_image = finder.castView(view, R.id.iv_return_image, "field 'iv_return_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_layout gets no listener; the activity uses it only as the anchor for the alarm-type
        // popup.
        target.rl_layout = finder.castView(finder.findRequiredView(source,
                R.id.rl_layout, "field 'rl_layout'"), R.id.rl_layout, "field 'rl_layout'");
        view = finder.findRequiredView(source,
                R.id.iv_selecor_alarm, "field 'iv_selecor_alarm' and method 'onClick'");
        target.iv_selecor_alarm = finder.castView(view, R.id.iv_selecor_alarm, "field 'iv_selecor_alarm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The ten fields cleared here must match the ten assigned in bind, or a field would keep
        // its view after unbind.
        target.tvWaterLine = null;
        target.waterList = null;
        target.refreshView = null;
        target.rlBottomLayout = null;
        target.getWaterline = null;
        target.tvCancle = null;
        target.tvEnter = null;
        target.iv_return_image = null;
        target.rl_layout = null;
        target.iv_selecor_alarm = null;
    }
}
