/*
 * Shows a list of equipment entries: entries with typeItem 1 become plain text headers and all
 * others become rows inflated from adapter_equipment_list. Rows reuse recycled views through a
 * ViewHolder kept as the view's tag. disPlay fills in the icon, name and manufacturer, then makes
 * the whole row open OtherEquipmentListActivity with the entity attached.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.OtherEquipmentListActivity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 设备列表适配器
 */
public class EquipmentListAdapter extends BaseAdapter {
    /**
     * The list is kept by reference; a null list gives zero rows.
     */
    List<EquipmentListEntity> datas;
    private Context ctx;

    public EquipmentListAdapter(List<EquipmentListEntity> datas, Context ctx) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Here typeItem 1 means a header (view type 0) and every other value means a row (view
        // type 1). This is the reverse of EquipmentAdapers, where headers are typeItem 0.
        Entity entity = datas.get(position);
        if (entity.typeItem == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Entity getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            // Headers are built anew on every call and ignore convertView, so they need no holder.
            // A missing title gives empty text.
            case 0:
                int padding = Util.dp2Px(ctx, 5);
                TextView tv_head = new TextView(ctx);
                tv_head.setPadding(padding, padding, padding, padding);
                tv_head.setTextSize(15);
                tv_head.setText(getItem(position) != null && getItem(position).titleName != null ? getItem(position).titleName : "");
                return tv_head;
            case 1:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(ctx, R.layout.adapter_equipment_list, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                disPlay(position, holder);
                break;
        }
        return convertView;
    }

    /**
     * 根据position获取positon的显示数据
     *
     * @param position
     * @param holder
     */
    private void disPlay(int position, ViewHolder holder) {
        // 获取Position的数据
        final EquipmentListEntity entity = datas.get(position);

        // 设置头像
        if (holder.ivEquipmentIcon != null) {
            // Each null check in disPlay skips a view whose id is absent from the inflated layout,
            // instead of failing on it.
            ImageLoader.getInstance().displayImage(entity.headpic,
                    holder.ivEquipmentIcon, Util.getImageLoaderOption());
        }
        // 设置名字
        if (holder.tvEquipmentName != null) {
            holder.tvEquipmentName.setText(entity.name);
        }
        // 设置生产厂家
        if (holder.tvEquipmentCondition != null) {
            holder.tvEquipmentCondition.setText(entity.product_factory);
        }

        if (holder.view != null) {
            // The listener is replaced on every bind, so a recycled row opens the entry it now
            // shows. The entity is sent whole with putSerializable under "UserCard", so
            // EquipmentListEntity must implement Serializable.
            holder.view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserCard", entity);
                ActUtil.toActiviy(ctx, OtherEquipmentListActivity.class, bundle);
            });
        }
    }

    /**
     * 缓存条目中的控件，避免重复findViewById
     */
    static class ViewHolder {
        RoundImageView ivEquipmentIcon;// 头像
        TextView tvEquipmentName;// 名字
        TextView tvEquipmentStar;// 信号
        TextView tvEquipmentCondition;// 生产厂家
        View view;

        /**
         * All lookups run once per inflated row; later binds reuse these references.
         */
        public ViewHolder(View view) {
            ivEquipmentIcon = (RoundImageView) view
                    .findViewById(R.id.iv_equipment_icon);
            tvEquipmentName = (TextView) view
                    .findViewById(R.id.tv_equipment_name);
            tvEquipmentCondition = (TextView) view
                    .findViewById(R.id.tv_equipment_condition);
            ivEquipmentIcon = (RoundImageView) view
                    .findViewById(R.id.iv_equipment_icon);
            tvEquipmentStar = (TextView) view
                    .findViewById(R.id.tv_equipment_star);
            // The whole row is kept as the click target used in disPlay.
            this.view = view;
        }
    }

}
