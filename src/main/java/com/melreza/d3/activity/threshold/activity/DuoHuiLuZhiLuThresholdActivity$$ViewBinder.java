/*
 * Connects DuoHuiLuZhiLuThresholdActivity to its layout. bind() looks up each required view by id
 * and stores it in the matching activity field. It also sends clicks on the ratio text, the return
 * image and the commit button to the activity's OnClick. unbind() clears the stored view fields
 * again.
 */
package com.melreza.d3.activity.threshold.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class DuoHuiLuZhiLuThresholdActivity$$ViewBinder<T extends com.melreza.d3.activity.threshold.activity.DuoHuiLuZhiLuThresholdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'titleRight'");
    target.titleRight = view;
    view = finder.findRequiredView(source, R.id.tv_dianliubianbi_read, "field 'tvDianLiuBianBiRead' and method 'OnClick'");
    target.tvDianLiuBianBiRead = finder.castView(view, R.id.tv_dianliubianbi_read, "field 'tvDianLiuBianBiRead'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls OnClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voltageA_read, "field 'etDianLiuGuoZai'");
    target.etDianLiuGuoZai = finder.castView(view, R.id.voltageA_read, "field 'etDianLiuGuoZai'");
    view = finder.findRequiredView(source, R.id.tv_luodian_read, "field 'etLuoDian'");
    target.etLuoDian = finder.castView(view, R.id.tv_luodian_read, "field 'etLuoDian'");
    view = finder.findRequiredView(source, R.id.temperature_read, "field 'etTemperature'");
    target.etTemperature = finder.castView(view, R.id.temperature_read, "field 'etTemperature'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. Only the view fields are
   * cleared here; the click listeners set in bind() stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRight = null;
    target.tvDianLiuBianBiRead = null;
    target.etDianLiuGuoZai = null;
    target.etLuoDian = null;
    target.etTemperature = null;
  }
}
