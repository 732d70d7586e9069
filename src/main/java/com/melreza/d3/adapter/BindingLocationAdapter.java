/*
 * Shows search-result positions in a RecyclerView and marks one tapped row as selected.
 * clickPosition holds the selected adapter position. onBindViewHolder paints that row with the
 * divider color and every other row light gray. A tap passes the position to the optional listener
 * before moving the highlight.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.SearchExhibitionEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BindingLocationAdapter extends RecyclerView.Adapter<BindingLocationAdapter.BindingLocationHolder> {
    private List<SearchExhibitionEntity.ResultsBean> list;

    public BindingLocationAdapter(List<SearchExhibitionEntity.ResultsBean> list) {
        this.list = list;
    }

    @Override
    public BindingLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_binding_location, parent, false);
        return new BindingLocationHolder(view);
    }

    OnItemclickListener listener;

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.listener = listener;
    }

    /**
     * NO_POSITION means no row is selected; any other value is the index of the highlighted row.
     */
    int clickPosition = RecyclerView.NO_POSITION;

    @Override
    public void onBindViewHolder(BindingLocationHolder holder, int position) {
        SearchExhibitionEntity.ResultsBean entity = list.get(position);
        holder.tvName.setText(entity.position);
        if (clickPosition == position) {
            holder.rl_layout.setBackgroundColor(MyApplication.getmContext().getResources().getColor(R.color.divider_list));
        } else {
            holder.rl_layout.setBackgroundColor(MyApplication.getmContext().getResources().getColor(R.color.gray_f9f9f9));
        }
        // The position used here is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
            // Tapping the row that is already selected still notifies the listener but redraws
            // nothing.
            if (clickPosition == position) {
                return;
            }

            // The old row is redrawn first so it loses its highlight, then the new one so it gains
            // it; selecting 4 after 2 refreshes row 2, then row 4.
            if (clickPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(clickPosition);
            }
            clickPosition = position;
            notifyItemChanged(clickPosition);

        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class BindingLocationHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rl_layout)
        RelativeLayout rl_layout;

        public BindingLocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }


    /**
     * Only resets the field and sends no change notification, so rows on screen keep their
     * highlight until they are next bound.
     */
    public void clearClickPosition() {
        clickPosition = RecyclerView.NO_POSITION;
    }

}
