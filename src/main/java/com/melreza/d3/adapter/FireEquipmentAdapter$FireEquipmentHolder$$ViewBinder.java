/*
 * ButterKnife binder for the equipment row holder. It runs when initView calls ButterKnife.bind.
 * bind looks up the four required views by id in the source and casts each into its holder field.
 * unbind clears those fields.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class FireEquipmentAdapter$FireEquipmentHolder$$ViewBinder<T extends FireEquipmentAdapter.FireEquipmentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The field description
    // names the culprit in the error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'iv_editor'");
    target.iv_editor = finder.castView(view, R.id.iv_editor, "field 'iv_editor'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.tvTitle = null;
    target.content = null;
    target.iv_editor = null;
    target.ivDelete = null;
  }
}
