/*
 * A ListView adapter for the circuit-breaker devices under a smart gateway. For each device it
 * shows the name, a switch-state text and colour taken from open_status, and a status text and
 * colour taken from state. getView inflates a row only when no recycled view is given, and keeps a
 * ViewHolder in the view's tag so later binds skip the view lookups.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.BatchEquipmentEntity;

import java.util.List;

//智能网关下面的断路器设备适配器
public class WisdomAirSwitchAdapter extends BaseAdapter {
    Context ctx;
    List<BatchEquipmentEntity.MonitorsEntity> list;

    public WisdomAirSwitchAdapter(Context ctx, List<BatchEquipmentEntity.MonitorsEntity> l) {
        this.ctx = ctx;
        this.list = l;
    }

    @Override
    public int getCount() {
        // Zero for both a null list and an empty one.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // null for a null or empty list. Otherwise the position is passed straight to list.get,
        // with no bounds check.
        return list != null && list.size() != 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and tagged. The tag is read back below for both new and
        // recycled rows.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.adapter_wisdom_air_switch, null);
            holder = new ViewHolder();
            holder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.deviceStatus = (TextView) convertView.findViewById(R.id.tv_device_status);
            holder.deviceSwitch = (TextView) convertView.findViewById(R.id.tv_device_switch);
            holder.imDeviceHint = (ImageView) convertView.findViewById(R.id.im_device_hint);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.deviceName.setText(list.get(position).monitor_name);
        // open_status 0 shows the off text in device_switch_off colour; any other value shows the
        // on text in device_switch_on.
        if (list.get(position).open_status == 0) {
            holder.deviceSwitch.setText("分闸");
            holder.deviceSwitch.setTextColor(ctx.getResources().getColor(R.color.device_switch_off));
        } else {
            holder.deviceSwitch.setText("合闸");
            holder.deviceSwitch.setTextColor(ctx.getResources().getColor(R.color.device_switch_on));
        }
        // Any nonzero state shows the breaker-alarm text in device_alarm colour; 0 shows the
        // normal text.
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
        TextView deviceName;
        TextView deviceHint;
        TextView deviceStatus;
        TextView deviceSwitch;
        ImageView imDeviceHint;
    }
}
