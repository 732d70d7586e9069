/*
 * Backs a list that mixes three kinds of rows, chosen by each entity's typeItem: 0 for a plain
 * header text, 1 for a sub-unit (enterprise) row and 2 for a monitored-device row. getView picks
 * the kind, reuses a recycled row through a holder stored as the view's tag for kinds 1 and 2, and
 * passes the entity to disPlayEnterprise or disPlayEquipment. Device rows combine entity fields
 * with the adapter flags unitMarker and isExhibition and two stored boolean settings read through
 * ShareUtils to decide the expiry text, the grey overlays and which buttons show. Taps on rows and
 * buttons open other activities with a Bundle built from the bound entity.
 */
package com.melreza.d3.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.melreza.d3.activity.EquipmentDetail2Activity;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.FireWebRtcActivity;
import com.melreza.d3.activity.renew.SelectRenewDeviceActivity;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.glide.AtImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;
import java.util.List;

public class EquipmentAdapers extends BaseAdapter {

    /**
     * ctx is used for inflating rows, reading resources and launching activities. The list is kept
     * by reference, so changes the caller makes to it show the next time rows are drawn.
     */
    Context ctx;
    List<Entity> list;
    /**
     * When 1, this turns on the expired-service look of device rows and allows the renew button.
     * Any other value, including the default 0, leaves both off.
     */
    private int unitMarker;
    /**
     * When 1, this hides the expiry text on every device row and hides the renew button on rows
     * whose own is_exhibition is also 1.
     */
    private int isExhibition;

    public EquipmentAdapers(Context ctx, List<Entity> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item, which only occurs when the list is null or empty, is drawn as an empty
        // header. Any typeItem returned here must be 0, 1 or 2, because getViewTypeCount reports 3
        // and the list keeps its recycled views per type.
        if (getItem(position) == null) {
            return 0;
        }
        return getItem(position).typeItem;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public Entity getItem(int position) {
        return list != null && list.size() != 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            // Headers are built anew on every call and ignore convertView, so they need no holder.
            // A missing item or title gives empty text.
            case 0:
                int padding = Util.dp2Px(ctx, 5);
                TextView tv_head = new TextView(ctx);
                tv_head.setPadding(padding, padding, padding, padding);
                tv_head.setTextSize(15);
                tv_head.setBackgroundColor(ctx.getResources().getColor(R.color.bg_gray));
                tv_head.setText(getItem(position) != null && getItem(position).titleName != null ? getItem(position).titleName : "");
                return tv_head;
            // The cast relies on typeItem 1 being set only on ChildrenUnitsEntity objects; any
            // other subclass at this type throws ClassCastException.
            case 1:
                EnterpriseHolder holder2;
                if (convertView == null) {
                    convertView = View.inflate(ctx, R.layout.item_enterprise_pager, null);
                    // 适配布局
                    AutoUtils.autoSize(convertView);
                    holder2 = new EnterpriseHolder(convertView);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (EnterpriseHolder) convertView.getTag();
                }
                disPlayEnterprise((ChildrenUnitsEntity) getItem(position), holder2);
                break;
            // As above, typeItem 2 must only be used on MonitorEntitys objects.
            case 2:
                EquipmentHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(ctx, R.layout.item_equipment_pager, null);
                    // 适配布局
                    AutoUtils.autoSize(convertView);
                    holder = new EquipmentHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (EquipmentHolder) convertView.getTag();
                }
                disPlayEquipment((MonitorEntitys) getItem(position), holder);
                break;
        }

