/*
 * Lists the monitors of a box in a list adapter built on a local BaseAdapter. newView inflates a
 * row and stores its views in a holder set as the view's tag; bindView reads it back, sets the
 * name and an "ID:"-prefixed u_id, and wires the buttons. Delete and detail taps go to a
 * TimeTaskWisdomAdapter.onDeleteTaskListener, and the more button opens the row's ListItemDelete.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;
import com.melreza.d3.widget.ListItemDelete;
import com.melreza.wisdom.bean.MonitorsBean;

public class MyElectricDeviceAdapter extends BaseAdapter<MonitorsBean.MonitorsListBean> {

    /**
     * May be null; every tap checks it before calling.
     */
    private TimeTaskWisdomAdapter.onDeleteTaskListener mListener;

    public MyElectricDeviceAdapter(Context context, TimeTaskWisdomAdapter.onDeleteTaskListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_my_electric_device_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.more = findViewById(inflate, R.id.im_time_task_more);
        holder.deviceName = (TextView) findViewById(inflate, R.id.tv_device_name);
        holder.deviceId = (TextView) findViewById(inflate, R.id.tv_device_id);
        holder.itemDelete = (ListItemDelete) findViewById(inflate,R.id.itemDelete);
        holder.taskDelete = findViewById(inflate, R.id.tv_delete);
        holder.taskDetails = findViewById(inflate, R.id.tv_details);
        inflate.setTag(holder);
        return inflate;
    }

    @Override
    protected void bindView(View view, final int position, final MonitorsBean.MonitorsListBean item) {
         ViewHolder holder = (ViewHolder) view.getTag();
        holder.more.setOnClickListener(view1 -> {
            holder.itemDelete.showMore();
        });
        holder.taskDelete.setOnClickListener(v -> {
            // Reports the row position together with a fixed 0.
            if (mListener != null) mListener.onDelete(position, 0);
        });
        holder.taskDetails.setOnClickListener(v -> {
            // Reports a fixed 0 with the item's u_id; a null item sends nothing.
            if (mListener != null && item != null) mListener.onWatchDetail(0, item.getU_id());
        });
        // For a null item the labels are not set, so a recycled row keeps the text of its earlier
        // item.
        if (item != null) {
            holder.deviceName.setText(item.getMonitor_name());
            holder.deviceId.setText("ID:" + item.getU_id());
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order.
        return position;
    }

   class ViewHolder {
        TextView deviceName;
        TextView deviceId;
        View taskDelete;
        View taskDetails;
        View more;
        ListItemDelete itemDelete;
    }

}
