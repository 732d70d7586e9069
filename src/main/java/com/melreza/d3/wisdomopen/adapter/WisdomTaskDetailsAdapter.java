/*
 * RecyclerView adapter that lists the monitor names of a task-detail response, one text row per
 * MonitorsBean. Each row is inflated from a fixed layout with an inflater built once from the
 * context. A null list counts as empty: getItemCount reports 0, so no position is ever bound.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TimeTaskDetail;

import java.util.List;

public class WisdomTaskDetailsAdapter extends RecyclerView.Adapter<WisdomTaskDetailsAdapter.WisdomTaskDetailsViewHolder>{

    private List<TimeTaskDetail.MonitorsBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public WisdomTaskDetailsAdapter(List<TimeTaskDetail.MonitorsBean> list, Context context) {
        mList = list;
        mContext = context;
        // The inflater is created once here, so onCreateViewHolder does not look it up for every
        // row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WisdomTaskDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new WisdomTaskDetailsViewHolder(mInflater.inflate(R.layout.adapter_wisdom_task_detail_time, parent, false));
    }

    @Override
    public void onBindViewHolder(WisdomTaskDetailsViewHolder holder, int position) {
        if (mList != null) {
            holder.name.setText(mList.get(position).getMonitor_name());
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class WisdomTaskDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public WisdomTaskDetailsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_task_detail_device_name);
        }
    }
}
