/*
 * Full-screen dialog showing one monitored device's details: location, service team, enterprise,
 * area, install date, responsible people with phone numbers, remarks and remark pictures. Each
 * contact row dials its number through Util.startPhont, or shows a toast when the number is empty.
 * Other buttons open the maintenance record, alarm processing and location screens through
 * ActUtil, passing u_id and other values in a Bundle. All wiring happens once in the constructor
 * via initDialog, using the view BaseDialog supplies.
 */
package com.melreza.d3.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.CeShiActivity;
import com.melreza.d3.activity.EquipmentLoctionActivity;
import com.melreza.d3.activity.maintenance.MaintenanceEquipmentActivity;
import com.melreza.d3.adapter.EquimentDetailAdapter;
import com.melreza.d3.entity.EquipmentDetialInfo;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.SpaceItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情
 */

public class EquimentDetailDialog extends BaseDialog {

    private ImageView ivDelete;
    private ImageView iv_service_team_name;
    private TextView tv_service_team;
    private TextView tv_enterprise_name;
    private TextView tv_subordinate_area;
    private TextView tv_installation_date;
    private TextView tv_technology_leader;
    private ImageView iv_technology_leader;
    private ImageView iv_other_leader;
    private TextView tv_other_leader;
    private TextView tv_installation_location;
    private TextView tv_person_in_charge_of_uni;
    private ImageView iv_person_in_charge_of_uni;
    private ImageView iv_maintenance_record, iv_installation_location;
    private EditText et_remake;
    private RecyclerView recycleview;
    private ImageView iv_alarm_processing;
    /**
     * Kept here so listeners can start activities and read strings.
     */
    private Context context;
    private RelativeLayout rl_service_team_name;
    private RelativeLayout rl_person_in_charge_of_uni;
    private RelativeLayout rl_technology_leader;
    private RelativeLayout rl_other_leader;
    /**
     * May be null. In that case only the close and maintenance-record buttons get behaviour.
     */
    private EquipmentDetialInfo.MonitorEntity monitor;
    /**
     * Passed on unchanged as "UserCard", "id" or "u_id" to the screens opened from this dialog.
     */
    private String u_id;

    public EquimentDetailDialog(Context context, EquipmentDetialInfo.MonitorEntity monitor, String u_id) {
        super(context);
        this.monitor = monitor;
        this.context = context;
        this.u_id = u_id;
        initDialog();
    }


