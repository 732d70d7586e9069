package com.melreza.d3.listener;

/**
 * Told which row of a list was tapped.
 */
public interface OnItemclickListener {
    void onClick(int position);
}
