/*
 * Shows a single-choice list of exhibitions. Each row displays the name, position, start time and
 * end time, plus a check icon that is filled only on the row at clickPosition. Tapping a row
 * stores its position and rebinds every row, so one row at most shows as selected; -1 means none
 * is selected. The list is held by reference, so the owner can change it in place and then call
 * notifyDataSetChanged.
 */
package com.melreza.d3.activity.exhibition.exhibition2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.ExhibitionsInfoEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ExhibitionInfoAdapter extends RecyclerView.Adapter<ExhibitionInfoAdapter.ExhibitionInfoHolder> {
    List<ExhibitionsInfoEntity.ExhibitionInfoListBean> list;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Starts at -1, the value ExhibitionInfoFragment tests to refuse confirming without a choice.
     */
    private int clickPosition = -1;

    public ExhibitionInfoAdapter(List list) {
        this.list = list;
    }

    @Override
    public ExhibitionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExhibitionInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exhibition_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ExhibitionInfoHolder holder, final int position) {
        if (position == clickPosition) {
            holder.ivCheck.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.iv_select_exhibition));
        } else {
            holder.ivCheck.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.iv_unselect_exhibition));
        }
        // The listener keeps the position this row was bound with. Tapping the third row sets
        // clickPosition to 2, and the full refresh puts the selected drawable on that row and the
        // unselected one on all others.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                notifyDataSetChanged();
            }
        });
        ExhibitionsInfoEntity.ExhibitionInfoListBean bean = list.get(position);
        holder.tvName.setText(bean.ex_name);
        holder.tvStartTime.setText(bean.start_time);
        holder.tvEndTime.setText(bean.end_time);
        holder.tvType.setText(bean.ex_position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    class ExhibitionInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_end_time)
        TextView tvEndTime;

        public ExhibitionInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Scales the row's dimensions with the AutoLayout utility after the views are bound.
            AutoUtils.autoSize(itemView);
        }
    }
}
