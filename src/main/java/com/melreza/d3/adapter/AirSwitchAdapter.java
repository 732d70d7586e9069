/*
 * Shows a list of monitored air switches, one row per entry with name, on/off state and alarm
 * status. getView inflates adapter_air_switch only when no view is recycled, caching its views in
 * a ViewHolder tag. It then sets each text and its color resource from the entry's open_status and
 * state.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.BatchEquipmentEntity;

import java.util.List;

public class AirSwitchAdapter extends BaseAdapter {

    List<BatchEquipmentEntity.MonitorsEntity> list;
    Context ctx;

    public AirSwitchAdapter(Context ctx, List<BatchEquipmentEntity.MonitorsEntity> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero rows, and getItem returns null for them instead of
        // indexing.
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list == null || list.size() == 0) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.adapter_air_switch, null);
            ViewHolder holder = new ViewHolder();
            holder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.deviceStatus = (TextView) convertView.findViewById(R.id.tv_device_status);
            holder.deviceSwitch = (TextView) convertView.findViewById(R.id.tv_device_switch);
            holder.imDeviceHint = (ImageView) convertView.findViewById(R.id.im_device_hint);
            convertView.setTag(holder);
        }
        // The holder is read back from the tag on both new and recycled views, so every shown
        // field is rewritten on each call.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.deviceName.setText(list.get(position).monitor_name);
        // open_status 0 shows 关 in the off color; any other value shows 开 in the on color.
        if (list.get(position).open_status == 0) {
            holder.deviceSwitch.setText("关");
            holder.deviceSwitch.setTextColor(ctx.getResources().getColor(R.color.device_switch_off));
        } else {
            holder.deviceSwitch.setText("开");
            holder.deviceSwitch.setTextColor(ctx.getResources().getColor(R.color.device_switch_on));
        }
        // Any nonzero state counts as an alarm and shows 断路器报警; only 0 shows 正常.
        if (list.get(position).state != 0) {
            holder.deviceStatus.setText("断路器报警");
            holder.deviceStatus.setTextColor(ctx.getResources().getColor(R.color.device_alarm));
        } else {
            holder.deviceStatus.setText("正常");
            holder.deviceStatus.setTextColor(ctx.getResources().getColor(R.color.device_normal));
        }
        return convertView;
    }

    class ViewHolder {
        TextView deviceName, deviceStatus, deviceSwitch, deviceHint;
        ImageView imDeviceHint;
    }
}
