/*
 * Connects WisdomRegisterActivity's views to the activity. bind looks up the number field and five
 * clickable views by id, keeps three of them in fields and sends each click to the activity's
 * onClick method. unbind nulls those three fields and leaves the click listeners on the views.
 */
package com.melreza.d3.activity.newlogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class WisdomRegisterActivity$$ViewBinder<T extends WisdomRegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds whichever view is being wired, so each lookup is cast into its field and given a
        // listener without a second search.
        View view;
        view = finder.findRequiredView(source, R.id.iv_select_private, "field 'imPrivateSelect' and method 'onClick'");
        target.imPrivateSelect = finder.castView(view, R.id.iv_select_private, "field 'imPrivateSelect'");
        // Each listener passes the clicked view on, and onClick tells the views apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.bt_wisdom_register, "field 'mBtRegister' and method 'onClick'");
        target.mBtRegister = finder.castView(view, R.id.bt_wisdom_register, "field 'mBtRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);

            }

        });
        // The number field gets no listener here; the activity watches its edits with its own
        // TextWatcher instead.
        target.mEdRegister = finder.castView(
                finder.findRequiredView(source, R.id.et_register_account, "field 'mEdRegister'"),
                R.id.et_register_account, "field 'mEdRegister'");
        // The row around the check icon, the clear icon and the terms link are looked up only to
        // attach click forwarding.
        view = finder.findRequiredView(source, R.id.ll_select_private, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.im_clear_wisdom_number, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);

            }

        });
        view = finder.findRequiredView(source, R.id.tv_private, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);

            }

        });
    }

    @Override
    public void unbind(T target) {
        // Clearing these references means any later use of the fields before another bind would
        // hit null.
        target.imPrivateSelect = null;
        target.mBtRegister = null;
        target.mEdRegister = null;

    }
}
