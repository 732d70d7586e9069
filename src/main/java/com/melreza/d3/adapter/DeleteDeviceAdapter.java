/*
 * Lists devices by name in a BaseAdapter subclass, each row carrying a delete control that removes
 * that row's item and refreshes the list. newView inflates the row and stores a ViewHolder in the
 * view's tag, and bindView reads that tag back, so bindView depends on the view having come from
 * newView.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

public class DeleteDeviceAdapter extends BaseAdapter {
    public DeleteDeviceAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View newView(final Context ctx, final int pos, ViewGroup parent) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.adapter_delete_device, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.deleteView = view.findViewById(R.id.im_delete_device);
        viewHolder.deviceName = (TextView) view.findViewById(R.id.item_device_name);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View view, final int pos, Object o) {
        ViewHolder holder = (ViewHolder) view.getTag();
        WisdomMonitorEntity entity= (WisdomMonitorEntity) o;
        holder.deviceName.setText(entity.getMonitor_name());
        // The listener keeps the position from this bind, and notifyDataSetChanged after remove
        // makes the list redraw so the rows match the shortened data.
        holder.deleteView.setOnClickListener(v -> {
            remove(pos);
            notifyDataSetChanged();
        });
    }

    @Override
    public long getItemId(int i) {
        // Ids are just row positions, so an item's id changes when a row before it is removed.
        return i;
    }

    private class ViewHolder{
        TextView deviceName;
        View deleteView;
    }
}
