package com.melreza.d3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class TuokouActivity$$ViewBinder<T extends TuokouActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvChat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_liaotian, "field 'tvChat'"), R.id.tv_liaotian, "field 'tvChat'");
        View btnCheck = (View) finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
        target.btnCheck = (Button) finder.castView(btnCheck, R.id.btn_check, "field 'btnCheck'");
        btnCheck.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnReset = (View) finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = (Button) finder.castView(btnReset, R.id.btn_reset, "field 'btnReset'");
        btnReset.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnPowerOutages = (View) finder.findRequiredView(source, R.id.btn_power_outages, "field 'btnPowerOutages' and method 'onClick'");
        target.btnPowerOutages = (Button) finder.castView(btnPowerOutages, R.id.btn_power_outages, "field 'btnPowerOutages'");
        btnPowerOutages.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
        target.srlLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'srlLayout'"), R.id.refresh_view, "field 'srlLayout'");
        View tvCancle = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = (TextView) finder.castView(tvCancle, R.id.tv_cancle, "field 'tvCancle'");
        tvCancle.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvEnter = (View) finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
        target.tvEnter = (TextView) finder.castView(tvEnter, R.id.tv_enter, "field 'tvEnter'");
        tvEnter.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View iv_return_image = (View) finder.findRequiredView(source, R.id.iv_return_image, "field 'iv_return_image' and method 'onClick'");
        target.iv_return_image = (ImageView) finder.castView(iv_return_image, R.id.iv_return_image, "field 'iv_return_image'");
        iv_return_image.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View iv_selecor_alarm = (View) finder.findRequiredView(source, R.id.iv_selecor_alarm, "field 'iv_selecor_alarm' and method 'onClick'");
        target.iv_selecor_alarm = (ImageButton) finder.castView(iv_selecor_alarm, R.id.iv_selecor_alarm, "field 'iv_selecor_alarm'");
        iv_selecor_alarm.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'"), R.id.rl_layout, "field 'rl_layout'");
        View btn_silence = (View) finder.findRequiredView(source, R.id.btn_silence, "field 'btn_silence' and method 'onClick'");
        target.btn_silence = (Button) finder.castView(btn_silence, R.id.btn_silence, "field 'btn_silence'");
        btn_silence.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvChat = null;
        target.btnCheck = null;
        target.btnReset = null;
        target.btnPowerOutages = null;
        target.mListView = null;
        target.srlLayout = null;
        target.tvCancle = null;
        target.tvEnter = null;
        target.iv_return_image = null;
        target.iv_selecor_alarm = null;
        target.rl_layout = null;
        target.btn_silence = null;
    }
}
