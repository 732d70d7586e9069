package com.melreza.d3.rong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView adapter that holds its own list of items: fill it with addCollection, empty it with
 * clear, and build rows in newView and fill them in bindView. Call notifyDataSetChanged after a
 * change.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    private final ArrayList<T> mList = new ArrayList<>();

    public BaseAdapter() {
    }

    public BaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A new row view for position.
     */
    protected abstract View newView(Context context, int position, ViewGroup parent);

    /**
     * Shows item in a row view that newView built.
     */
    protected abstract void bindView(View view, int position, T item);

    /**
     * The child of view with id, typed as the field it goes to; null when there is none.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(View view, int id) {
        return (V) view.findViewById(id);
    }

    /**
     * The adapter's own list (an ArrayList), not a copy.
     */
    public List<T> getData() {
        return mList;
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addCollection(Collection<T> collection) {
        if (collection != null) {
            mList.addAll(collection);
        }
    }

    public void remove(int position) {
        mList.remove(position);
    }

    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = mContext != null ? mContext : parent.getContext();
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }
}
