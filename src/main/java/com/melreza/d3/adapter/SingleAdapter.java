/*
 * Binds a list of device entries to ListView rows that show name, icon, signal grade, online
 * state, last alarm text and service expiry. getView reuses rows through an EquipmentHolder kept
 * as the view tag, casts each item to MonitorEntitys and passes it to disPlayEquipment, which sets
 * every shown widget and click listener for that row. The adapter-wide fields unitMarker and
 * isExhibition change how expired and exhibition devices are drawn, and only rows bound after
 * their setters run see the new values. Row clicks open FacilityParticularActivity, the renew
 * button opens SelectRenewDeviceActivity, and the check button opens FireWebRtcActivity.
 */
package com.melreza.d3.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.FireWebRtcActivity;
import com.melreza.d3.activity.renew.SelectRenewDeviceActivity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;
import java.util.List;

/***
 * 设备状态适配器
 */

public class SingleAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor, so later changes to the caller's list show up on the
     * next refresh; every element must be a MonitorEntitys because getView casts it.
     */
    List<Entity> entities;

    private Context ctx;


    public SingleAdapter(Context ctx, List<Entity> entities) {
        this.ctx = ctx;
        this.entities = entities;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must lie within the list, otherwise List.get throws.
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentHolder holder = null;
        // Only a fresh row is inflated and scaled; a recycled row already holds its scaled views
        // and holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_equipment_pager, null);
            AutoUtils.autoSize(convertView);
            holder = new EquipmentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EquipmentHolder) convertView.getTag();
        }
        // Throws ClassCastException if an entry is an Entity that is not a MonitorEntitys.
        MonitorEntitys entity = (MonitorEntitys) getItem(position);

        disPlayEquipment(entity, holder);


        return convertView;
    }


    /**
     * Defaults to 0. When it is 1, expired devices are greyed out and disabled, the gray
     * background is shown, and the renew button may appear.
     */
    private int unitMarker;
    /**
     * When 1, every row hides its expiry text, and a row also hides its renew button if the
     * device's own is_exhibition is 1.
     */
    private int isExhibition = 0;//展厅标志

    /**
     * Every field shown in the row is set on each call, so a recycled row never keeps the state of
     * the device it showed before.
     */
    @SuppressLint("SetTextI18n")
    private void disPlayEquipment(final MonitorEntitys entityMonitors, EquipmentHolder holder) {
        // server_end_time is in seconds, and multiplying by 1000L turns it into long milliseconds
        // before "now" is subtracted; for example, an end one hour away gives 3,600,000. A
        // negative value means the service has expired.
        long last_time = entityMonitors.server_end_time * 1000L - System.currentTimeMillis();
        holder.tvName.setText(entityMonitors.name);
        ImageLoader.getInstance().displayImage(entityMonitors.headpic, holder.iv_icon, Util.getImageLoaderOption());
        LogUtils.d("图片" + entityMonitors.headpic);
        int level = entityMonitors.signal_strength_level;

        // A server_end_time of 0 means no end time is set, so such a device never counts as
        // expired. Without unitMarker == 1, an expired device is drawn like an active one.
        if (entityMonitors.server_end_time != 0 && last_time < 0 && unitMarker == 1) {//设备过期按普通用户显示
            holder.tv_star.setText("--");
            holder.tvName.setTextColor(0xFFCCCCCC);
            holder.tv_condition.setText("--");
            holder.tv_alarms.setText("");
            // A disabled row does not run the click listener set below, so the device details
            // cannot be opened.
            holder.rlItem.setEnabled(false);
        } else {
            //设置报警描述显示
            holder.tv_alarms.setText(!TextUtils.isEmpty(entityMonitors.last_alarm_str) ? entityMonitors.last_alarm_str : "");
            holder.tvName.setTextColor(0xFF333333);
            // Types 0x1b and 0x1c always show the top grade here and "[在线]" below, whatever their
            // signal_strength_level and online values are.
            if (entityMonitors.device_type == 0X1b || entityMonitors.device_type == 0X1c) {
                holder.tv_star.setText("优");
            } else {
                // Levels outside 1–4 clear the text.
                switch (level) {
                    case 1:
                        holder.tv_star.setText("优");
                        break;
                    case 2:
                        holder.tv_star.setText("良");
                        break;
                    case 3:
                        holder.tv_star.setText("中");
                        break;
                    case 4:
                        holder.tv_star.setText("差");
                        break;
                    default:
                        holder.tv_star.setText("");
                        break;
                }
            }


            if (entityMonitors.device_type == 0X1b || entityMonitors.device_type == 0X1c) {
                holder.tv_condition.setText("[在线]");
            } else {
                holder.tv_condition.setText(entityMonitors.online == 0 ? "[离线]" : "[在线]");
            }

            holder.rlItem.setEnabled(true);
        }


        //点击进入设备详情
        holder.rlItem.setOnClickListener(view -> {
            Bundle extras = new Bundle();
            extras.putString("id", entityMonitors.u_id);
            extras.putString("name", entityMonitors.name);
            extras.putString("haedpic", entityMonitors.headpic);
            extras.putInt("type", entityMonitors.device_type);
            extras.putInt("hasTk", entityMonitors.has_tk);
            ActUtil.toActiviy(ctx, FacilityParticularActivity.class, extras);

        });


        setGifDrawable(holder);


        // The overlay is hidden only when online is exactly 1; 0 or any other value shows it.
        if (entityMonitors.online == 1) {
            holder.iv_backgroup.setVisibility(View.GONE);
        } else {
            holder.iv_backgroup.setVisibility(View.VISIBLE);
        }


        // The remark button is hidden only when remarks is empty and the picture list is null or
        // empty; text alone or one picture alone is enough to show it.
        holder.btRemark.setVisibility((!(TextUtils.isEmpty(entityMonitors.remarks) && (entityMonitors.remark_pictures == null || entityMonitors.remark_pictures.size() == 0))) ? View.VISIBLE : View.GONE);

        holder.btRemark.setOnClickListener(view18 -> Util.getEquipmentDetail(ctx, entityMonitors.u_id));


        //续费中心
        holder.btRenew.setOnClickListener(view19 -> {


            final Bundle extras = new Bundle();
            // unit_id is sent as a String under "id", and the device's u_id goes under "u_id".
            extras.putString("id", String.valueOf(entityMonitors.unit_id));
            extras.putString("u_id", entityMonitors.u_id);
            ActUtil.toActiviy(ctx, SelectRenewDeviceActivity.class, extras);


        });


        // The branches are checked in order: no end time set, already expired, less than seven
        // days left, then a plain end date.
        if (entityMonitors.server_end_time == 0) {
            holder.tv_expire.setText("未设置服务到期时间");
            holder.tv_expire.setTextColor(0xff999999);
            if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }
            if (holder.btRenew.getVisibility() == View.VISIBLE) {
                holder.btRenew.setVisibility(View.GONE);
            }
        } else if (last_time < 0) {
            holder.tv_expire.setTextColor(0xfffc3a3a);
            holder.tv_expire.setText("服务已过期");
            if (unitMarker == 1) {
                holder.gray_background.setVisibility(View.VISIBLE);
            } else if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }
            if (holder.btRenew.getVisibility() == View.VISIBLE) {
                holder.btRenew.setVisibility(View.VISIBLE);
            }
            LogUtils.d("图片" + entityMonitors.headpic);
        } else if (last_time < (7 * 24 * 60 * 60 * 1000)) {
            // Integer division truncates; for example, 3.5 days left (302,400,000 ms) gives 3.
            long day = (last_time / (24 * 60 * 60 * 1000));
            holder.tv_expire.setTextColor(0xfffc7b3a);
            if (holder.btRenew.getVisibility() == View.GONE) {
                holder.btRenew.setVisibility(View.VISIBLE);
            }

            // With less than one full day left the division gives 0, which is shown as 1 so the
            // text never reads "0天".
            if (day == 0) {
                day = 1;
            }
            holder.tv_expire.setText(day + "天后服务到期");

            if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }

        } else {
            if (holder.btRenew.getVisibility() == View.VISIBLE) {
                holder.btRenew.setVisibility(View.GONE);
            }
            holder.tv_expire.setTextColor(0xff999999);
            holder.tv_expire.setText(Util.getTime(new Date(entityMonitors.server_end_time * 1000L)) + "服务到期");
            if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }
        }

        //展厅屏蔽
        if ((unitMarker == 1 && ShareUtils.getBoolean("servicePayDisplay") && entityMonitors.device_type != 0x23) && (isExhibition != 1 || entityMonitors.is_exhibition != 1)) {
            holder.btRenew.setVisibility(View.VISIBLE);
        } else {
            holder.btRenew.setVisibility(View.GONE);
        }


        //展厅屏蔽
        if (!ShareUtils.getBoolean("server_end_time_display") || isExhibition == 1 || entityMonitors.is_exhibition == 1) {
            holder.tv_expire.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_expire.setVisibility(View.VISIBLE);
        }

        // Only type 0x2E with branch_type 0x8B gets the check button; every other row sets it to
        // GONE so a reused row does not keep it.
        if (entityMonitors.device_type == 0x2E && entityMonitors.branch_type == 0x8B) {
            holder.btCheck.setVisibility(View.VISIBLE);
            holder.btCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Bundle extras = new Bundle();
                    extras.putString("id", entityMonitors.u_id);
                    extras.putString("name", entityMonitors.name);
                    extras.putString("headPic", entityMonitors.headpic);
                    extras.putInt("type",entityMonitors.device_type);
                    extras.putInt("fenzhi_type",entityMonitors.branch_type);
                    ActUtil.toActiviy(ctx, FireWebRtcActivity.class, extras);
                }
            });
        } else {
            holder.btCheck.setVisibility(View.GONE);
        }


        LogUtils.d("过期日期" + Util.getTime(new Date(entityMonitors.server_end_time * 1000L)));
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setUnitMarker(int unitMarker) {
        this.unitMarker = unitMarker;
    }

    public void setIsExhibition(int isExhibition) {
        this.isExhibition = isExhibition;
    }

    /**
     * Looks up the row's views once per inflated row, so recycled rows skip findViewById.
     */
    class EquipmentHolder {
        View rlItem;
        ImageView iv_icon, iv_backgroup;
        TextView tvName;
        TextView tv_condition, tv_alarms, tv_expire;
        TextView tv_star;
        RelativeLayout rl_ringht;
        View btRenew, btRemark, btCheck, gray_background;

        public EquipmentHolder(View view) {
            rlItem = view.findViewById(R.id.rl_item);
            iv_icon = (ImageView) view.findViewById(R.id.iv_equipment_icon);
            iv_backgroup = (ImageView) view.findViewById(R.id.iv_backgroup);
            tvName = (TextView) view.findViewById(R.id.tv_equipment_name);
            tv_condition = (TextView) view.findViewById(R.id.tv_equipment_condition);
            tv_star = (TextView) view.findViewById(R.id.tv_equipment_star);
            rl_ringht = (RelativeLayout) view.findViewById(R.id.rl_ringht);
            tv_alarms = (TextView) view.findViewById(R.id.tv_alarms);
            btRenew = view.findViewById(R.id.bt_renew);
            btRemark = view.findViewById(R.id.bt_remark);
            tv_expire = (TextView) view.findViewById(R.id.tv_expire);
            gray_background = view.findViewById(R.id.gray_background);
            btCheck = view.findViewById(R.id.bt_check);
        }
    }


    private void setGifDrawable(EquipmentHolder holder) {

    }

}
