/*
 * Feeds a list that mixes four kinds of row, chosen in getItemViewType by the entity's class.
 * Region rows and other-units rows share the area layout, unit rows use the enterprise layout, and
 * title entities become plain gray header text. getView reuses convertView through a holder kept
 * in the view tag. It then passes the entity to displayArea or displayEnterprise, which fill the
 * row and attach a click listener that opens the matching detail screen with a Bundle of extras.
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
import com.melreza.d3.activity.area.AreaDetailActivity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.TitleEntity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AreaAndEnterpriseAdapter extends BaseAdapter {
    List<Entity> list;
    Context ctx;

    public AreaAndEnterpriseAdapter(Context ctx, List<Entity> list) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entities of any class not listed below fall back to type 0 and are drawn as area rows.
        Entity entity = list.get(position);
        if (entity instanceof RegionEntity.RegionsEntity) {
            return 0;
        } else if (entity instanceof OtherUnitsEntity) {
            return 1;
        } else if (entity instanceof RegionEntity.UnitsEntity) {
            return 2;
        } else if (entity instanceof TitleEntity) {
            return 3;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 to 3), because the
        // list keeps one recycle pool per type and only hands back a convertView of the same type,
        // which is what makes the holder casts below valid.
        return 4;
    }

    @Override
    public Entity getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        int type = getItemViewType(position);
        switch (type) {
            case 0:

            // Case 0 has no break and falls into case 1, so region rows and other-units rows share
            // one layout and holder; displayArea tells them apart.
            case 1:
                AreaHolder holder;
                if (convertView == null) {
                    view = View.inflate(ctx, R.layout.item_area_adapter, null);
                    AutoUtils.autoSize(view);
                    holder = new AreaHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (AreaHolder) view.getTag();
                }
                displayArea(getItem(position), holder);
                break;
            case 2:
                EnterpriseHolder holder1;
                if (convertView == null) {
                    view = View.inflate(ctx, R.layout.item_enterprise_pager, null);
                    holder1 = new EnterpriseHolder(view);
                    view.setTag(holder1);
                } else {
                    holder1 = (EnterpriseHolder) view.getTag();
                }
                displayEnterprise((RegionEntity.UnitsEntity) getItem(position), holder1);
                break;
            case 3:
                // Title rows ignore convertView and build a new TextView on every call, padded by
                // 5 dp converted to pixels; a null item or null titleName shows empty text.
                int pading = Util.dp2Px(ctx, 5);
                TextView tv = new TextView(ctx);
                tv.setPadding(pading, pading, pading, pading);
                tv.setTextSize(15);
                tv.setBackgroundColor(ctx.getResources().getColor(R.color.bg_gray));
                String textTitle = "";

                if (getItem(position) != null && getItem(position).titleName != null) {
                    textTitle = getItem(position).titleName;
                }

                tv.setText(textTitle);
                view = tv;
                break;
        }


        return view;
    }

    private void displayArea(Entity entity, AreaHolder holder) {
        if (entity instanceof RegionEntity.RegionsEntity) {
            RegionEntity.RegionsEntity entity1 = (RegionEntity.RegionsEntity) entity;
            holder.tvText.setText(entity1.name);
            holder.view.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("region_id", String.valueOf(entity1.id));
                bundle.putString("title", entity1.name);
                // Only regions at level 3 or deeper send a level extra, always the value 3; for
                // example, a level 2 region sends just region_id, title and
                // have_little_town_region.
                if (entity1.level >= 3) {
                    bundle.putInt("level", 3);
                }
                bundle.putInt("have_little_town_region", entity1.have_little_town_region);
                ActUtil.toActiviy(ctx, AreaDetailActivity.class, bundle);
            });
        } else {
            // Any entity that is not a region is cast to OtherUnitsEntity; its label is fixed, and
            // the click sends types "1" and its titleName instead of a region id.
            OtherUnitsEntity subsEntity = (OtherUnitsEntity) entity;
            holder.tvText.setText("其他");
            holder.view.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("types", "1");
                bundle.putString("title", subsEntity.titleName);
                ActUtil.toActiviy(ctx, AreaDetailActivity.class, bundle);
            });
        }
    }

    private void displayEnterprise(RegionEntity.UnitsEntity entity, EnterpriseHolder holder) {
        // Any nonzero alarm level shows the badge, and the switch picks its icon: 1 is blue, 2 is
        // orange, and 3 or any other value, negatives included, gets the default alarm drawable.
        // Level 0 hides the view and clears its image.
        holder.tv_normal_point.setVisibility(entity.alarm_level == 0 ? View.GONE : View.VISIBLE);
        switch (entity.alarm_level) {

            case 0:
                //0级报警，没有报警图标
                holder.tv_normal_point.setImageResource(0);
                break;
            case 1:
                //一级报警，蓝色的
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_blue);
                break;
            case 2:
                //2级报警，橙色
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_orange);
                break;
            case 3:
                //3级报警
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
                break;
            default:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
                break;

        }
        holder.tvName.setText(TextUtils.isEmpty(entity.name) ? "" : entity.name);
        // Only is_exhibition == 1 gives a dark green name; every other value sets black again, so
        // a recycled row never keeps the previous item's color.
        if (entity.is_exhibition == 1) {
            holder.tvName.setTextColor(ctx.getResources().getColor(R.color.dark_green));
        } else {
            holder.tvName.setTextColor(ctx.getResources().getColor(R.color.black));
        }
        ImageLoader.getInstance().displayImage("drawable://2131230885", holder.iv_icon, Util.getImageLoaderOption());
        // The listener is replaced on every bind so a recycled row opens the unit it now shows;
        // has_next_unit travels as have_group.
        holder.rlItem.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.name);
            bundle.putInt("unit_id", entity.unit_id);
            bundle.putBoolean("have_group", entity.has_next_unit);
            ActUtil.toInFlageActiviy(ctx, EquipmentDetail2Activity.class, bundle);
        });
    }

    class EnterpriseHolder {
        TextView tvName;
        ImageView iv_icon;
        TextView tv_condition;
        TextView tv_star;
        RelativeLayout rlItem;
        ImageView tv_normal_point;

        EnterpriseHolder(View view) {
            iv_icon = (ImageView) view.findViewById(R.id.iv_enterprise_icon);
            tvName = (TextView) view.findViewById(R.id.tv_enterprise_name);
            tv_condition = (TextView) view.findViewById(R.id.tv_enterprise_condition);
            tv_star = (TextView) view.findViewById(R.id.tv_enterprise_star);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_enterprise_item);
            tv_normal_point = (ImageView) view.findViewById(R.id.tv_normal_point);
        }


    }

    /**
     * Keeps the whole row as well as its label because displayArea attaches the click listener to
     * the row itself.
     */
    class AreaHolder {
        View view;
        TextView tvText;

        AreaHolder(View view) {
            this.view = view;
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }

}
