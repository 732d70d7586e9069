/*
 * Shows unit bill records in a RecyclerView. Each row has the unit name, the creation time in
 * parentheses, an emergency marker, and a label and edit icon chosen by the record's period. Two
 * optional callbacks receive the bound position: one for a tap on the whole row and one for a tap
 * on the edit icon. getEmergencyHandlingSize counts the records flagged for emergency handling.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.UnitBillsListEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ListSubmissionRecordAdapter extends RecyclerView.Adapter<ListSubmissionRecordAdapter.ListSubmissionRecordHolder> {
    public List<UnitBillsListEntity.UnitBillsEntity> list;
    /**
     * Both listeners stay null until they are set, and a tap while null does nothing. A listener
     * set later still reaches views already bound, because the lambdas read the field at click
     * time.
     */
    OnItemclickListener listener;
    OnItemclickListener editorListener;
    public ListSubmissionRecordAdapter(List<UnitBillsListEntity.UnitBillsEntity> list) {
        this.list = list;
    }

    @Override
    public ListSubmissionRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_submission_record, parent, false);
        return new ListSubmissionRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListSubmissionRecordHolder holder, final int position) {
        UnitBillsListEntity.UnitBillsEntity unitBillsEntity = list.get(position);
        holder.tvName.setText(unitBillsEntity.unit_name);
        holder.tvTime.setText("(" + unitBillsEntity.create_time + ")");
        // Any non-zero flag shows the marker, while getEmergencyHandlingSize counts only the value
        // 1. A flag of 2 shows the marker but is not counted.
        holder.tvPoint.setVisibility(unitBillsEntity.emergency_handling == 0 ? View.GONE : View.VISIBLE);
        // Periods 2 and 3 show the 草稿箱 label and make the edit icon INVISIBLE, so it keeps its
        // space. Period 4 hides the label and shows the icon. Other periods hide the label and
        // show the icon, as a new row does.
        switch (unitBillsEntity.period) {
            case 2:
            case 3:
                holder.tvApprove.setText("草稿箱");
                holder.tvApprove.setVisibility(View.VISIBLE);
                holder.tvApprove.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.lan));
                holder.iv_editor.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.tvApprove.setVisibility(View.GONE);
                holder.iv_editor.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tvApprove.setVisibility(View.GONE);
                holder.iv_editor.setVisibility(View.VISIBLE);
                break;
        }
        // position is captured when the row is bound, so the callback receives that value even if
        // the row's place changes before the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
        holder.iv_editor.setOnClickListener(v -> {
            if (editorListener != null) {
                editorListener.onClick(position);
            }
        });
    }


    public void setOnItemclickListener(OnItemclickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps on iv_editor. In periods 2 and 3 the icon is INVISIBLE and so receives no
     * taps.
     */
    public void setOnEditorClick(OnItemclickListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ListSubmissionRecordHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_approve)
        TextView tvApprove;
        @Bind(R.id.iv_ringht)
        ImageView ivRinght;
        @Bind(R.id.tv_point)
        TextView tvPoint;
        @Bind(R.id.iv_editor)
        View iv_editor;
        /**
         * Holds the same view as the inherited itemView, which this field hides.
         */
        View itemView;

        public ListSubmissionRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
            this.itemView = itemView;
        }
    }

    public void setEmergencyCount(int count) {
    }

    public int getEmergencyHandlingSize() {
        int size = 0;
        // Reads every entry: flags of 1, 0, 2 and 1 give a count of 2.
        for (int i = 0; i < list.size(); i++) {
            UnitBillsListEntity.UnitBillsEntity unitBillsEntity = list.get(i);
            if (unitBillsEntity.emergency_handling == 1) {
                size++;
            }
        }
        return size;
    }
}
