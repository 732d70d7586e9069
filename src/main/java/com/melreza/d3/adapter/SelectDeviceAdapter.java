/*
 * Shows devices as rows with a name and a checkbox; the base adapter builds rows through newView
 * and fills them through bindView. Each row tap flips the item's selected flag and mirrors it on
 * the checkbox. It also tells the optional OnDeviceClickListener whether the device was added or
 * removed, so the owner can keep its own chosen set. The selection lives in the
 * WisdomMonitorEntity itself, so recycled rows show the right state when they are bound again.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

public class SelectDeviceAdapter extends BaseAdapter {

    private OnDeviceClickListener listener;

    public SelectDeviceAdapter(Context context, OnDeviceClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View newView(Context context, int position,
                           ViewGroup parent) {
        // Inflating with the parent and false takes layout params from the list without attaching
        // the view.
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_device, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.monitorName = (TextView) convertView.findViewById(R.id.item_device_name);
        holder.ckChoose = (CheckBox) convertView.findViewById(R.id.ck_choose);
        holder.item_layout = convertView.findViewById(R.id.item_layout);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(View convertView, int position, Object model) {
        // A null model leaves the row as it was.
        if (model == null)
            return;
        WisdomMonitorEntity item = (WisdomMonitorEntity) model;
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.monitorName.setText(item.getMonitor_name());
        // Both the selected and checked states are set from the model, because the tap handler
        // reads the selected state.
        holder.ckChoose.setSelected(item.isSelect());
        holder.ckChoose.setChecked(item.isSelect());
        holder.item_layout.setOnClickListener(v -> {
            // The new state is the inverse of the checkbox's selected flag, which bindView set
            // from the model; e.g. an unselected item becomes selected and is reported through
            // onAddDevice.
            boolean select = !holder.ckChoose.isSelected();
            holder.ckChoose.setSelected(select);
            item.setSelect(select);
            if (select) {
                // The listener may be null, in which case only the model and the checkbox change.
                if (listener != null)
                    listener.onAddDevice(item);
            } else {
                if (listener != null)
                    listener.onRemoveDevice(item);
            }

            Log.e("测试", "item 被点击" + holder.ckChoose.isChecked());
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView monitorName;
        CheckBox ckChoose;
        View item_layout;
    }


    /**
     * Called once per row tap: onAddDevice for a newly selected device, onRemoveDevice for a
     * deselected one.
     */
    public interface OnDeviceClickListener {
        void onAddDevice(WisdomMonitorEntity entity);

        void onRemoveDevice(WisdomMonitorEntity entity);
    }
}
