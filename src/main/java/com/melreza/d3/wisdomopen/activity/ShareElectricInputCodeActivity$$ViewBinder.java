/*
 * Attaches ShareElectricInputCodeActivity's annotated view fields to the layout and sends clicks
 * to its onClick method. bind finds each view by id through the finder, casts it and assigns it.
 * The code link, the share button and the back arrow each get a debouncing listener that forwards
 * to target.onClick, where the view id picks the action. unbind nulls the six fields afterwards.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ShareElectricInputCodeActivity$$ViewBinder<T extends ShareElectricInputCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_share_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_share_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    // The code link is a TextView field that also takes clicks, so the looked-up view is both cast
    // and given a listener.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCode' and method 'onClick'");
    target.getCode = finder.castView(view, R.id.tv_get_code, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share button is handled the same way: it is stored as a field and also forwards clicks.
    view = finder.findRequiredView(source, R.id.bt_share, "field 'mShare' and method 'onClick'");
    target.mShare = finder.castView(view, R.id.bt_share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.ed_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // The back arrow has no field; only its listener is attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Field references are cleared here, but the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitle = null;
    target.getCode = null;
    target.mShare = null;
    target.mEtPhoneNumber = null;
    target.mEtCode = null;
  }
}
