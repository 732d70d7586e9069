/*
 * Shows a list of strings in a RecyclerView, one text row per entry, and reports row taps by
 * position to an optional listener.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.listener.OnItemclickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchEmpAdapter extends RecyclerView.Adapter<SearchEmpAdapter.SearchEmpHolder> {
    private List<String> list;

    public SearchEmpAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public SearchEmpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attach set to false, so the RecyclerView adds the row
        // itself while the layout params still come from parent.
        return new SearchEmpHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_emp, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchEmpHolder holder, int position) {
        String s = list.get(position);
        holder.tv_name.setText(s);

        // The reported position is the one captured at bind time, and taps are ignored while no
        // listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (onItemclickListener != null)
                onItemclickListener.onClick(position);
        });

    }

    private OnItemclickListener onItemclickListener;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.onItemclickListener = onItemclickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    class SearchEmpHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;

        public SearchEmpHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Scales the row's sizes with the autolayout library after the fields are bound.
            AutoUtils.autoSize(view);
        }
    }
}
