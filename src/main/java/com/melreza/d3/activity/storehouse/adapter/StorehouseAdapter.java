/*
 * Renders a flat list of entries as headings and device cells in one RecyclerView. getItemViewType
 * decides the kind from each entry's typeItem, and onCreateViewHolder picks the matching layout
 * and holder. onBindViewHolder then fills the holder, casting device entries to ResultsBean to
 * read size, count and type. The list is held by reference, so the owner changes it and then
 * notifies the adapter.
 */
package com.melreza.d3.activity.storehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorInfoByWarehouseIdEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Description：库存展示Adapter
 */

public class StorehouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_CONTNET = 1;
    List<Entity> list;

    public StorehouseAdapter(List<Entity> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // typeItem 0 means heading and any other value means device cell; a null list falls back
        // to heading, though getItemCount then reports 0.
        return list != null && list.get(position).typeItem != 0 ? ITEM_TYPE_CONTNET : ITEM_TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View contentView = inflate.inflate(R.layout.adapter_storehouse_content, parent, false);
        // Both layouts are inflated on every call, but only the one that matches viewType is
        // wrapped in a holder.
        View titleView = inflate.inflate(R.layout.adapter_storehouse_title, parent, false);
        return viewType == ITEM_TYPE_TITLE ? new StorehousewTitleHolder(titleView) : new StorehousewContentHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TYPE_TITLE:
                StorehousewTitleHolder item = (StorehousewTitleHolder) holder;
                item.tvTitleName.setText(list.get(position).titleName);
                break;
            case ITEM_TYPE_CONTNET:
                StorehousewContentHolder item1 = (StorehousewContentHolder) holder;
                // Any entry with a nonzero typeItem must be a ResultsBean, or this cast throws.
                MonitorInfoByWarehouseIdEntity.ResultsBean bean = (MonitorInfoByWarehouseIdEntity.ResultsBean) list.get(position);
                // Unit suffix by device type: 4 gets A, 32 gets 路 and others get none, so size 16
                // of type 4 reads 16A.
                String unit = bean.device_type == 4 ? "A" : (bean.device_type == 32 ? "路" : "");
                item1.tvName.setText(bean.m_size + unit);
                // The count is shown with the 个 measure word, so 5 becomes 5个.
                item1.tvContent.setText(bean.m_count + "个");
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class StorehousewTitleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title_name)
        TextView tvTitleName;

        public StorehousewTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Scales the inflated item to the screen through AutoUtils once its views are bound.
            AutoUtils.autoSize(itemView);
        }
    }

    class StorehousewContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public StorehousewContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
