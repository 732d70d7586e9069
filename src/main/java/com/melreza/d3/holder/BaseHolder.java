package com.melreza.d3.holder;

import android.view.View;

/**
 * One row of a DefaultAdapter list: builds its view once in initView and shows each item in
 * refreshView.
 */
public abstract class BaseHolder<T> {

    private View contentView;
    private int position;

    /**
     * Builds the row view and looks up its children.
     */
    public abstract View initView();

    /**
     * Shows data in the row; getPosition() already gives the row's position.
     */
    public abstract void refreshView(T data);

    /**
     * The row view, built by initView on the first call. Built here rather than in the
     * constructor, so the subclass's fields are initialised when initView runs.
     */
    public View getContentView() {
        if (contentView == null) {
            contentView = initView();
            contentView.setTag(this);
        }
        return contentView;
    }

    public void setData(T data, int position) {
        this.position = position;
        refreshView(data);
    }

    /**
     * The list position of the item the row shows now.
     */
    public int getPosition() {
        return position;
    }
}
