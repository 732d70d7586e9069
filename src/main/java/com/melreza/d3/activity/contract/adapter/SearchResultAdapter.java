/*
 * RecyclerView adapter skeleton that reports zero items, so a RecyclerView using it never asks it
 * to create or bind a holder.
 */
package com.melreza.d3.activity.contract.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SearchResultAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
    /**
     * Holder with no bound views; it only passes the item view to the base class.
     */
    class SearchResultHolder extends RecyclerView.ViewHolder{

        public SearchResultHolder(View itemView) {
            super(itemView);
        }
    }
}