        // For kinds 1 and 2 this is the recycled or newly inflated row. Any typeItem outside 0–2
        // reaches here with convertView as it was passed in, unbound.
        return convertView;
    }

    /**
     * Caches the views of one item_equipment_pager row so that a recycled row is rebound without
     * calling findViewById again.
     */
    class EquipmentHolder {
        public EquipmentHolder(View view) {
            iv_backgroup = (ImageView) view.findViewById(R.id.iv_backgroup);
            rlItem = view.findViewById(R.id.rl_item);
            iv_icon = (ImageView) view.findViewById(R.id.iv_equipment_icon);
            tvName = (TextView) view.findViewById(R.id.tv_equipment_name);
            tv_condition = (TextView) view.findViewById(R.id.tv_equipment_condition);
            tv_star = (TextView) view.findViewById(R.id.tv_equipment_star);
            tv_alarms = (TextView) view.findViewById(R.id.tv_alarms);
            rl_ringht = (RelativeLayout) view
                    .findViewById(R.id.rl_ringht);
            btRenew = view.findViewById(R.id.bt_renew);
            btRemark = view.findViewById(R.id.bt_remark);
            tv_expire = view.findViewById(R.id.tv_expire);
            gray_background = view.findViewById(R.id.gray_background);
            btCheck = view.findViewById(R.id.bt_check);
        }

        ImageView iv_backgroup;
        ImageView iv_icon;
        TextView tvName;
        TextView tv_condition;
        TextView tv_star;
        TextView tv_alarms;
        RelativeLayout rl_ringht;
        View rlItem;
        View btRenew;
        View btRemark;
        TextView tv_expire;
        View gray_background;
        View  btCheck;
    }

    /**
     * Caches the views of one item_enterprise_pager row for reuse in the same way.
     */
    class EnterpriseHolder {
        ImageView iv_icon;
        RelativeLayout rlItem;
        TextView tvName;
        TextView tv_condition;
        TextView tv_star;
        ImageView tv_normal_point;

        public EnterpriseHolder(View view) {
            iv_icon = (ImageView) view.findViewById(R.id.iv_enterprise_icon);
            tvName = (TextView) view.findViewById(R.id.tv_enterprise_name);
            tv_condition = (TextView) view.findViewById(R.id.tv_enterprise_condition);
            tv_star = (TextView) view.findViewById(R.id.tv_enterprise_star);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_enterprise_item);
            tv_normal_point = (ImageView) view.findViewById(R.id.tv_normal_point);
        }
    }

    @SuppressLint("SetTextI18n")
    private void disPlayEquipment(final MonitorEntitys entityMonitors, EquipmentHolder holder) {
        // serve_time below treats server_end_time as seconds, multiplying by 1000 before
        // subtracting the current time in milliseconds. An end time of 0 means none is set and is
        // handled separately.
        holder.tvName.setText(entityMonitors.name);
        // 距服务到期的剩余毫秒数
        long serve_time = entityMonitors.server_end_time * 1000 - System.currentTimeMillis();
        // 头像
        ImageLoader.getInstance().displayImage(entityMonitors.headpic, holder.iv_icon, Util.getImageLoaderOption());
        int signal_strength_level = entityMonitors.signal_strength_level;
        // 服务已过期：不展示信号、在线状态和预警，条目不可点击
        if (entityMonitors.server_end_time != 0 && serve_time < 0L && unitMarker == 1) {
            holder.tv_star.setText("--");
            holder.tvName.setTextColor(Color.LTGRAY);
            holder.tv_condition.setText("--");
            holder.tv_alarms.setText("");
            // The row keeps its click listener, but Android does not deliver clicks to a disabled
            // view, so an expired row does not open the detail page.
            holder.rlItem.setEnabled(false);
        } else {
            holder.tv_alarms.setText(!TextUtils.isEmpty(entityMonitors.last_alarm_str) ? entityMonitors.last_alarm_str : "");
            holder.tvName.setTextColor(0xff333333);
            // 信号强度
            if (entityMonitors.device_type == 27 || entityMonitors.device_type == 28) {
                // Device types 27 and 28 always show the best rating, whatever their signal level.
                holder.tv_star.setText("优");
            } else {
                // Levels other than 1–4 clear the text.
                switch (signal_strength_level) {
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
            // 设备在线状态
            if (entityMonitors.device_type == 27 || entityMonitors.device_type == 28) {
                holder.tv_condition.setText("[在线]");
            } else {
                // An online value of 0 shows offline and any other value shows online. Types 27
                // and 28 above ignore the field.
                holder.tv_condition.setText(entityMonitors.online == 0 ? "[离线]" : "[在线]");
            }
            // Re-enabling is needed because a recycled holder may still be disabled from an
            // earlier expired row.
            holder.rlItem.setEnabled(true);
        }

        // 设备详情
        holder.rlItem.setOnClickListener(view -> {
            // The listener is set again on every bind and captures the current entity, so a
            // recycled row opens the device it now shows.
            Bundle bundle = new Bundle();
            bundle.putString("id", entityMonitors.u_id);
            bundle.putString("name", entityMonitors.name);
            bundle.putString("haedpic", entityMonitors.headpic);
            bundle.putInt("hasTk", entityMonitors.has_tk);
            bundle.putInt("type", entityMonitors.device_type);
            ActUtil.toActiviy(ctx, FacilityParticularActivity.class, bundle);
        });


        // 离线—灰色背景
        if (entityMonitors.online == 1) {
            // The offline overlay is hidden only when online is exactly 1; any other value shows
            // it.
            holder.iv_backgroup.setVisibility(View.GONE);
        } else {
            holder.iv_backgroup.setVisibility(View.VISIBLE);
        }

        //备注、设备详情
        if (TextUtils.isEmpty(entityMonitors.remarks) && (entityMonitors.remark_pictures == null || entityMonitors.remark_pictures.size() == 0)) {
            // The remark button appears when there is remark text or at least one remark picture.
            holder.btRemark.setVisibility(View.GONE);
        } else {
            holder.btRemark.setVisibility(View.VISIBLE);
        }
        // Opens the details of the device by its u_id through Util.getEquipmentDetail.
        holder.btRemark.setOnClickListener(view -> Util.getEquipmentDetail(ctx, entityMonitors.u_id));
        // 续费
        holder.btRenew.setOnClickListener(view -> {
            // Renewal receives the unit id converted to a String under "id", plus the device's own
            // u_id.
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(entityMonitors.unit_id));
            bundle.putString("u_id", entityMonitors.u_id);
            ActUtil.toActiviy(ctx, SelectRenewDeviceActivity.class, bundle);
        });
        // 服务到期时间
        if (entityMonitors.server_end_time == 0) {
            // With no end time, the text is grey and the overlay and renew button are hidden.
            holder.tv_expire.setText("未设置服务到期时间");
            holder.tv_expire.setTextColor(0xff999999);
            // 设备置灰 未到期显示不显示
            if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }
            if (holder.btRenew.getVisibility() == View.VISIBLE) {
                holder.btRenew.setVisibility(View.GONE);
            }
        } else if (serve_time < 0L) {
            // Expired service gets red text. The grey overlay shows only when unitMarker is 1;
            // otherwise it is cleared in case a recycled row left it visible.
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
            LogUtils.d("图片"+entityMonitors.headpic);
        } else if (serve_time < 7 * 24 * 60 * 60 * 1000) {
            // Whole days are truncated: 2.5 days left is 216,000,000 ms, and dividing by
            // 86,400,000 gives 2, so the text reads "2天后服务到期".
            long time = serve_time / (24 * 60 * 60 * 1000);
            holder.tv_expire.setTextColor(0xfffc7b3a);
            if (holder.btRenew.getVisibility() == View.GONE) {
                holder.btRenew.setVisibility(View.VISIBLE);
            }
            // 不足一天按剩余1天显示
            if (time == 0) {
                time = 1;
            }

            holder.tv_expire.setText(time + "天后服务到期");
            // 设备置灰 未到期显示不显示
            if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }
        } else {
            // With seven or more days left, the text shows the end date formatted by Util.getTime,
            // in grey.
            if (holder.btRenew.getVisibility() == View.VISIBLE) {
                holder.btRenew.setVisibility(View.GONE);
            }
            holder.tv_expire.setTextColor(0xff999999);
            holder.tv_expire.setText(Util.getTime(new Date(entityMonitors.server_end_time * 1000)) + "服务到期");
            // 设备置灰 未到期显示不显示
            if (holder.gray_background.getVisibility() == View.VISIBLE) {
                holder.gray_background.setVisibility(View.GONE);
            }

        }
        // This runs after the expiry branches, so this check alone sets the final visibility of
        // the renew button. It needs unitMarker 1, the "servicePayDisplay" setting true, a
        // device_type other than 35, and not both exhibition flags at 1.
        if (unitMarker == 1 && ShareUtils.getBoolean("servicePayDisplay") && entityMonitors.device_type != 35 &&
                !(isExhibition == 1 && entityMonitors.is_exhibition == 1)) {
            holder.btRenew.setVisibility(View.VISIBLE);
        } else {
            holder.btRenew.setVisibility(View.GONE);
        }
        // The expiry text is hidden when the "server_end_time_display" setting is false, or when
        // either the adapter or the row is marked as exhibition.
        if (!ShareUtils.getBoolean("server_end_time_display") ||
                isExhibition == 1 || entityMonitors.is_exhibition == 1) {
            // 隐藏但保留占位
            holder.tv_expire.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_expire.setVisibility(View.VISIBLE);
        }
        // Only device_type 46 with branch_type 139 gets the check button, which opens
        // FireWebRtcActivity. Other rows hide it, so a listener left from an earlier binding
        // cannot be reached.
        if (entityMonitors.device_type==46&&entityMonitors.branch_type==139) {
            holder.btCheck.setVisibility(View.VISIBLE);
            holder.btCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", entityMonitors.u_id);
                    bundle.putString("name", entityMonitors.name);
                    bundle.putString("headPic", entityMonitors.headpic);
                    bundle.putInt("type", entityMonitors.device_type);
                    bundle.putInt("fenzhi_type", entityMonitors.branch_type);
                    ActUtil.toActiviy(ctx, FireWebRtcActivity.class,bundle);
                }
            });
        }else {
            holder.btCheck.setVisibility(View.GONE);
        }
    }

    private void disPlayEnterprise(final ChildrenUnitsEntity equipmentUnit, EnterpriseHolder holder) {
        // The alarm point is hidden for level 0 and shown for every other level.
        holder.tv_normal_point.setVisibility(equipmentUnit.alarm_level == 0 ? View.GONE : View.VISIBLE);
        // 预警等级
        switch (equipmentUnit.alarm_level) {
            // Level 1 is blue and level 2 is orange. Level 3 and any unlisted level fall to the
            // default icon, and level 0 clears the image.
            case 1:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_blue);
                break;
            case 2:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_orange);
                break;
            case 3:
            default:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
                break;
            case 0:
                holder.tv_normal_point.setImageResource(0);
                break;
        }
        // 名称
        holder.tvName.setText(TextUtils.isEmpty(equipmentUnit.name) ? "" : equipmentUnit.name);
        // Exhibition units have their name in dark green, all others in black.
        if (equipmentUnit.is_exhibition == 1) {
            holder.tvName.setTextColor(ctx.getResources().getColor(R.color.dark_green));
        } else {
            holder.tvName.setTextColor(ctx.getResources().getColor(R.color.black));
        }
        // 头像
        AtImageUtils.showImageRound(ctx, holder.iv_icon, R.drawable.bigqiye, 5);
        // 条目
        holder.rlItem.setOnClickListener(view -> {
            // Tapping a unit opens EquipmentDetail2Activity through toInFlageActiviy, passing its
            // title, unit_id and whether it has sub-units.
            Bundle bundle = new Bundle();
            bundle.putString("title", equipmentUnit.name);
            bundle.putInt("unit_id", equipmentUnit.unit_id);
            bundle.putBoolean("have_group", equipmentUnit.has_next_unit);
            ActUtil.toInFlageActiviy(ctx, EquipmentDetail2Activity.class, bundle);
        });
    }


    /**
     * Neither setter refreshes the list. Rows already drawn keep the old flags until they are
     * drawn again, for example after notifyDataSetChanged.
     */
    public void setUnitMarker(int unitMarker) {
        this.unitMarker = unitMarker;
    }

    public void setIsExhibition(int isExhibition) {
        this.isExhibition = isExhibition;
    }
}
