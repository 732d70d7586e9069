/*
 * Shows the user's permitted feature tiles, one per PermissionEntity, picking each tile's label,
 * icon and target screen by the entity's name string. getView reuses rows through a ViewHolder and
 * hands each entity to setTabText, which dispatches on the name and calls setLayoutPramsText to
 * set the click listener, a 40dp top icon and the text. emergencyCount is state shared across all
 * rows: it drives the numeric badge on the "billpost" tile, and both of its setters call
 * notifyDataSetChanged so visible rows rebind. The "fire_alarm" tile mirrors the dot on the third
 * tab of the hosting MainHostActivity, so that case needs the context to be that activity.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.AnnouncementNewActivity;
import com.melreza.d3.activity.EquipmentListActivity;
import com.melreza.d3.activity.FireAlarmActivity;
import com.melreza.d3.activity.FireDrillActivity;
import com.melreza.d3.activity.GongCalledVillageActivity;
import com.melreza.d3.activity.InstallStatsActivity;
import com.melreza.d3.activity.InvestigationsActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.ScanningActivity;
import com.melreza.d3.activity.TimeTaskActivity;
import com.melreza.d3.activity.exhibition.BindingDeviceActivity;
import com.melreza.d3.activity.exhibition.maintenance.ExhibitionMaintenanceActivity;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.activity.journaling.ChangerReportFormActivity;
import com.melreza.d3.activity.journaling.ExposureActivity;
import com.melreza.d3.activity.leakage_self.LeakageTestMainActivity;
import com.melreza.d3.activity.micro.MicroFireStationActivity;
import com.melreza.d3.activity.offline.OfflineStatisticsActivity;
import com.melreza.d3.activity.record.MaintenanceRecordActivity;
import com.melreza.d3.activity.renew.SelectRenewUnitsActivity;
import com.melreza.d3.activity.storehouse.StorehouseActivity;
import com.melreza.d3.activity.wifiset.WifiSetHostActivity;
import com.melreza.d3.entity.PermissionEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.OnMultiClickListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ApplyAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to launch every tile's activity; it is also cast to
     * MainHostActivity when the fire alarm tile is bound.
     */
    Context context;
    /**
     * Read directly by getView with datas.get, so getView is only reached when the list is
     * non-null and the position is in range.
     */
    List<PermissionEntity> datas;
    /**
     * Only the "billpost" tile reads this; it shows the badge when the value is above zero.
     */
    int emergencyCount = 0;//清单提交记录上显示的数量

    public ApplyAdapter(List<PermissionEntity> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list instead of throwing, but any other out-of-range
        // position still throws from List.get.
        if (datas == null || datas.size() == 0) return null;
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so the findViewById lookups
        // happen once per inflated row, not on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_apply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field of the holder has to be reset here, because a recycled row may still hold
        // the listener, icon, text and dots of a different tile.
        setTabText(datas.get(position), holder);
        return convertView;
    }

    /**
     * Replaces the badge count and redraws the list so the "billpost" tile shows the new number at
     * once.
     */
    public void setEmergencyCount(int emergencyCount) {
        this.emergencyCount = emergencyCount;
        notifyDataSetChanged();
    }

    /**
     * Decrements without a floor; once the count reaches zero or below, the badge is hidden by the
     * greater-than-zero check in setTabText.
     */
    public void setEmergencyCountReduce() {
        emergencyCount--;
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of one inflated adapter_apply row so later binds skip the
     * lookups.
     */
    static class ViewHolder {
        TextView tvTabs;
        TextView tvPoint;
        ImageView ivNormalPoint;//普通消息
        RelativeLayout rlLayout;//整个布局

        public ViewHolder(View view) {
            tvTabs = (TextView) view.findViewById(R.id.tv_tabs);
            tvPoint = (TextView) view.findViewById(R.id.main_tab_unread_tv);
            ivNormalPoint = (ImageView) view.findViewById(R.id.iv_normal_point);
            rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        }
    }

    //设置标签文本
    private void setTabText(PermissionEntity entity, ViewHolder holder) {
        // Runs before the switch for every row, so a recycled view that last showed "billpost" has
        // its badge hidden when bound to any other tile.
        holder.tvPoint.setVisibility(entity.name.equals("billpost") && emergencyCount > 0 ? View.VISIBLE : View.GONE);
        // Matching is on the exact string, so a name with different case or extra spaces falls
        // through to default.
        switch (entity.name) {
            case "notice"://公告
                setLayoutPramsText(holder, "公告", false, R.drawable.call_board, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, AnnouncementNewActivity.class);
                    }
                });
                break;
            case "report"://报表
                setLayoutPramsText(holder, "报表", false, R.drawable.statement, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, ChangerReportFormActivity.class);
                    }
                });
                break;
            case "equipment_maintain"://设备维护
                setLayoutPramsText(holder, "设备维护", false, R.drawable.maintain, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        // The same activity is opened with 2 from the "maintain" case; this number
                        // is the only difference between the two launches.
                        ActUtil.toActiviy(context, MaintenanceRecordActivity.class, 1);
                    }
                });
                break;
            case "investigation"://驻村检查
                setLayoutPramsText(holder, "驻村检查", false, R.drawable.zhucun, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, InvestigationsActivity.class);
                    }
                });
                break;
            case "fire_drill"://消防演练
                setLayoutPramsText(holder, "消防演练", false, R.drawable.fire_control, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, FireDrillActivity.class);
                    }
                });
                break;
            case "fire_alarm"://火警
                // The only case that passes true for isPrompt, so it is the only tile whose dot
                // follows the third tab's dot.
                setLayoutPramsText(holder, "火警119", true, R.drawable.fire_alarm, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, FireAlarmActivity.class);
                        // After opening the alarm screen it broadcasts CANCEL_FIRE_ALARM on the
                        // default EventBus, so subscribers can clear their alarm state.
                        EventBus.getDefault().post(EventType.CANCEL_FIRE_ALARM);
                        // Hides this tile's dot right away instead of waiting for the next rebind
                        // to copy the tab's visibility.
                        holder.ivNormalPoint.setVisibility(View.GONE);
                    }
                });
                break;
            case "inspection"://鸣锣喊寨
                setLayoutPramsText(holder, "鸣锣喊寨", false, R.drawable.mingluo, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, GongCalledVillageActivity.class);
                    }
                });
                break;
            case "scan"://扫一扫
                setLayoutPramsText(holder, "扫一扫", false, R.drawable.iv_saoyisao, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, ScanningActivity.class);
                    }
                });
                break;
            case "other_equipment"://设备列表
                setLayoutPramsText(holder, "设备列表", false, R.drawable.iv_equipment_list, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, EquipmentListActivity.class);
                    }
                });
                break;
            case "exposure"://曝光台
                setLayoutPramsText(holder, "曝光台", false, R.drawable.iv_apply_exposure, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, ExposureActivity.class);
                    }
                });
                break;
            case "small_fire_station"://微型消防站
                setLayoutPramsText(holder, "微型消防站", false, R.drawable.iv_micro_station, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, MicroFireStationActivity.class);
                    }
                });
                break;
            case "maintain"://报警处理
                setLayoutPramsText(holder, "报警处理", false, R.drawable.ic_alarm_maintenance, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, MaintenanceRecordActivity.class, 2);
                    }
                });
                break;
            case "billpost"://清单提交记录
                // Values under 99 are shown as-is and anything from 99 up shows "99+"; for
                // example, 98 shows "98" and 99 shows "99+".
                holder.tvPoint.setText(emergencyCount < 99 ? String.valueOf(emergencyCount) : "99+");
                setLayoutPramsText(holder, "清单提交记录", false, R.drawable.iv_qing_dan, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, InventoryTableActivity.class);
                    }
                });
                break;
            case "install_count"://安装统计
                setLayoutPramsText(holder, "安装统计", false, R.drawable.iv_install_count, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, InstallStatsActivity.class);
                    }
                });
                break;
            case "exhibition_bind_device"://展会绑定设备
                setLayoutPramsText(holder, "绑定设备", false, R.drawable.iv_binding_device_pic, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, BindingDeviceActivity.class);
                    }
                });
                break;
            case "exhibition_info"://展会扫一扫
                // The bundle is built before the listener and captured by it, so every tap on this
                // tile launches the scanner with isExhibition set to true, unlike the plain "scan"
                // tile.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isExhibition", true);//表示展会
                setLayoutPramsText(holder, "展会", false, R.drawable.iv_exhibition, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, ScanningActivity.class, bundle);
                    }
                });
                break;
            case "exhibition_maintain"://展会维护
                setLayoutPramsText(holder, "展会维护", false, R.drawable.iv_exhibition_maintenance, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, ExhibitionMaintenanceActivity.class);
                    }
                });
                break;
            case "warehouse_manage"://仓库
                setLayoutPramsText(holder, "仓库", false, R.drawable.iv_storehouse, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, StorehouseActivity.class);
                    }
                });
                break;
            case "offline_data"://离线统计
                // Only an entity whose open flag equals 1 gets a working tile; any other value
                // blanks it.
                if (entity.open == 1) {
                    setLayoutPramsText(holder, "离线统计", false, R.drawable.iv_offline_statistics, new OnMultiClickListener() {
                        @Override public void onMultiClick(View v) {
                            ActUtil.toActiviy(context, OfflineStatisticsActivity.class);
                        }
                    });
                } else {
                    // Clears the listener, icon, text and dot by hand because setLayoutPramsText
                    // is skipped, and a recycled view could otherwise keep another tile's content
                    // and click target.
                    holder.rlLayout.setOnClickListener(null);
                    holder.tvTabs.setCompoundDrawables(null, null, null, null);
                    holder.tvTabs.setText("");
                    holder.ivNormalPoint.setVisibility(View.GONE);
                }
                break;
            case "timing":
                setLayoutPramsText(holder, "定时开关", false, R.mipmap.ic_air_switch, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, TimeTaskActivity.class);
                    }
                });
                break;
            case "leakage_check":
                setLayoutPramsText(holder, "漏电自检", false, R.mipmap.ic_leakage_check, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, LeakageTestMainActivity.class);
                    }
                });
                break;
            case "service_fee":
                setLayoutPramsText(holder, "服务费续费", false, R.drawable.ic_service_charge, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, SelectRenewUnitsActivity.class);
                    }
                });
                break;
            case "wifi":
                setLayoutPramsText(holder, "wifi设置", false, R.mipmap.ic_wifi_set, new OnMultiClickListener() {
                    @Override public void onMultiClick(View v) {
                        ActUtil.toActiviy(context, WifiSetHostActivity.class);
                    }
                });
                break;
            default:
                // An unrecognised name only logs; the row's text, icon, listener and dot are not
                // reset here.
                Log.e("ApplyAdapter", "ApplyAdapter setTabText");
                break;
        }
    }

    /**
     * Sets the whole-row click target, the top icon and label, and the normal-message dot for one
     * tile; every case in setTabText except a closed "offline_data" goes through here.
     */
    private void setLayoutPramsText(ViewHolder holder, String text, boolean isPrompt, int picId, OnMultiClickListener listener) {
        // The listener goes on the full RelativeLayout, so a tap anywhere in the row triggers it,
        // not only on the text.
        holder.rlLayout.setOnClickListener(listener);
        //设置图标
        Drawable drawable = context.getResources().getDrawable(picId);
        // setCompoundDrawables draws using the drawable's own bounds, so without this 40dp by 40dp
        // square the icon would not be sized.
        if (drawable != null) drawable.setBounds(0, 0, Util.dp2Px(context, 40f), Util.dp2Px(context, 40f));
        holder.tvTabs.setCompoundDrawables(null, drawable, null, null);
        holder.tvTabs.setText(text);
        //设置普通通知,与第三个tab的提示点一致
        if (isPrompt) {
            // Casts the adapter's context, so a tile with isPrompt true only works when the
            // adapter was built with a MainHostActivity.
            FragmentTabHost mTabHost = ((MainHostActivity) context).getmTabHost();
            if (mTabHost != null) {
                // Index 2 is the third tab; its tv_normal_point image is read and its visibility
                // copied to the tile's dot.
                LinearLayout linearLayout = (LinearLayout) mTabHost.getTabWidget().getChildTabViewAt(2);//得到第三个tab
                ImageView iv = (ImageView) linearLayout.findViewById(R.id.tv_normal_point);
                holder.ivNormalPoint.setVisibility(iv.getVisibility());
            }
        } else {
            // Tiles that do not prompt always hide the dot, which also clears a dot left on a
            // recycled view.
            holder.ivNormalPoint.setVisibility(View.GONE);
        }
    }
}
