/*
 * Wires ExperienceActivity's layout views into its fields and sends clicks to its single onClick
 * method, which switches on the view id. bind looks up each required view by id, casts it to the
 * field's type and assigns it. Four of the views (back image, phone field, countdown button,
 * submit button) also get a debouncing click listener that forwards to target.onClick. unbind
 * nulls every field that bind set, so the activity stops holding view references.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class ExperienceActivity$$ViewBinder<T extends ExperienceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an error quoting this description if the layout lacks the id,
      // so a renamed or removed view shows up at bind time rather than as a null field later.
      view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
      target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
      // ButterKnife's DebouncingOnClickListener drops a click that follows the previous one before
      // clicks are re-enabled on the main thread, so a rapid double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
      target.tvHeadName = finder.castView(view, R.id.tv_head_name, "field 'tvHeadName'");
      view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
      target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
      view = finder.findRequiredView(source, R.id.lll, "field 'lll'");
      target.lll = finder.castView(view, R.id.lll, "field 'lll'");
      view = finder.findRequiredView(source, R.id.et_experience_phone, "field 'etExperiencePhone' and method 'onClick'");
      target.etExperiencePhone = finder.castView(view, R.id.et_experience_phone, "field 'etExperiencePhone'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_experience_code, "field 'btExperienceCode'");
      target.btExperienceCode = finder.castView(view, R.id.bt_experience_code, "field 'btExperienceCode'");
      view = finder.findRequiredView(source, R.id.count_down, "field 'countDown' and method 'onClick'");
      target.countDown = finder.castView(view, R.id.count_down, "field 'countDown'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_experience, "field 'btnExperience' and method 'onClick'");
      target.btnExperience = finder.castView(view, R.id.btn_experience, "field 'btnExperience'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
      target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    }

    /**
     * Clears all nine fields that bind assigned; the click listeners set in bind stay attached to
     * the views themselves.
     */
    @Override public void unbind(T target) {
      target.ivReturnImage = null;
      target.tvHeadName = null;
      target.topBar = null;
      target.lll = null;
      target.etExperiencePhone = null;
      target.btExperienceCode = null;
      target.countDown = null;
      target.btnExperience = null;
      target.tvMessage = null;
    }
  }
