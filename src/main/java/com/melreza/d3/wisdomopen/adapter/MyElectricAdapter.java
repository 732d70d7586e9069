/*
 * Lists electric boxes in a list adapter built on a local BaseAdapter. newView inflates a row and
 * stores its looked-up views in a holder set as the view's tag; bindView reads that holder back
 * and fills it. Delete, rename and detail taps report the row position to the listener, and the
 * more button opens the row's ListItemDelete.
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
import com.melreza.wisdom.bean.DtuesBean;

public class MyElectricAdapter extends BaseAdapter<DtuesBean.DtuesListBean> {

    /**
     * Called without a null check in bindView, so the constructor needs a non-null listener.
     */
    private onElectricListener mListener;

    public MyElectricAdapter(Context context, onElectricListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected View newView(Context context, final int position, ViewGroup parent) {
        // Views are looked up once here; bindView reuses them through the tag.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_my_electric_item, parent, false);
        MyElectricViewHolder holder = new MyElectricViewHolder();
        holder.electric_name = (TextView) inflate.findViewById(R.id.tv_electric_name);
        holder.device_number = (TextView) inflate.findViewById(R.id.tv_device_number);
        holder.watch_detail = (TextView) inflate.findViewById(R.id.tv_watch_detail);
        holder.rename = (TextView) inflate.findViewById(R.id.tv_rename);
        holder.delete = (TextView) inflate.findViewById(R.id.tv_delete);
        holder.more = inflate.findViewById(R.id.im_time_task_more);
        holder.itemDelete = (ListItemDelete) findViewById(inflate, R.id.itemDelete);
        inflate.setTag(holder);
        return inflate;
    }

    @Override
    protected void bindView(View view, int position, DtuesBean.DtuesListBean item) {
        MyElectricViewHolder holder = (MyElectricViewHolder) view.getTag();
        // Each bind replaces the listeners, so the position they report is the one from the latest
        // bind.
        holder.delete.setOnClickListener(v -> {
            /**删除电箱*/
            mListener.onDelete(position);
        });
        holder.watch_detail.setOnClickListener(v -> mListener.watchDetail(position));
        holder.rename.setOnClickListener(v -> mListener.reName(position));
        // Example: name "A" with monitor_count 3 shows "A(3个设备)"; the second line is the serial
        // after an "ID:" prefix.
        holder.electric_name.setText(item.getDtu_name() + "(" + item.getMonitor_count() + "个设备)");
        holder.device_number.setText("ID:" + item.getDtu_sn());
        holder.more.setOnClickListener(v -> holder.itemDelete.showMore());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order, not the box.
        return position;
    }

    public class MyElectricViewHolder {
        TextView electric_name;
        TextView device_number;
        TextView watch_detail;
        TextView rename;
        TextView delete;
        ListItemDelete itemDelete;
        View more;
    }

    /**
     * All three callbacks receive the row position, which the caller maps back to its own data.
     */
    public interface onElectricListener {
        void onDelete(int position);

        void reName(int position);

        void watchDetail(int position);
    }
}
