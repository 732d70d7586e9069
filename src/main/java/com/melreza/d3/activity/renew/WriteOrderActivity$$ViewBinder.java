/*
 * Connects WriteOrderActivity's layout to its fields and click handler. bind looks up each
 * required view by id, casts it to the field's declared type and stores it on the target. It also
 * gives eight of the views a debouncing listener that forwards the clicked view to target.onClick,
 * which then tells the views apart by id. unbind undoes only the field half, setting the nineteen
 * fields back to null, so the fields are usable only between bind and unbind.
 */
package com.melreza.d3.activity.renew;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * ButterKnife pairs this binder with the activity through the type parameter, so T can be
 * WriteOrderActivity or a subclass of it, and every field written below must stay reachable from
 * this package.
 */
public class WriteOrderActivity$$ViewBinder<T extends WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the description string when the
        // layout has no view with this id, so every id used here must exist in the activity's
        // layout; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        // imRight and headerLine are declared as plain View in the activity, so they are stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
        target.imRight = view;
        // The description names both the field and onClick because this single view is stored and
        // also receives a listener; the same local is reused for the listener right after the
        // cast.
        view = finder.findRequiredView(source, R.id.bt_one_year, "field 'oneYear' and method 'onClick'");
        target.oneYear = finder.castView(view, R.id.bt_one_year, "field 'oneYear'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // pending, then calls doClick, which passes the view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_two_year, "field 'twoYear' and method 'onClick'");
        target.twoYear = finder.castView(view, R.id.bt_two_year, "field 'twoYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_three_year, "field 'threeYear' and method 'onClick'");
        target.threeYear = finder.castView(view, R.id.bt_three_year, "field 'threeYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_order_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_order_list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
        target.headerLine = view;
        // The three package panels are RelativeLayouts that act as buttons, wired to the same
        // onClick as the year buttons.
        view = finder.findRequiredView(source, R.id.rl_sixty, "field 'rlSixty' and method 'onClick'");
        target.rlSixty = finder.castView(view, R.id.rl_sixty, "field 'rlSixty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_forty, "field 'rlForty' and method 'onClick'");
        target.rlForty = finder.castView(view, R.id.rl_forty, "field 'rlForty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_twenty, "field 'rlTwenty' and method 'onClick'");
        target.rlTwenty = finder.castView(view, R.id.rl_twenty, "field 'rlTwenty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sixty_content, "field 'sixtyContent'");
        target.sixtyContent = finder.castView(view, R.id.tv_sixty_content, "field 'sixtyContent'");
        view = finder.findRequiredView(source, R.id.tv_forty_content, "field 'fortyContent'");
        target.fortyContent = finder.castView(view, R.id.tv_forty_content, "field 'fortyContent'");
        view = finder.findRequiredView(source, R.id.tv_twenty_content, "field 'twentyContent'");
        target.twentyContent = finder.castView(view, R.id.tv_twenty_content, "field 'twentyContent'");
        view = finder.findRequiredView(source, R.id.tv_sixty, "field 'sixty'");
        target.sixty = finder.castView(view, R.id.tv_sixty, "field 'sixty'");
        view = finder.findRequiredView(source, R.id.tv_forty, "field 'forty'");
        target.forty = finder.castView(view, R.id.tv_forty, "field 'forty'");
        view = finder.findRequiredView(source, R.id.tv_twenty, "field 'twenty'");
        target.twenty = finder.castView(view, R.id.tv_twenty, "field 'twenty'");
        view = finder.findRequiredView(source, R.id.tv_four_g_hint, "field 'tvFourGHint'");
        target.tvFourGHint = finder.castView(view, R.id.tv_four_g_hint, "field 'tvFourGHint'");
        // The back image and the commit button are bound only for their listeners and have no
        // field, which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_commit_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields that bind set, in the same order; the click listeners stay
     * attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.imRight = null;
        target.oneYear = null;
        target.twoYear = null;
        target.threeYear = null;
        target.recyclerView = null;
        target.tvTotalPrice = null;
        target.tvPrice = null;
        target.headerLine = null;
        target.rlSixty = null;
        target.rlForty = null;
        target.rlTwenty = null;
        target.sixtyContent = null;
        target.fortyContent = null;
        target.twentyContent = null;
        target.sixty = null;
        target.forty = null;
        target.twenty = null;
        target.tvFourGHint = null;
    }
}
