/*
 * Renders task history detail where each list item is itself a list of records from one trigger. A
 * row shows the first record's trigger time as its header and one inflated child view per record
 * inside a CustomNoScrollListView. Each child's status text and color are chosen from the record's
 * switch command and success flag. The holder caches the header and container so bindView can
 * rebuild the children each time a row is bound.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TaskHistoryDetail;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.CustomNoScrollListView;

import java.util.List;

public class AdapterTaskHistoryDetail extends BaseAdapter<List<TaskHistoryDetail.TaskRecordsBean>> {
    /**
     * Kept because bindView receives no context and needs one to inflate child rows.
     */
    private Context mContext;

    public AdapterTaskHistoryDetail(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_task_history_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.time = (TextView) view.findViewById(R.id.tv_trigger_time);
        viewHolder.mView = (CustomNoScrollListView) view.findViewById(R.id.csl_view);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, List<TaskHistoryDetail.TaskRecordsBean> item) {

        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Recycled rows still hold the children of the item they last showed; clearing first stops
        // records from piling up across binds.
        viewHolder.mView.removeAllViews();
        viewHolder.time.setText("");
        // An empty list leaves the header time blank.
        if (item.size() > 0) {
            // Only the first record's time is shown, so every record in the group is presented
            // under that one time.
            viewHolder.time.setText(item.get(0).getTrigger_time());
            for (int i = 0; i < item.size(); i++) {
                View item_layout = LayoutInflater.from(mContext).inflate(R.layout.item_task_history_detail, null);
                TextView tv_device_name = (TextView) item_layout.findViewById(R.id.tv_device_name);
                TextView tv_device_status = (TextView) item_layout.findViewById(R.id.tv_device_status);

                // switch_command 0 selects the 分闸 texts and any other value the 合闸 texts. Within
                // each, is_success 0 gives the failure text and color, and any other value gives
                // the success text and color.
                if (item.get(i).getSwitch_command() == 0) {
                    if (item.get(i).getIs_success() == 0) {
                        tv_device_status.setText("分闸失败");
                        tv_device_status.setTextColor(Color.parseColor("#FFF94444"));
                    } else {
                        tv_device_status.setText("分闸成功");
                        tv_device_status.setTextColor(Color.parseColor("#FF1BDB2E"));
                    }
                } else {
                    if (item.get(i).getIs_success() == 0) {
                        tv_device_status.setText("合闸失败");
                        tv_device_status.setTextColor(Color.parseColor("#FFF94444"));
                    } else {
                        tv_device_status.setText("合闸成功");
                        tv_device_status.setTextColor(Color.parseColor("#FF1BDB2E"));
                    }
                }
                tv_device_name.setText(item.get(i).getMonitor_name());
                viewHolder.mView.addView(item_layout, Util.dip2px(mContext, 49));

            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        CustomNoScrollListView mView;
        TextView time;
    }
}
