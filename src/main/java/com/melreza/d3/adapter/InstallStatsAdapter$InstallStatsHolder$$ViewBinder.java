/*
 * Fills InstallStatsHolder's tvName and tvCount from the tv_name and tv_count views found under
 * source, casting each to its field's type, and clears both fields again in unbind.
 */
package com.melreza.d3.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;

public class InstallStatsAdapter$InstallStatsHolder$$ViewBinder<T extends InstallStatsAdapter.InstallStatsHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name,
        "field 'tvName'");
    target.tvCount = finder.castView(
        finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count,
        "field 'tvCount'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
  }

}
