/*
 * Binds six fields of ListSubmissionRecordHolder to their views under source and sets all six back
 * to null in unbind. Five are cast to the field's declared type with castView; iv_editor is stored
 * as the plain View that findRequiredView returns.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class ListSubmissionRecordAdapter$ListSubmissionRecordHolder$$ViewBinder<T extends ListSubmissionRecordAdapter.ListSubmissionRecordHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field name is passed so the library's message can name the field when the id is
    // missing or the cast fails.
    target.tvName = finder.castView(
        finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name,
        "field 'tvName'");
    target.tvTime = finder.castView(
        finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time,
        "field 'tvTime'");
    target.tvApprove = finder.castView(
        finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove'"),
        R.id.tv_approve, "field 'tvApprove'");
    target.ivRinght = finder.castView(
        finder.findRequiredView(source, R.id.iv_ringht, "field 'ivRinght'"), R.id.iv_ringht,
        "field 'ivRinght'");
    target.tvPoint = finder.castView(
        finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'"), R.id.tv_point,
        "field 'tvPoint'");
    // No cast is needed because iv_editor is declared as View.
    target.iv_editor = finder.findRequiredView(source, R.id.iv_editor, "field 'iv_editor'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvApprove = null;
    target.ivRinght = null;
    target.tvPoint = null;
    target.iv_editor = null;
  }

}