    @Override
    protected void setwl(WindowManager.LayoutParams layoutParams) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void initDialog() {
        findView(getView());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ivDelete.setOnClickListener(view -> dismiss());
        // Wired before the null check, so the maintenance record opens even without device data.
        iv_maintenance_record.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("UserCard", u_id);
            bundle.putInt("type", 0);
            ActUtil.toActiviy(context, MaintenanceEquipmentActivity.class, bundle);
        });
        // Stops here when there is no device data. Every text view then keeps its layout default
        // and no contact row gets a listener.
        if (monitor == null) return;

        tv_installation_location.setText(monitor.position);
        // Opens the alarm processing screen with the device name, picture, type and u_id. The
        // values are passed as given, without null checks.
        iv_alarm_processing.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(u_id));
            bundle.putString("name", monitor.name);
            bundle.putString("headPic", monitor.headpic);
            bundle.putInt("type", monitor.device_type);
            bundle.putInt("isSelector", -2);
            ActUtil.toActiviy(context, CeShiActivity.class, bundle);

        });
        tv_service_team.setText(monitor.service_team_name);
        rl_service_team_name.setOnClickListener(view -> {
            if (TextUtils.isEmpty(monitor.service_team_phone_number)) {
                ToastUtil.showToast(context.getString(R.string.phone_number_is_null));
                return;
            }
            Util.startPhont(monitor.service_team_phone_number);
        });
        tv_enterprise_name.setText(monitor.unit_name);
        tv_installation_date.setText(monitor.join_time);
        // Joins the three area names with single spaces, for example "P C T". A null part appears
        // as the text "null" through string concatenation.
        tv_subordinate_area.setText(monitor.province_name+" "+monitor.city_name+" "+monitor.town_name);
        // Shows only the name when the phone number is empty, otherwise "name(phone)". For
        // example, name "A" and number "555" give "A(555)". The technology and other leaders below
        // use the same rule.
        tv_person_in_charge_of_uni.setText(TextUtils.isEmpty(monitor.unit_charge_phone_number)?monitor.unit_charge_name:String.format(monitor.unit_charge_name + "(%s)", monitor.unit_charge_phone_number));
        rl_person_in_charge_of_uni.setOnClickListener(view -> {
            if (TextUtils.isEmpty(monitor.unit_charge_phone_number)) {
                ToastUtil.showToast(context.getString(R.string.phone_number_is_null));
                return;
            }
            Util.startPhont(monitor.unit_charge_phone_number);
        });
        tv_technology_leader.setText(TextUtils.isEmpty(monitor.tech_charge_phone_number)?monitor.tech_charge_name:String.format(monitor.tech_charge_name + "(%s)", monitor.tech_charge_phone_number));
        rl_technology_leader.setOnClickListener(view -> {
            if (TextUtils.isEmpty(monitor.tech_charge_phone_number)) {
                ToastUtil.showToast(context.getString(R.string.phone_number_is_null));
                return;
            }
            Util.startPhont(monitor.tech_charge_phone_number);
        });
        tv_other_leader.setText(TextUtils.isEmpty(monitor.other_charge_phone_number)?monitor.other_charge_name:String.format(monitor.other_charge_name + "(%s)", monitor.other_charge_phone_number));
        rl_other_leader.setOnClickListener(view -> {
            if (TextUtils.isEmpty(monitor.other_charge_phone_number)) {
                ToastUtil.showToast(context.getString(R.string.phone_number_is_null));
                return;
            }
            Util.startPhont(monitor.other_charge_phone_number);
        });
        et_remake.setText(monitor.remarks);
        // Stores in ShareUtils a JSON list holding one freshly built MonitorEntitys, then opens
        // the location screen with u_id and type 1.
        iv_installation_location.setOnClickListener(view -> {
            List<MonitorEntitys> list = new ArrayList<>();
            MonitorEntitys m = new MonitorEntitys();
            list.add(m);
            String s = new Gson().toJson(list);
            ShareUtils.setEmpMapResult(s);
            Bundle bundle = new Bundle();
            bundle.putString("u_id", u_id);
            bundle.putInt("type", 1);
            ActUtil.toActiviy(context, EquipmentLoctionActivity.class, bundle);

        });
        // Four columns, with vertical scrolling switched off so the picture grid does not scroll
        // by itself inside the dialog.
        GridLayoutManager o = new GridLayoutManager(context, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleview.setLayoutManager(o);
        EquimentDetailAdapter adapter = new EquimentDetailAdapter(context,monitor.remark_pictures);
        recycleview.setAdapter(adapter);
        // Item spacing is 26 units, scaled to the screen width through AutoUtils.
        recycleview.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentWidthSize(26)));
    }

    /**
     * Binds each view by id from the layout named by getLayoutId. initDialog calls this first,
     * before any text or listener is set.
     */
    private void findView(View view) {
        ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_service_team_name = (ImageView) view.findViewById(R.id.iv_service_team_name);
        tv_service_team = (TextView) view.findViewById(R.id.tv_service_team);
        tv_enterprise_name = (TextView) view.findViewById(R.id.tv_enterprise_name);
        tv_subordinate_area = (TextView) view.findViewById(R.id.tv_subordinate_area);
        tv_installation_date = (TextView) view.findViewById(R.id.tv_installation_date);
        tv_technology_leader = (TextView) view.findViewById(R.id.tv_technology_leader);
        iv_technology_leader = (ImageView) view.findViewById(R.id.iv_technology_leader);
        iv_other_leader = (ImageView) view.findViewById(R.id.iv_other_leader);
        tv_other_leader = (TextView) view.findViewById(R.id.tv_other_leader);
        tv_installation_location = (TextView) view.findViewById(R.id.tv_installation_location);
        tv_person_in_charge_of_uni = (TextView) view.findViewById(R.id.tv_person_in_charge_of_uni);
        iv_person_in_charge_of_uni = (ImageView) view.findViewById(R.id.iv_person_in_charge_of_uni);
        iv_maintenance_record = (ImageView) view.findViewById(R.id.iv_maintenance_record);
        iv_installation_location = (ImageView) view.findViewById(R.id.iv_installation_location);
        iv_alarm_processing = (ImageView) view.findViewById(R.id.iv_alarm_processing);
        et_remake = (EditText) view.findViewById(R.id.et_remake);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        rl_service_team_name = (RelativeLayout) view.findViewById(R.id.rl_service_team_name);
        rl_person_in_charge_of_uni = (RelativeLayout) view.findViewById(R.id.rl_person_in_charge_of_uni);
        rl_technology_leader = (RelativeLayout) view.findViewById(R.id.rl_technology_leader);
        rl_other_leader = (RelativeLayout) view.findViewById(R.id.rl_other_leader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_equipment_detail;
    }
}
