/*
 * Fills the holder's seven view fields from a row layout and clears them again. bind looks up each
 * id in the source with findRequiredView, which reports the named field when the id is missing,
 * then casts the view to the field's type. unbind sets the same fields back to null, so the holder
 * no longer references the row's views.
 */
package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class PersonnelManagenebtmentAdapter$PersonnelManagenebtmentHolder$$ViewBinder<T extends PersonnelManagenebtmentAdapter.PersonnelManagenebtmentHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The line field is declared as a plain View, so the found view is stored without a cast.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'delete'");
        target.delete = finder.castView(view, R.id.tv_delete, "field 'delete'");
        view = finder.findRequiredView(source, R.id.tv_edtor, "field 'tvEdtor'");
        target.tvEdtor = finder.castView(view, R.id.tv_edtor, "field 'tvEdtor'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvUserName = null;
        target.viewLine = null;
        target.tvJob = null;
        target.tvPhoneNumber = null;
        target.delete = null;
        target.tvEdtor = null;
    }
}
