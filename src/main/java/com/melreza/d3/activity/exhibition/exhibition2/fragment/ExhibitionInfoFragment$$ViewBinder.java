/*
 * Connects ExhibitionInfoFragment's title bar, list and refresh layout views to its fields. Clicks
 * on the cancel and right title buttons go to the fragment's single onClick, which tells them
 * apart by view id. unbind clears every field that bind set.
 */
package com.melreza.d3.activity.exhibition.exhibition2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ExhibitionInfoFragment$$ViewBinder<T extends ExhibitionInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view: findRequiredView throws if tv_cancle is absent, and the message names
        // both the field and the click method that depend on it.
        view = finder.findRequiredView(source, R.id.tv_cancle, "field \'tvCancle\' and method \'onClick\'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field \'tvCancle\'");
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        view = finder.findRequiredView(source, R.id.tv_right, "field \'tvRight\' and method \'onClick\'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field \'tvRight\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field \'rlTitle\'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field \'rlTitle\'");
        view = finder.findRequiredView(source, R.id.title_view, "field \'titleView\'");
        // titleView is a plain View field, so it is assigned without a cast.
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.recycleview, "field \'recycleview\'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field \'recycleview\'");
        view = finder.findRequiredView(source, R.id.srl_layout, "field \'srlLayout\'");
        target.srlLayout = finder.castView(view, R.id.srl_layout, "field \'srlLayout\'");
    }

    @Override
    public void unbind(T target) {
        target.tvCancle = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.titleView = null;
        target.recycleview = null;
        target.srlLayout = null;
    }
}
