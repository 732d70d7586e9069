/*
 * Shows building floors in a RecyclerView, each row giving the floor name, a monitor count and the
 * floor's monitor list. Row 0 gets a title layout through getItemViewType and onCreateViewHolder,
 * and onBindViewHolder switches which divider is visible for that row. Data arrives through
 * setList, which redraws the whole list. Row clicks go to the listener set with
 * setOnItemClickListener, which is read when the click happens.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.HeightFloorDetialEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 楼栋 Adapter
 */
public class SelectorFloorAdapter extends RecyclerView.Adapter<SelectorFloorAdapter.SelectorFloorHolder> {
    /**
     * Null until setList is called, and getItemCount reports 0 rows in that case.
     */
    private List<HeightFloorDetialEntity.MonitorsBean> list;

    public List<HeightFloorDetialEntity.MonitorsBean> getList() {
        return list;
    }

    @Override
    public SelectorFloorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 第一行使用标题布局，其余使用普通布局
        if (viewType == 0) {
            return new SelectorFloorHolder(LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.adapter_selector_title_floor, parent, false));

        }

        return new SelectorFloorHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.adapter_selector_floor, parent, false));


    }

    @Override
    public void onBindViewHolder(SelectorFloorHolder holder, int position) {
        // Position 0 shows only the top divider and every other row only the bottom one; both
        // branches set both views because holders are reused between positions.
        if (position == 0) {
            holder.viewBottom.setVisibility(View.GONE);
            holder.viewTopLineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
            holder.viewTopLineBottom.setVisibility(View.GONE);
        }

        HeightFloorDetialEntity.MonitorsBean monitorsBean = list.get(position);

        if (!TextUtils.isEmpty(monitorsBean.floor_name)) {
            holder.tvName.setText(monitorsBean.floor_name);
        } else {
            holder.tvName.setText("");
        }
        // With a count of 5 this shows 共5个.
        holder.tvCount.setText(String.format("共%s个", monitorsBean.monitor_count));
        if (!TextUtils.isEmpty(monitorsBean.item_monitors)) {

            // Commas become the Chinese enumeration mark, so "101,102" shows as "101、102".
            String replace = monitorsBean.item_monitors.replace(",", "、");
            holder.tvRoomNumber.setText(replace);

        } else {
            holder.tvRoomNumber.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private OnItemclickListener onItemClickListener;

    public void setOnItemClickListener(OnItemclickListener listener) {

        this.onItemClickListener = listener;


    }

    public void setList(List<HeightFloorDetialEntity.MonitorsBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    /**
     * Returns null when the list is null or empty; otherwise position must be in range or list.get
     * throws.
     */
    public HeightFloorDetialEntity.MonitorsBean getMonitorsBeanToPosition(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }

        return null;
    }


    /**
     * Only the first row is type 0, which onCreateViewHolder maps to the title layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class SelectorFloorHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_top_line_bottom)
        View viewTopLineBottom;
        @Bind(R.id.view_bottom)
        View viewBottom;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_room_number)
        TextView tvRoomNumber;

        public SelectorFloorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Scales the inflated row's dimensions through AutoUtils after its views are bound.
            AutoUtils.autoSize(view);

            // getAdapterPosition is read at click time, so the reported index follows the holder's
            // current position, and it is RecyclerView.NO_POSITION if the holder is no longer
            // bound.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(getAdapterPosition());
                }

            });

        }
    }
}
