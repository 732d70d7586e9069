/*
 * Supplies monitor rows through DefaultAdapter: getHolder returns a new MaintenanceMonitorsHolder.
 * That holder inflates its layout and binds its annotated fields in initView, then fills name,
 * head picture and unprocessed alarm count in refreshView.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.MonitorEntity;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MaintenanceMonitorListAdapter extends DefaultAdapter<MonitorEntity.Monitor> {
    Context context;

    public MaintenanceMonitorListAdapter(List<MonitorEntity.Monitor> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BaseHolder<MonitorEntity.Monitor> getHolder() {
        return new MaintenanceMonitorsHolder();
    }

    class MaintenanceMonitorsHolder extends BaseHolder<MonitorEntity.Monitor> {
        @Bind(R.id.friend_pic)
        RoundImageView friendPic;
        @Bind(R.id.tv_enterprise_name)
        TextView tvEnterpriseName;
        @Bind(R.id.tv_alarms_count)
        TextView tvAlarmsCount;

        @Override
        public void refreshView(MonitorEntity.Monitor data) {
            tvEnterpriseName.setText(data.name);
            // The head picture loads with the shared options from Util.getImageLoaderOption.
            ImageLoader.getInstance().displayImage(data.headpic, friendPic, Util.getImageLoaderOption());
            // A count of zero still displays as 0; the row is not hidden.
            tvAlarmsCount.setText(String.valueOf(data.unprocessed_alarms_count));
        }

        @Override
        public View initView() {
            View inflate = View.inflate(context, R.layout.adapter_maintenance_monitor_list, null);
            // Binding must run before refreshView, which dereferences the bound fields.
            ButterKnife.bind(this, inflate);
            return inflate;
        }

    }
}
