/*
 * Connects the fragment's list and refresh-layout fields to the views with those ids in the
 * inflated layout, failing if either view is absent.
 */
package com.melreza.d3.fragment.emplist;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.widget.PullableListView;

public class SingleListbackFragment$$ViewBinder<T extends SingleListbackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lvList = finder.castView(finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"), R.id.lv_list, "field 'lvList'");
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields after unbind is what lets the fragment's handler see, through its
        // null check on refreshView, that the views are gone.
        target.lvList = null;
        target.refreshView = null;
    }
}
