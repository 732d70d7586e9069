/*
 * Lists units mixed with section titles, where each Entity's typeItem picks either an enterprise
 * row or a plain gray title row. getItemViewType reads that type, and getView builds or reuses the
 * matching view. disPlayEnterprise fills an enterprise row with its alarm marker, name and name
 * colour, plus a click handler that opens the equipment detail screen for that unit. Type-0
 * entries must be RegionEntity.UnitsEntity, because getView casts them to that type.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.EquipmentDetail2Activity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UnitAdapter extends BaseAdapter {
    List<Entity> list;
    Context ctx;

    public UnitAdapter(Context ctx, List<Entity> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never called in either
        // case.
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    @Override
    public Entity getItem(int position) {
        // Returns null instead of throwing when the list is null or empty; otherwise position must
        // lie inside the list.
        return (list == null || list.size() == 0) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //返回的item类型，在这里是为2类
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Android requires the returned type to lie between 0 and getViewTypeCount() minus 1, so
     * typeItem must be 0 or 1; a null entry falls back to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        Entity bean = getItem(position);
        if (bean == null) {
            return 0;
        } else {
            return getItem(position).typeItem;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                EnterpriseHolder emptyViewHolder = null;
                // Enterprise rows are reused: a view is inflated and given an EnterpriseHolder
                // only when convertView is null, otherwise the holder comes back from its tag. The
                // list passes back only views of the same type, so this tag is an
                // EnterpriseHolder.
                if (convertView == null) {
                    convertView = View.inflate(ctx, R.layout.item_enterprise_pager, null);
                    emptyViewHolder = new EnterpriseHolder(convertView);
                    convertView.setTag(emptyViewHolder);
                } else {
                    emptyViewHolder = (EnterpriseHolder) convertView.getTag();
                }
                disPlayEnterprise((RegionEntity.UnitsEntity) getItem(position), emptyViewHolder);
                break;
            case 1:
                // Title rows ignore convertView and build a new TextView on each call, with 5 dp
                // of padding on every side converted to pixels and 15 sp text on the gray
                // background; a missing item or title shows an empty string.
                int padding = Util.dp2Px(ctx, 5);
                TextView view = new TextView(ctx);
                view.setPadding(padding, padding, padding, padding);
                view.setTextSize(15);
                view.setBackgroundColor(ctx.getResources().getColor(R.color.bg_gray));
                view.setText(getItem(position) != null && getItem(position).titleName != null ? getItem(position).titleName : "");
                convertView = view;
                break;
        }
        return convertView;
    }

    class EnterpriseHolder {
        ImageView iv_icon;
        TextView tv_star;
        TextView tvName;
        TextView tv_condition;
        RelativeLayout rlItem;
        ImageView tv_normal_point;

        EnterpriseHolder(View convertView) {
            iv_icon = (ImageView) convertView.findViewById(R.id.iv_enterprise_icon);
            tvName = (TextView) convertView.findViewById(R.id.tv_enterprise_name);
            tv_condition = (TextView) convertView.findViewById(R.id.tv_enterprise_condition);
            tv_star = (TextView) convertView.findViewById(R.id.tv_enterprise_star);
            rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_enterprise_item);
            tv_normal_point = (ImageView) convertView.findViewById(R.id.tv_normal_point);
        }
    }

    private void disPlayEnterprise(RegionEntity.UnitsEntity bean, EnterpriseHolder holder) {
        // The marker is hidden for alarm level 0 and shown otherwise. Level 1 uses the blue
        // marker, level 2 the orange one, and level 3 or any other value the default alarm marker;
        // for example, level 5 shows the same image as level 3.
        holder.tv_normal_point.setVisibility(bean.alarm_level == 0 ? View.GONE : View.VISIBLE);
        switch (bean.alarm_level) {
            case 0:
                holder.tv_normal_point.setImageResource(0);
                break;
            case 1:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_blue);
                break;
            case 2:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_orange);
                break;
            case 3:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
            default:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
                break;
        }
        holder.tvName.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        // The icon is the same fixed drawable URI for every unit.
        ImageLoader.getInstance().displayImage("drawable://2131230885", holder.iv_icon, Util.getImageLoaderOption());
        // Units whose is_exhibition is 1 get a dark green name and all others black; both branches
        // set the colour, so a reused row never keeps the previous unit's colour.
        if (bean.is_exhibition == 1) {
            holder.tvName.setTextColor(ctx.getResources().getColor(R.color.dark_green));
        } else {
            holder.tvName.setTextColor(ctx.getResources().getColor(R.color.black));
        }
        // The handler captures this bean, so a reused row opens the unit it shows now; the bundle
        // carries the name as title, unit_id, and has_next_unit as have_group.
        holder.rlItem.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.name);
            bundle.putInt("unit_id", bean.unit_id);
            bundle.putBoolean("have_group", bean.has_next_unit);
            ActUtil.toInFlageActiviy(ctx, EquipmentDetail2Activity.class, bundle);
        });
    }
}
