/*
 * Binds the statistics fragment's views and clicks through ButterKnife's generated-binder
 * contract. bind looks up each view by id in the source, casts it to the type of the matching
 * StatisticsFragment field and assigns it. Every clickable view gets a listener that forwards to
 * the same target.onClick, which then branches on the view id. unbind clears the same fourteen
 * fields, so the fragment holds no views between bind and unbind. Each description string names
 * the field and method involved, for ButterKnife's error messages.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are handled one at a time in a fixed sequence, each needing the id and the field
   * name. A missing id makes findRequiredView fail before any later field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description covers both uses of this view, the field and the onClick handler, because
    // both depend on the view existing.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not open two pickers or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler, such as this month label, are only found and assigned.
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onClick'");
    target.tvSheng = finder.castView(view, R.id.tv_sheng, "field 'tvSheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_sheng, "field 'viewSheng'");
    target.viewSheng = finder.castView(view, R.id.view_sheng, "field 'viewSheng'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onClick'");
    target.tvShi = finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_shi, "field 'viewShi'");
    target.viewShi = finder.castView(view, R.id.view_shi, "field 'viewShi'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onClick'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_qu, "field 'viewQu'");
    target.viewQu = finder.castView(view, R.id.view_qu, "field 'viewQu'");
    view = finder.findRequiredView(source, R.id.tv_town, "field 'tvTown' and method 'onClick'");
    target.tvTown = finder.castView(view, R.id.tv_town, "field 'tvTown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_btn, "field 'llLayoutBtn'");
    target.llLayoutBtn = finder.castView(view, R.id.ll_layout_btn, "field 'llLayoutBtn'");
    // The RecyclerView is only assigned here; the fragment sets its layout manager and adapter
    // itself.
    view = finder.findRequiredView(source, R.id.rv_recycleview, "field 'rv_recycleview'");
    target.rv_recycleview = finder.castView(view, R.id.rv_recycleview, "field 'rv_recycleview'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = finder.castView(view, R.id.iv_switch, "field 'iv_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Setting every bound field to null drops the fragment's references to the destroyed view tree;
   * any code touching these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivReturnImage = null;
    target.tvTime = null;
    target.rlRight = null;
    target.rlLayout = null;
    target.tvSheng = null;
    target.viewSheng = null;
    target.tvShi = null;
    target.viewShi = null;
    target.tvQu = null;
    target.viewQu = null;
    target.tvTown = null;
    target.llLayoutBtn = null;
    target.rv_recycleview = null;
    target.iv_switch = null;
  }
}
