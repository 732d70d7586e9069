/*
 * Binds MessageInfoFragment's views for ButterKnife. bind looks up each view by id in the source
 * and casts it into the matching target field, and for three of those views it also sends clicks
 * to the target's single onClick. unbind sets the same five fields to null, so the fragment holds
 * no view references after its view is destroyed.
 */
package com.melreza.d3.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.widget.NoScrollViewPager;

public class MessageInfoFragment$$ViewBinder<T extends com.melreza.d3.fragment.MessageInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so the inflated layout must
    // contain every id bound here; the description string only labels that failure.
    view = finder.findRequiredView(source, R.id.rb_equipment_info, "field 'rbEquipmentInfo' and method 'onClick'");
    target.rbEquipmentInfo = finder.castView(view, R.id.rb_equipment_info, "field 'rbEquipmentInfo'");
    // The debouncing listener drops taps that follow too closely on one another. All three
    // listeners call the same onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_chat_info, "field 'rbChatInfo' and method 'onClick'");
    target.rbChatInfo = finder.castView(view, R.id.rb_chat_info, "field 'rbChatInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the red-dot image get no listener; they are only stored on the target.
    view = finder.findRequiredView(source, R.id.vp_info, "field 'vpInfo'");
    target.vpInfo = finder.castView(view, R.id.vp_info, "field 'vpInfo'");
    view = finder.findRequiredView(source, R.id.iv_changer, "field 'iv_changer' and method 'onClick'");
    target.iv_changer = finder.castView(view, R.id.iv_changer, "field 'iv_changer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red, "field 'iv_red'");
    target.iv_red = finder.castView(view, R.id.iv_red, "field 'iv_red'");
  }

  @Override
  public void unbind(T target) {
    target.rbEquipmentInfo = null;
    target.rbChatInfo = null;
    target.vpInfo = null;
    target.iv_changer = null;
    target.iv_red = null;
  }
}
