/*
 * Connects the web-call activity's fields to their layout views. bind looks up each required view
 * by id and casts it into the matching field of the target. unbind clears the same four fields so
 * the activity stops holding the views. bind must run before any code reads progressbar,
 * ivReturnImage, title or geckoView.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

import org.mozilla.geckoview.GeckoView;

public class FireWebRtcActivity$$ViewBinder<T extends FireWebRtcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the message, instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.geckoView, "field 'geckoView'");
    target.geckoView = finder.castView(view, R.id.geckoView, "field 'geckoView'");
  }

  @Override
  public void unbind(T target) {
    target.progressbar = null;
    target.ivReturnImage = null;
    target.title = null;
    target.geckoView = null;
  }
}
