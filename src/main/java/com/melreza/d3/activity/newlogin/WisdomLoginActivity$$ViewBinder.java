/*
 * Connects WisdomLoginActivity's views to the activity. bind looks up each view by id inside
 * source, stores three of them in the activity's fields and sends clicks on six views to the
 * activity's single onclick method. unbind clears only those three field references, so the click
 * listeners stay attached to the views.
 */
package com.melreza.d3.activity.newlogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomLoginActivity$$ViewBinder<T extends WisdomLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the view found once is
        // both cast into the field and given its listener.
        View view;
        // The account box gets a field but no listener. findRequiredView fails with the quoted
        // description if the layout lacks this id, and castView fails if the view is not an
        // EditText.
        target.mEdAccount = finder.castView(
                finder.findRequiredView(source, R.id.et_login_account, "field 'mEdAccount'"),
                R.id.et_login_account, "field 'mEdAccount'");
        view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onclick'");
        target.mBtLogin = finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
        // ButterKnife's DebouncingOnClickListener forwards the clicked view itself, so onclick
        // tells the six views apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.iv_select_private, "field 'imPrivateSelect' and method 'onclick'");
        target.imPrivateSelect = finder.castView(view, R.id.iv_select_private, "field 'imPrivateSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);

            }

        });
        // The remaining four views are looked up only to attach a listener, and none of them is
        // kept on the activity.
        view = finder.findRequiredView(source, R.id.im_login_back, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.tv_come_back_host, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.tv_private, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.ll_select_private, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);

            }

        });
    }

    @Override
    public void unbind(T target) {
        // Only the references are dropped here; after this, the activity must not touch these
        // fields until bind runs again.
        target.mEdAccount = null;
        target.mBtLogin = null;
        target.imPrivateSelect = null;

    }
}
