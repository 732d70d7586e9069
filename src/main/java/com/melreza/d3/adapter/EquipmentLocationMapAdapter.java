/*
 * Lists monitored devices with their position text on top of DefaultAdapter, to which it hands the
 * data list; getHolder returns a fresh holder each time it is called. Each holder inflates
 * item_equipment_location in initView. In refreshView it fills in the device name, the position
 * text and a type label. It also sets a coloured left icon chosen from the device's online state
 * and alarm level.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.holder.BaseHolder;

import java.util.List;

/**
 * @describe 设备位置列表适配器
 */
public class EquipmentLocationMapAdapter extends DefaultAdapter<MonitorEntitys> {
    /**
     * One field shared by all rows; each setTvDrableLeft call overwrites it with the icon just
     * chosen.
     */
    Drawable drawable;
    /**
     * 上下文对象
     */
    private Context ctx;

    /**
     * @param infos   数据源
     * @param context 上下文对象
     */
    public EquipmentLocationMapAdapter(List infos, Context context) {
        // The raw list is passed to DefaultAdapter unchanged.
        super(infos);
        this.ctx = context;
    }

    @Override
    public BaseHolder getHolder() {
        // Every call yields a new holder with its own views.
        return new EquipmentLocationMap();
    }


    class EquipmentLocationMap extends BaseHolder<MonitorEntitys> {
        /**
         * 设备名称
         */
        TextView tv_add_name;

        /**
         * 条目布局
         */
        View view;
        /**
         * 设备地址
         */
        TextView tv_add_ress;
        /**
         * 设备类型
         */
        TextView tv_state;

        /**
         * refreshView uses the views found in initView, so initView must have run first or these
         * fields are still null.
         */
        @Override
        public void refreshView(MonitorEntitys entitys) {
            // 设置drableLeft
            setTvDrableLeft(tv_add_name, entitys);
            // 设置设备名称
            tv_add_name.setText(entitys.name);
            // 设置设备地址
            tv_add_ress.setText(entitys.position);
            // 设置设备类型
            tv_state.setText(setEquipmentName(entitys));
        }

        @Override
        public View initView() {
            // 加载条目布局
            view = View.inflate(ctx,
                    R.layout.item_equipment_location, null);
            // 设置设备名称
            tv_add_name = (TextView) view.findViewById(R.id.tv_add_name);
            // 设置设备地址
            tv_add_ress = (TextView) view.findViewById(R.id.tv_add_ress);
            // 设置设备类型
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            // The inflated row is returned as the item view, while the holder keeps references to
            // its children.
            return view;
        }

    }

    /**
     * @param entitys 设备
     * @return 设备类型名称
     */
    private String setEquipmentName(MonitorEntitys entitys) {
        // Types with no mapping, such as 0, 14–16, 19 and anything above 21, return an empty
        // string, leaving the type label blank.
        String device_name = "";
        int type = entitys.device_type;
        if (type == 1) {
            device_name = "灭弧";
        } else if (type == 2) {
            device_name = "电气火灾";
        } else if (type == 3) {
            device_name = "消防水池水位监测仪";
        }else if (type == 4) {
            device_name = "在线监测装置";

        } else if (type == 5) {
            device_name = "火灾报警";
        }else if (type == 6) {
            device_name = "防火门";

        } else if (type == 7) {
            device_name = "能耗系统";
        }else if (type == 8) {
            device_name = "消火栓水压监测仪";

        }else if (type == 9) {
            device_name = "消防设备电源传感器";

        }else if (type ==10){
            device_name="故障电弧探测器";
        }else if (type ==11){
            device_name="水泵";

        }else if (type ==12){
            device_name="风机";
        }else if (type ==13){
            device_name="灭弧综合探测装置";
        }else if (type ==17){
            device_name="可燃气体探测器";
        }else if (type ==18){
            device_name="独立式火灾探测器";
        }else if (type ==20){
            device_name="DTU预付费";
        }else if (type ==21){
            device_name="温度钉";
        }
        return device_name;
    }

    /**
     * @param tv_add_name 设置设备DrawableLeft
     * @param entitys
     */
    private void setTvDrableLeft(TextView tv_add_name,
                                 MonitorEntitys entitys) {
        // An offline device (online 0) gets the gray icon whatever its alarm level. Otherwise
        // level 0 is green, 1 blue and 2 orange.
        if(entitys.online==0){
            drawable = ctx.getResources().getDrawable(R.drawable.iv_emp_location_item_gray);
        }else {
            // Level 3 and any other level get the red icon, as the map's markers do.
            switch (entitys.alarm_level) {
                // 设备无预警
                case 0:
                    drawable = ctx.getResources().getDrawable(R.drawable.iv_emp_location_item_green);
                    break;
                case 1:
                    drawable = ctx.getResources().getDrawable(R.drawable.iv_emp_location_item_blue);
                    break;
                case 2:
                    drawable = ctx.getResources().getDrawable(R.drawable.iv_emp_location_item_orange);
                    break;
                case 3:
                default:
                    drawable = ctx.getResources().getDrawable(R.drawable.iv_emp_location_item_red);
                    break;
            }
        }
        // 按图片自身宽高设置边界
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // setCompoundDrawables draws the drawable at its current bounds, and a freshly loaded
        // drawable's bounds are empty. The setBounds call above is what makes the icon visible at
        // its own minimum size.
        tv_add_name.setCompoundDrawables(drawable, null, null, null);
    }

}
