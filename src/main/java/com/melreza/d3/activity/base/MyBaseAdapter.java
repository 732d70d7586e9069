/*
 * ListView adapter base that keeps the context and item list for subclasses, which supply only
 * getView; count and item lookup tolerate a null list by reporting zero items.
 */
package com.melreza.d3.activity.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context ctx;
    protected List<T> t;

    public MyBaseAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        this.t = list;
    }

    @Override
    public int getCount() {
        return t == null ? 0 : t.size();
    }

    @Override
    public Object getItem(int position) {
        return t == null ? null : t.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public abstract View getView(final int position, View convertView, ViewGroup parent);
}
