/*
 * Wires the fragment's list and swipe-refresh views into its fields. bind looks up each required
 * view by id in the source and casts it to the field's type, and unbind clears both fields so the
 * fragment stops holding the views.
 */
package com.melreza.d3.fragment.emplist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class SingleDetailList2Fragment$$ViewBinder<T extends com.melreza.d3.fragment.emplist.SingleDetailList2Fragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view,
                "field 'refreshView'");
    }

    @Override
    public void unbind(T target) {
        target.lvList = null;
        target.refreshView = null;
    }
}
