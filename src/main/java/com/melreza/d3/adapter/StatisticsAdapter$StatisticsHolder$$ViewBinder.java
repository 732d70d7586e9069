package com.melreza.d3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class StatisticsAdapter$StatisticsHolder$$ViewBinder<T extends StatisticsAdapter.StatisticsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The string names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tv_right1, "field 'tvRight1'");
        target.tvRight1 = (TextView) finder.castView(view, R.id.tv_right1, "field 'tvRight1'");
        view = finder.findRequiredView(source, R.id.tv_left1, "field 'tvLeft1'");
        target.tvLeft1 = (TextView) finder.castView(view, R.id.tv_left1, "field 'tvLeft1'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.tvRight1 = null;
        target.tvLeft1 = null;
    }
}
