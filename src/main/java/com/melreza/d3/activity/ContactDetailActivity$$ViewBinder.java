/*
 * Wires ContactDetailActivity's nine view fields to its layout: bind finds each required id in
 * source, casts it to the field's declared type and assigns it. It also attaches debounced click
 * listeners to the back and call views, and these forward to the target's onClick. unbind nulls
 * the same nine fields so the activity stops holding its views, while the listeners stay on the
 * views.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.RoundImageView;

public class ContactDetailActivity$$ViewBinder<T extends com.melreza.d3.activity.ContactDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both a field and a click target; its description names both uses, so a
    // missing id reports both.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onClick'");
    target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riv_head_pic, "field 'rivHeadPic'");
    // castView checks the found view against the field type and throws, quoting the description,
    // if the layout declares an incompatible widget.
    target.rivHeadPic = finder.castView(view, R.id.riv_head_pic, "field 'rivHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_note_name, "field 'tvNoteName'");
    target.tvNoteName = finder.castView(view, R.id.tv_note_name, "field 'tvNoteName'");
    view = finder.findRequiredView(source, R.id.tv_note_phone, "field 'tvNotePhone'");
    target.tvNotePhone = finder.castView(view, R.id.tv_note_phone, "field 'tvNotePhone'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onClick'");
    target.tvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'");
    // DebouncingOnClickListener drops repeat taps that land before the first click's reset is
    // posted, so a quick double tap on call reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
    // Last field bound; unbind below clears exactly these nine fields and nothing else.
    target.tv_group_name = finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");
  }

  @Override
  public void unbind(T target) {
    target.ivFinish = null;
    target.rivHeadPic = null;
    target.tvName = null;
    target.tvNoteName = null;
    target.tvNotePhone = null;
    target.tvRegion = null;
    target.tvCallPhone = null;
    target.tv_phone = null;
    target.tv_group_name = null;
  }
}
