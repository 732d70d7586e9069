/*
 * Connects the views of AddTaskSetNameActivity to its fields and sends clicks on the return image,
 * the next button and the clear icon to the activity's onClick. bind looks up each id in source,
 * casts the view to the field's type where needed, and assigns it. Each click listener is a
 * DebouncingOnClickListener that forwards the tapped view. unbind sets the same seven fields back
 * to null.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AddTaskSetNameActivity$$ViewBinder<T extends AddTaskSetNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which fails when the id is missing from source, so
   * the layout must contain all seven ids. The quoted description names the field or method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.im_title_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'mReturnImage' and method 'onClick'");
    target.mReturnImage = finder.castView(view, R.id.iv_return_image, "field 'mReturnImage'");
    // The listener captures the final target, so each tap on the return image calls the activity's
    // onClick with the tapped view, and onClick then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_task_name, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.ed_task_name, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'mBar'");
    // mBar is declared as a plain View, so it is assigned without a cast.
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.bt_next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.bt_next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_clear_task_name, "field 'clear' and method 'onClick'");
    // clear is also a plain View, and it serves as both a field and a click source.
    target.clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRight = null;
    target.mTitle = null;
    target.mReturnImage = null;
    target.mEditText = null;
    target.mBar = null;
    target.mNext = null;
    target.clear = null;
  }
}
