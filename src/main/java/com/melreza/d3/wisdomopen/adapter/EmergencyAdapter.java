package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;
import com.melreza.wisdom.bean.UnreadMessageBean;

/**
 * Delete clicks are passed to the listener as positions; this adapter does not remove rows itself.
 */
public class EmergencyAdapter extends BaseAdapter<UnreadMessageBean.UnreadMessageListBean> {

    private EmergencyDeleteLister mLister;
    public EmergencyAdapter(Context context, EmergencyDeleteLister deleteLister) {
        super(context);
        this.mLister = deleteLister;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_emergency_item, group, false);
        EmergencyViewHolder holder = new EmergencyViewHolder();
        holder.delete = view.findViewById(R.id.tv_delete);
        holder.name = (TextView) view.findViewById(R.id.tv_emergency_name);
        holder.time = (TextView) view.findViewById(R.id.tv_emergency_time);
        holder.address = (TextView) view.findViewById(R.id.tv_emergency_address);
        holder.msg = (TextView) view.findViewById(R.id.tv_emergency_msg);
        holder.redNum = (TextView) view.findViewById(R.id.tv_red_num);
        holder.multiDelete = (CheckBox) view.findViewById(R.id.cb_multi_delete);
        holder.option = view.findViewById(R.id.iv_option);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, UnreadMessageBean.UnreadMessageListBean object) {

        // Any exception during binding is only printed, so the row can stay partly bound.
        try{
            EmergencyViewHolder holder = (EmergencyViewHolder) view.getTag();
            // The position is fixed at bind time, and a null listener ignores the click.
            holder.delete.setOnClickListener(v -> {
                if (null != mLister){
                    mLister.onDelete(position);
                }
            });

            if (object.getUnread_count() == 0){//未读数量
                holder.redNum.setVisibility(View.GONE);
            }else {
                holder.redNum.setVisibility(View.VISIBLE);
                // Concatenated into a String because setText(int) would treat the count as a
                // resource id.
                holder.redNum.setText("" + object.getUnread_count());
            }
            holder.name.setText(object.getDtu_name());//名称
            holder.msg.setText(object.getLast_alarm_msg());//应急
            holder.time.setText(object.getHappened_time());
            holder.address.setText(object.getMonitor_name());//地址

            // Multi-delete mode shows the check box in place of the option icon.
            if (object.isShowMultiDelete()){
                holder.multiDelete.setVisibility(View.VISIBLE);
                holder.option.setVisibility(View.GONE);
            }else {
                holder.multiDelete.setVisibility(View.GONE);
                holder.option.setVisibility(View.VISIBLE);
            }

            // Set after the visibility change; each check change writes the selection back into
            // the item.
            holder.multiDelete.setOnCheckedChangeListener((buttonView, isChecked) -> {
                object.setSelect(isChecked);
                holder.multiDelete.setSelected(isChecked);
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so ids change whenever rows are removed.
        return i;
    }

    public static class EmergencyViewHolder {
        View delete;
        TextView name;
        TextView time;
        TextView msg;
        TextView address;
        TextView redNum;
        CheckBox multiDelete;
        View option;
    }
    public interface EmergencyDeleteLister{
        void onDelete(int position);
    }
}
