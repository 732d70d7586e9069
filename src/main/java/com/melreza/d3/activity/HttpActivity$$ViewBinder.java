/*
 * Binds the web screen's progress bar, back image, WebView and title to the activity's fields, and
 * routes back-image clicks to onClick. Each lookup uses findRequiredView, so bind throws if any of
 * these ids is missing from the layout.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class HttpActivity$$ViewBinder<T extends com.melreza.d3.activity.HttpActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The progress bar, WebView and title are fields only, so clicking them does not call
        // onClick.
        target.progressbar = finder.castView(finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'"), R.id.my_progress, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dealWeb = finder.castView(finder.findRequiredView(source, R.id.deal_web, "field 'dealWeb'"), R.id.deal_web, "field 'dealWeb'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'title'"), R.id.tv_title_name, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // After unbind all four fields are null. HttpActivity's callbacks check progressbar and
        // dealWeb for null because of this.
        target.progressbar = null;
        target.ivReturnImage = null;
        target.dealWeb = null;
        target.title = null;
    }
}
