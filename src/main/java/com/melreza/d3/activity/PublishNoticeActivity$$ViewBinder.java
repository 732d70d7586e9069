/*
 * Binds the notice screen's view fields to their layout views and sends clicks on three of those
 * views to the activity's onClick. bind runs once when ButterKnife.bind(this) is called; unbind
 * drops the field references again.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class PublishNoticeActivity$$ViewBinder<T extends PublishNoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error if the id is absent from the layout; the quoted
   * description is the text used in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_notice_title, "field 'etNotice'");
    target.etNotice = finder.castView(view, R.id.et_notice_title, "field 'etNotice'");
    view = finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
    target.tvPeopleNumber = finder.castView(view, R.id.tv_people_number, "field 'tvPeopleNumber'");
    view = finder.findRequiredView(source, R.id.et_notice_content, "field 'etNoticeContent'");
    target.etNoticeContent = finder.castView(view, R.id.et_notice_content, "field 'etNoticeContent'");
    view = finder.findRequiredView(source, R.id.gv_notice_addpic, "field 'gv_notice_addpic'");
    target.gv_notice_addpic = finder.castView(view, R.id.gv_notice_addpic, "field 'gv_notice_addpic'");
    // choose_people is both stored as a field and given a click listener, so the same view
    // instance serves both.
    view = finder.findRequiredView(source, R.id.choose_people, "field 'choose_people' and method 'onClick'");
    target.choose_people = finder.castView(view, R.id.choose_people, "field 'choose_people'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_choose_people, "field 'view_choose_people'");
    // view_choose_people is kept as a plain View, so no cast is needed.
    target.view_choose_people = view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'");
    target.tv_room = finder.castView(view, R.id.tv_room, "field 'tv_room'");
    // The back image and the submit button get only a click listener; no field holds them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sbmit_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etNotice = null;
    target.tvPeopleNumber = null;
    target.etNoticeContent = null;
    target.gv_notice_addpic = null;
    target.choose_people = null;
    target.view_choose_people = null;
    target.tv_room = null;
  }
}
