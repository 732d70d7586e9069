/*
 * Lists searched devices through DefaultAdapter, which gets a SearchEquipmentHolder for each row
 * from getHolder. The holder inflates messge_itme in initView and fills its @Bind fields with
 * ButterKnife. refreshView then writes one MonitorEntitys into those views: alarm text, name,
 * online label, signal grade, avatar and a remarks panel. Tapping the row opens
 * FacilityParticularActivity with the device id, name and type, and tapping the remarks panel
 * fetches that device's detail.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 展示搜索到的设备的列表的适配器
 */

public class SearchEquipmentAdapter extends DefaultAdapter<MonitorEntitys> {

    /**
     * Used to inflate rows and to start activities from row taps.
     */
    private Context ctx;

    public SearchEquipmentAdapter(List<MonitorEntitys> data, Context ctx) {
        super(data);

        this.ctx = ctx;

    }

    @Override
    public BaseHolder<MonitorEntitys> getHolder() {

        // A new holder is made on every call.
        return new SearchEquipmentHolder();

    }

    class SearchEquipmentHolder extends BaseHolder<MonitorEntitys> {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_star)
        TextView tvStar;
        @Bind(R.id.rl_ringht)
        RelativeLayout rl_ringht;
        @Bind(R.id.iv_icon)
        ImageView iv_icon;
        @Bind(R.id.tv_alarms)
        TextView tv_alarms;
        /**
         * Root of the inflated row, assigned in initView, so refreshView depends on initView
         * having run first.
         */
        private View view;

        @Override
        public void refreshView(final MonitorEntitys entitys) {
            String last_alarm_str = entitys.last_alarm_str;
            tv_alarms.setText(TextUtils.isEmpty(last_alarm_str) ? "" : last_alarm_str);
            tvName.setText(entitys.name);
            // Device types 27 and 28 always read as online and later get the top grade, whatever
            // their online and signal fields hold.
            if (entitys.device_type == 27 || entitys.device_type == 28) {
                tvCondition.setText("[在线]");
            } else {
                tvCondition.setText(entitys.online == 0 ? "[离线]" : "[在线]");
            }

            int signal_strength_level = entitys.signal_strength_level;

            if (entitys.device_type == 27 || entitys.device_type == 28) {
                tvStar.setText("优");
            } else {
                // Levels outside 1 to 4 clear tvStar.
                switch (signal_strength_level) {
                    case 1:
                        tvStar.setText("优");
                        break;
                    case 2:
                        tvStar.setText("良");
                        break;
                    case 3:
                        tvStar.setText("中");
                        break;
                    case 4:
                        tvStar.setText("差");
                        break;
                    default:
                        tvStar.setText("");
                        break;


                }

            }
            // 跳到设备详情的页面

            view.setOnClickListener(view -> {
                // Only id, name and type go into the bundle on this path.
                Bundle bundle = new Bundle();
                bundle.putString("id", entitys.u_id);
                bundle.putString("name", entitys.name);
                bundle.putInt("type", entitys.device_type);
                ActUtil.toActiviy(ctx, FacilityParticularActivity.class,bundle);
            });
            ImageLoader.getInstance().displayImage(entitys.headpic,iv_icon, Util.getImageLoaderOption());//加载头像
            // The remarks panel shows only when the remarks text is non-empty; remark pictures
            // play no part here.
            rl_ringht.setVisibility(TextUtils.isEmpty(entitys.remarks) ? View.GONE:View.VISIBLE);
            rl_ringht.setOnClickListener(view -> {

                Util.getEquipmentDetail(ctx, entitys.u_id);


            });
        }

        /**
         * 初始化控件
         */
        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.messge_itme, null);

            // Binding fills the @Bind fields from this view; without it refreshView would find
            // them null.
            ButterKnife.bind(this, view);

            return view;
        }
    }


}
