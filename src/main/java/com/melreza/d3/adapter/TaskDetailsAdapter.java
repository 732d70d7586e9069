/*
 * Lists the devices of a timed task, each row showing a monitor name and one command label shared
 * by all rows. It extends the project's own BaseAdapter, overriding newView to inflate a row and
 * tag it with a holder, and bindView to fill that holder from the item. setSwitchCommand chooses
 * the label that every row shows.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TimeTaskDetail;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

/***
 * 任务设备适配器
 */

public class TaskDetailsAdapter extends BaseAdapter {

    /**
     * Defaults to 0, which shows "分闸"; any other value shows "合闸". Only rows bound after it
     * changes show the new label.
     */
    private int switchCommand;

    public TaskDetailsAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_task_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.deviceName = (TextView) findViewById(view, R.id.tv_device_name);
        holder.deviceStatus = (TextView) findViewById(view, R.id.tv_device_status);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, Object item) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Every item must be a TimeTaskDetail.MonitorsBean, otherwise this cast throws.
        TimeTaskDetail.MonitorsBean monitorssBean = (TimeTaskDetail.MonitorsBean) item;
        holder.deviceName.setText(monitorssBean.getMonitor_name());
        if (switchCommand == 0) {
            holder.deviceStatus.setText("分闸");
        } else {
            holder.deviceStatus.setText("合闸");
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items are added or removed.
        return position;
    }

    public void setSwitchCommand(int switchCommand) {
        this.switchCommand = switchCommand;
    }

    private class ViewHolder {
        TextView deviceName;
        TextView deviceStatus;
    }
}
