/*
 * Binds the receiver-picker screen's list, title and select-all checkbox into the activity and
 * routes clicks on the contact row, the confirm text and the return icon to its onClick; unbind
 * nulls the three fields.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class NoticeChoosePeopleActivity$$ViewBinder<T extends NoticeChoosePeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from source, so the layout must contain every
    // id listed here.
    view = finder.findRequiredView(source, R.id.lv_choose_linkman, "field 'lvNotice'");
    target.lvNotice = finder.castView(view, R.id.lv_choose_linkman, "field 'lvNotice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.checked_notice_all, "field 'checkedNoticeAll'");
    target.checkedNoticeAll = finder.castView(view, R.id.checked_notice_all, "field 'checkedNoticeAll'");
    // These three views get listeners but no fields; the activity tells them apart by id inside
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_contact_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The listeners stay attached to their views; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.lvNotice = null;
    target.tv_title = null;
    target.checkedNoticeAll = null;
  }
}
