/*
 * Backs a search result list that mixes three row kinds, chosen per item by its typeItem:
 * equipment rows (0), enterprise rows (1) and plain text rows (2). getView inflates or reuses a
 * layout for each kind and keeps its child views in an EquipmentHolder or EnterpriseHolder stored
 * on the view tag. It then hands the item to disPlayEquipment or disPlayEnterprise. Tapping an
 * equipment row first asks the server whether the device has expired and opens the device page
 * only on a not-expired answer. Tapping an enterprise row opens the unit detail page directly.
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

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.EquipmentDetail2Activity;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.entity.SearchMonitor;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class SearchEquipment2Adapter extends BaseAdapter {

    private Context ctx;
    /**
     * The list is read in place, not copied, so the owner's changes show after the adapter is
     * notified; a null list counts as empty in getCount and getItem.
     */
    private List<SearchMonitor> list;

    public SearchEquipment2Adapter(List<SearchMonitor> list, Context ctx) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows; otherwise the row count is the list size.
        return list == null ? 0 : list.size() == 0 ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item, from a null list or a null element, falls back to type 0, the equipment
        // layout.
        if (getItem(position) == null) {
            return 0;
        }
        return getItem(position).typeItem;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default is one type, so this reports three; ListView requires every value
        // from getItemViewType to lie in 0 to 2, the types handled in getView.
        return super.getViewTypeCount() + 2;
    }


    @Override
    public SearchMonitor getItem(int position) {
        // list.get throws for a position outside the list, so callers must pass positions below
        // getCount.
        return list == null ? null : list.size() == 0 ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // ListView recycles views per view type, so any convertView here was made for this same
        // type and the tag casts below match.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                EquipmentHolder equipmentHolder = null;
                if (convertView == null) {
                    // On first use the row is inflated, and its looked-up children are cached on
                    // the tag so later binds skip findViewById.
                    convertView = View.inflate(ctx, R.layout.item_equipment_pager1, null);

                    equipmentHolder = new EquipmentHolder(convertView);
                    convertView.setTag(equipmentHolder);

                } else {
                    equipmentHolder = (EquipmentHolder) convertView.getTag();
                }
                disPlayEquipment(getItem(position), equipmentHolder);
                break;
            case 1:
                EnterpriseHolder enterpriseHolder = null;
                if (convertView == null) {
                    convertView = View.inflate(ctx, R.layout.item_enterprise_pager, null);
                    enterpriseHolder = new EnterpriseHolder(convertView);
                    convertView.setTag(enterpriseHolder);

                } else {
                    enterpriseHolder = (EnterpriseHolder) convertView.getTag();
                }
                disPlayEnterprise(getItem(position), enterpriseHolder);
                break;
            case 2:
                // Type 2 builds a fresh TextView on every call and ignores convertView; Util.dp2Px
                // turns 5 dp into pixels for all four sides of padding.
                int padding = Util.dp2Px(ctx, 5);

                TextView textView = new TextView(ctx);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(15);
                // A missing item or name shows an empty label rather than passing null to setText.
                String name = (getItem(position) != null && getItem(position).name != null) ? getItem(position).name : "";
                textView.setText(name);
                convertView = textView;
                break;

            default:
                break;
        }

        return convertView;
    }


    /**
     * 展示设备的信息
     */
    private void disPlayEquipment(final SearchMonitor entityMonitor, EquipmentHolder holder) {
        String last_alarm_str = entityMonitor.last_alarm_str;
        holder.tv_alarms.setText(TextUtils.isEmpty(last_alarm_str) ? "" : last_alarm_str);
        // The mask image covers the row unless online equals exactly 1, so 0 and any other value
        // show it.
        holder.iv_backgroup.setVisibility(entityMonitor.online == 1 ? View.GONE : View.VISIBLE);
        // The side panel appears when there is remark text or at least one remark picture; tapping
        // it fetches details for this device's u_id.
        boolean isVisiable = !TextUtils.isEmpty(entityMonitor.remarks) ||
                (entityMonitor.remark_pictures != null && entityMonitor.remark_pictures.size() != 0);
        holder.rl_ringht.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        holder.rl_ringht.setOnClickListener(view -> Util.getEquipmentDetail(ctx, entityMonitor.u_id));
        holder.tvName.setText(entityMonitor.name);
        ImageLoader.getInstance().displayImage(entityMonitor.headpic, holder.iv_icon, Util.getImageLoaderOption());
        int signal_strength_level = entityMonitor.signal_strength_level;
        // Device type 27 always shows the top grade and, below, the online label, whatever its
        // signal and online fields hold; other types map levels 1 to 4 from best to worst, e.g.
        // level 3 shows 中.
        if (entityMonitor.device_type == 27) {
            holder.tv_star.setText("优");
        } else {
            // Levels outside 1 to 4 clear tv_star.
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


        if (entityMonitor.device_type == 27) {
            holder.tv_condition.setText("[在线]");
        } else {
            holder.tv_condition.setText(entityMonitor.online == 0 ? "[离线]" : "[在线]");
        }
        // A row tap goes through the expiry check instead of opening the device page directly.
        holder.rlItem.setOnClickListener(view -> getMonitorIsExpire(entityMonitor));


    }

    // 点击item

    private void getMonitorIsExpire(SearchMonitor entityMonitors) {
        // The request is keyed by the device's u_id, and the reply string arrives in
        // parseNetworkString.
        HttpManager.getInstance().getMonitorIsExpire(entityMonitors.u_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                // Parsing is posted to the UI thread because the outcome shows toasts or starts an
                // activity.
                UiUtils.runOnUiThread(() -> {
                    try {
                        LogUtils.d("查询设备是否过期：" + s);
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");

                        // Code 0 carries a message shown to the user, code 1 carries is_expire,
                        // and any other code does nothing.
                        if (code == 0) {
                            ToastUtil.showToast(jsonObject.getString("message"));
                        } else if (code == 1) {
                            boolean is_expire = jsonObject.getBoolean("is_expire");
                            // Only a not-expired device opens the detail page; the picture key is
                            // spelled haedpic, so the receiving activity must read that same key.
                            if (!is_expire) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", entityMonitors.u_id);
                                bundle.putString("name", entityMonitors.name);
                                bundle.putString("haedpic", entityMonitors.headpic);
                                bundle.putInt("hasTk", entityMonitors.has_tk);
                                bundle.putInt("type", entityMonitors.device_type);
                                ActUtil.toActiviy(ctx, FacilityParticularActivity.class,bundle);
                            } else {
                                ToastUtil.showToast("此设备已经过期，无法展示");
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing field only prints a stack trace; the user
                        // sees no message.
                        e.printStackTrace();
                    }
                });
                return null;
            }

            // Network errors show a toast on the UI thread.
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(() -> ToastUtil.showToast("网络请求失败"));
            }
        });
    }

    /**
     * 展市企业的信息
     */
    private void disPlayEnterprise(SearchMonitor entityMonitor, EnterpriseHolder holder) {
        // Alarm level 0 hides the alarm point; 1 shows blue, 2 orange, and 3 or any other value,
        // negatives included, the default alarm icon.
        holder.tv_normal_point.setVisibility(entityMonitor.alarm_level==0?View.GONE:View.VISIBLE);
        switch (entityMonitor.alarm_level) {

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
                break;
            default:
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
                break;
        }

        String name = entityMonitor.name;
        holder.tvName.setText(TextUtils.isEmpty(name) ? "" : name);

        // Enterprise rows always load the same fixed drawable, not a per-item picture.
        ImageLoader.getInstance().displayImage("drawable://2131230885", holder.iv_icon, Util.getImageLoaderOption());
        // unit_id is copied into a final so the click lambda keeps this row's value.
        final int unit_id = entityMonitor.unit_id;
        // The title passed on is the raw name, which may be null even though the label shows an
        // empty string.
        holder.rlItem.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", name);
            bundle.putInt("unit_id", unit_id);
            bundle.putBoolean("have_group", entityMonitor.has_next_unit);
            ActUtil.toActiviy(ctx, EquipmentDetail2Activity.class, bundle);// 跳到下一个界面

        });

    }


    /**
     * Caches child views of item_equipment_pager1; they are looked up once, when the row is
     * inflated.
     */
    class EquipmentHolder {
        TextView tvName, tv_condition;
        TextView tv_star;
        RelativeLayout rl_ringht;
        ImageView iv_icon;
        TextView tv_alarms;
        ImageView iv_backgroup;
        RelativeLayout rlItem;
        ImageView tv_normal_point;

        public EquipmentHolder(View view) {
            tv_alarms = (TextView) view.findViewById(R.id.tv_alarms);
            iv_backgroup = (ImageView) view.findViewById(R.id.iv_backgroup);//在线状态的蒙板图片
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            iv_icon = (ImageView) view.findViewById(R.id.iv_equipment_icon);//设备头像
            tvName = (TextView) view.findViewById(R.id.tv_equipment_name);//设备名字
            tv_condition = (TextView) view.findViewById(R.id.tv_equipment_condition);// 设备在线状态
            tv_star = (TextView) view.findViewById(R.id.tv_equipment_star);// 设备的信号
            tv_normal_point = (ImageView) view.findViewById(R.id.tv_normal_point);
            rl_ringht = (RelativeLayout) view.findViewById(R.id.rl_ringht);

        }
    }

    /**
     * Caches child views of item_enterprise_pager; they are looked up once, when the row is
     * inflated.
     */
    class EnterpriseHolder {
        ImageView iv_icon;
        TextView tvName,tv_condition,tv_star;//设备名字，设备在线状态，设备信号
        ImageView tv_normal_point;//报警点
        RelativeLayout rlItem;

        public EnterpriseHolder(View view) {
            iv_icon = (ImageView) view.findViewById(R.id.iv_enterprise_icon);
            tvName = (TextView) view.findViewById(R.id.tv_enterprise_name);
            tv_condition = (TextView) view.findViewById(R.id.tv_enterprise_condition);
            tv_star = (TextView) view.findViewById(R.id.tv_enterprise_star);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_enterprise_item);

            tv_normal_point = (ImageView) view.findViewById(R.id.tv_normal_point);

        }
    }
}
