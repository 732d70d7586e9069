package com.melreza.d3.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SearchEmpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of names under a view (SearchEmpAdapter rows), as wide as that view. The caller
 * hears taps through getAdapter().setOnItemclickListener and closes the list itself.
 */
public class SearchEmpPopwindow extends BaseSelectorPopwindow {

    private final List<String> names = new ArrayList<>();
    private SearchEmpAdapter adapter;

    public SearchEmpPopwindow(Context context, List<String> names) {
        super(context);
        if (names != null) {
            this.names.addAll(names);
        }
        init();
    }

    @Override
    public void initViews(View view) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pop_name_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchEmpAdapter(names);
        recyclerView.setAdapter(adapter);
    }

    public SearchEmpAdapter getAdapter() {
        return adapter;
    }

    /**
     * Opens the list right under parent, as wide as it.
     */
    @Override
    public void show(View parent) {
        setWidth(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_name_list;
    }
}
