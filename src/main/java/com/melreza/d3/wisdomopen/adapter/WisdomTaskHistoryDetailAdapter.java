/*
 * Shows task execution history as cards. Each outer list entry is one trigger, and its records
 * become one inflated row per device with a status label. onBindViewHolder empties the card's
 * container and takes the card's time from the first record. It then adds one row per record, with
 * label text and color chosen from the record's command and success flag.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TaskHistoryDetail;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.CustomNoScrollListView;

import java.util.List;

public class WisdomTaskHistoryDetailAdapter extends RecyclerView.Adapter<WisdomTaskHistoryDetailAdapter.WisdomTaskHistoryDetailViewHolder> {

    private Context mContext;
    /**
     * Each inner list holds the records of one card. If this is null, getItemCount reports 0 and
     * no card is bound.
     */
    private List<List<TaskHistoryDetail.TaskRecordsBean>> mLists;

    public WisdomTaskHistoryDetailAdapter(Context context, List<List<TaskHistoryDetail.TaskRecordsBean>> lists) {
        mContext = context;
        mLists = lists;
    }

    @Override
    public WisdomTaskHistoryDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_task_history_detail, parent, false);
        return new WisdomTaskHistoryDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WisdomTaskHistoryDetailViewHolder holder, int position) {

        List<TaskHistoryDetail.TaskRecordsBean> list = mLists.get(position);
        // Recycled holders still carry the rows of the card they showed before, so the container
        // is emptied first; without this, rows would pile up across binds.
        holder.mView.removeAllViews();
        // An empty inner list adds no rows and leaves the time text as the recycled holder had it.
        if (list.size() > 0) {
            holder.time.setText(list.get(0).getTrigger_time());
            for (int i = 0; i < list.size(); i++) {
                // Inflated without a parent, so the layout params from the row's root tag are not
                // applied.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_history_detail, null);
                TextView mTvDeviceName = (TextView) view.findViewById(R.id.tv_device_name);
                TextView mTvDeviceStatus = (TextView) view.findViewById(R.id.tv_device_status);
                // A switch_command of 0 takes this branch and any other value takes the other.
                // is_success 0 means failure and any other value means success. The four labels
                // share two colors, one for both failures and one for both successes.
                if (list.get(i).getSwitch_command() == 0) {//分闸指令
                    if (list.get(i).getIs_success() == 0) {//执行失败
                        mTvDeviceStatus.setText("分闸失败");
                        mTvDeviceStatus.setTextColor(Color.parseColor("#FFF94444"));
                    } else {//执行成功
                        mTvDeviceStatus.setText("分闸成功");
                        mTvDeviceStatus.setTextColor(Color.parseColor("#FF1BDB2E"));
                    }
                } else {//合闸指令
                    if (list.get(i).getIs_success() == 0) {//执行失败
                        mTvDeviceStatus.setText("合闸失败");
                        mTvDeviceStatus.setTextColor(Color.parseColor("#FFF94444"));
                    } else {//执行成功
                        mTvDeviceStatus.setText("合闸成功");
                        mTvDeviceStatus.setTextColor(Color.parseColor("#FF1BDB2E"));
                    }
                }

                mTvDeviceName.setText(list.get(i).getMonitor_name());
                holder.mView.addView(view, Util.dip2px(mContext, 49));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    public class WisdomTaskHistoryDetailViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        CustomNoScrollListView mView;

        public WisdomTaskHistoryDetailViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_trigger_time);
            mView = (CustomNoScrollListView) itemView.findViewById(R.id.csl_view);
        }
    }
}
