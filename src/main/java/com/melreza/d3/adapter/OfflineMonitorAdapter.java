/*
 * Shows a RecyclerView list of monitors with name, id and last data time, using an empty string
 * for any empty or null field. The text color follows the online field: grey for 0 and green for
 * 1. For any other value the colors are left untouched, so a recycled row keeps the colors from
 * its last binding. A null list gives zero rows.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.OfflineUnitsEntity;

import java.util.List;

public class OfflineMonitorAdapter extends RecyclerView.Adapter<OfflineMonitorAdapter.MonoitorViewHolder>{

    private List<OfflineUnitsEntity.MonitorEntity> mData;
    private Context mContext;
    public OfflineMonitorAdapter(Context context,List<OfflineUnitsEntity.MonitorEntity> list)
    {
        this.mData = list;
        this.mContext = context;
    }
    @Override
    public MonoitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing parent with attachToRoot false lets the layout params from item_offline_monitor
        // apply without adding the view twice.
        View view = inflater.inflate(R.layout.item_offline_monitor, parent, false);
        return new MonoitorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonoitorViewHolder holder, int position) {
        OfflineUnitsEntity.MonitorEntity entity = mData.get(position);
        holder.tv_offlineName.setText(TextUtils.isEmpty(entity.monitor_name) ? "":entity.monitor_name);
        holder.tv_offlineId.setText(TextUtils.isEmpty(entity.u_id) ? "":entity.u_id);
        holder.tv_offlineTime.setText(TextUtils.isEmpty(entity.last_data_time)?"":entity.last_data_time);
        // One color is set on all three text views, so a row reads as a single state.
        if(entity.online==0) {
            holder.tv_offlineName.setTextColor(Color.parseColor("#4D4D4D"));
            holder.tv_offlineId.setTextColor(Color.parseColor("#4D4D4D"));
            holder.tv_offlineTime.setTextColor(Color.parseColor("#4D4D4D"));

        }else if(entity.online==1){
            holder.tv_offlineName.setTextColor(Color.parseColor("#5CB83E"));
            holder.tv_offlineId.setTextColor(Color.parseColor("#5CB83E"));
            holder.tv_offlineTime.setTextColor(Color.parseColor("#5CB83E"));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mData!=null ?mData.size():0;
    }

    /**
     * Looks up the three text views once per created row, so onBindViewHolder does no view
     * lookups.
     */
    class MonoitorViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_offlineName ,tv_offlineId ,tv_offlineTime;

        public MonoitorViewHolder(View itemView) {
            super(itemView);
            tv_offlineName = (TextView) itemView.findViewById(R.id.tv_offline_monitor_name);
            tv_offlineId= (TextView) itemView.findViewById(R.id.tv_offline_monitor_id);
            tv_offlineTime = (TextView) itemView.findViewById(R.id.tv_offline_monitor_time);
        }
    }



}
