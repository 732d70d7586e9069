/*
 * Lists the work units of one offline region, showing each unit's name and count and passing a
 * tapped row's position to an optional listener. The adapter has a single row kind: every item
 * inflates item_offline_unit, and binding truncates long names the same way as the unit rows in
 * OfflineRegionAdapter.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.OfflineRegionEntity;
import com.melreza.d3.listener.OnItemclickListener;

import java.util.List;

public class OfflineUnitAdapter extends RecyclerView.Adapter<OfflineUnitAdapter.UnitViewHolder> {
    /**
     * Kept by reference, not copied; a null list shows no rows, because getItemCount returns 0 for
     * it.
     */
    private List<OfflineRegionEntity.UnitsEntity> mRegions;
    private Context mContext;
    private OnItemclickListener onItemclickListener;

    public OfflineUnitAdapter(Context ctx, List<OfflineRegionEntity.UnitsEntity> regions) {
        mContext = ctx;
        mRegions = regions;
    }

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.onItemclickListener = onItemclickListener;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same unit layout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_offline_unit, parent, false);
        return new UnitViewHolder(v);
    }

    @Override
    public int getItemCount() {
        if (mRegions != null) {
            return mRegions.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, final int position) {
        OfflineRegionEntity.UnitsEntity entity = mRegions.get(position);
        String unit_name = entity.unit_name;
        if (TextUtils.isEmpty(unit_name)) {
            holder.offlineNameTv.setText("");
        } else {
            // Over 11 characters the name becomes its first 10 plus "...", so "ABCDEFGHIJKL" (12)
            // shows "ABCDEFGHIJ...".
            if (unit_name.length() > 11) {
                holder.offlineNameTv.setText(unit_name.substring(0, 10) + "...");
            } else {
                holder.offlineNameTv.setText(unit_name);
            }
        }
        holder.offlineCountTv.setText(String.valueOf(entity.count));
        // The listener field is checked when the tap happens, so setOnItemclickListener can be
        // called after the list is shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemclickListener != null) {
                    onItemclickListener.onClick(position);
                }
            }
        });
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {

        public TextView offlineNameTv, offlineCountTv;

        public UnitViewHolder(View view) {
            super(view);
            offlineNameTv =  view.findViewById(R.id.tv_offline_name);
            offlineCountTv =  view.findViewById(R.id.tv_offline_alarms_count);
        }
    }
}
