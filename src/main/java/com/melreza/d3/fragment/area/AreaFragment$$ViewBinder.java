/*
 * Binds the list view and the swipe-refresh layout of an AreaFragment from a source view by
 * resource id, and sends clicks on the search entry to the fragment's onClick. Unbind clears the
 * two view fields so the fragment no longer holds views from a discarded layout.
 */
package com.melreza.d3.fragment.area;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class AreaFragment$$ViewBinder<T extends AreaFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //初始化控件(变量,ID)
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.mmListView, "field 'mListView'"
        ), R.id.mmListView, "field 'mListView'");
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field " +
                "'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        // Unbind only nulls the two fields and leaves this listener on the view.
        View view = finder.findRequiredView(source, R.id.ll_search_equipment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.refreshView = null;


    }
}
