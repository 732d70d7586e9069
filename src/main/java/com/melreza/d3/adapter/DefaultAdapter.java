package com.melreza.d3.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melreza.d3.holder.BaseHolder;

import java.util.List;

/**
 * ListView adapter over a list the caller owns: each row is a BaseHolder from getHolder(), reused
 * with its view. Changes to the list show after notifyDataSetChanged().
 */
public abstract class DefaultAdapter<T> extends BaseAdapter {

    private final List<T> datas;

    public DefaultAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * A new holder for a row that has no view to reuse.
     */
    public abstract BaseHolder<T> getHolder();

    /**
     * A null list counts as empty.
     */
    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder<T>) convertView.getTag();
        } else {
            holder = getHolder();
        }
        View view = holder.getContentView();
        holder.setData(getItem(position), position);
        return view;
    }
}
