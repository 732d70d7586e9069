/*
 * Lists monitor entries in a RecyclerView, each row showing the monitor name and its u_id, with a
 * delete icon that removes the row. The adapter keeps the list it was given rather than a copy and
 * removes entries from it directly, so the caller's list shrinks along with the display.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.wisdom.bean.MonitorsBean;

import java.util.List;

public class AddElectricBoxAdapter extends RecyclerView.Adapter<AddElectricBoxAdapter.ViewHolder>{

    /**
     * Shared with the constructor's caller; item count, binding and deletion all read or change
     * this same list.
     */
    private List<MonitorsBean.MonitorsListBean> mList;
    private LayoutInflater mLiLayoutInflater;

    public AddElectricBoxAdapter(List<MonitorsBean.MonitorsListBean> list, Context context){
        mList = list;
        mLiLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.adapter_add_electric,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new listener replaces the one from the row's previous item on every bind, so the click
        // never acts on a stale item.
        holder.delete.setOnClickListener((v)->{
            // 使用当前位置，之前的删除会使绑定时的位置失效
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            // Notification and removal use the same click-time index; e.g. deleting row 1 of 3
            // leaves 2 items, with the old row 2 now at index 1.
            notifyItemRemoved(current);
            mList.remove(current);
        });
        // Here the bind-time position is still current, unlike inside the click listener.
        holder.deviceName.setText(mList.get(position).getMonitor_name());
        holder.deviceId.setText(mList.get(position).getU_id());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView deviceId;
        View delete;
        public ViewHolder(View itemView) {
            super(itemView);
            delete = itemView.findViewById(R.id.iv_device_delete);
            deviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            deviceId = (TextView) itemView.findViewById(R.id.tv_device_id);
        }
    }
}
