/*
 * Shows one row per device type in a RecyclerView, with the type's name and its device count. Each
 * holder scales its row with AutoUtils and then binds its two text views with ButterKnife.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.InstallStatsEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InstallStatsAdapter extends RecyclerView.Adapter<InstallStatsAdapter.InstallStatsHolder>{
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    List<InstallStatsEntity.DeviceTypeAndMonitorCountEntity> list;

    public InstallStatsAdapter(List<InstallStatsEntity.DeviceTypeAndMonitorCountEntity> list) {
        this.list = list;
    }

    @Override
    public InstallStatsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_install_stats, parent, false);
        return new InstallStatsHolder(view);
    }

    @Override
    public void onBindViewHolder(InstallStatsHolder holder, int position) {
        InstallStatsEntity.DeviceTypeAndMonitorCountEntity entity = list.get(position);
        // String.valueOf keeps setText on its CharSequence overload, so the count is shown as text
        // and never read as a resource id.
        holder.tvCount.setText(String.valueOf(entity.device_count));
        holder.tvName.setText(entity.device_type_name);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; its two fields are filled by
     * the generated ViewBinder.
     */
    class InstallStatsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;

        public InstallStatsHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
