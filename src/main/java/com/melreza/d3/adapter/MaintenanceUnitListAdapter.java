/*
 * Supplies unit rows through DefaultAdapter: getHolder returns a new MaintenanceUnitList holder.
 * That holder's initView inflates the row and binds its annotated fields; its refreshView writes
 * the unit name and unprocessed alarm count. Unlike the monitor list, every row shows the same
 * bundled drawable as its picture instead of a per-item image.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.UnitListEntity;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MaintenanceUnitListAdapter extends DefaultAdapter<UnitListEntity.UnitsEntity> {
    Context context;

    public MaintenanceUnitListAdapter(Context context, final List<UnitListEntity.UnitsEntity> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BaseHolder<UnitListEntity.UnitsEntity> getHolder() {
        return new MaintenanceUnitList();
    }

    class MaintenanceUnitList extends BaseHolder<UnitListEntity.UnitsEntity> {
        @Bind(R.id.friend_pic)
        RoundImageView friendPic;
        @Bind(R.id.tv_enterprise_name)
        TextView tvEnterpriseName;
        @Bind(R.id.tv_alarms_count)
        TextView tv_alarms_count;
        @Bind(R.id.friend_view)
        LinearLayout friendView;

        @Override
        public void refreshView(UnitListEntity.UnitsEntity data) {
            // A null or empty name displays as empty text.
            tvEnterpriseName.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
            ImageLoader.getInstance().displayImage("drawable://2131230885", friendPic, Util.getImageLoaderOption());
            tv_alarms_count.setText(String.valueOf(data.unprocessed_alarms_count));
        }

        @Override
        public View initView() {
            View inflate = View.inflate(context, R.layout.adapter_maintenance_unit_list, null);
            ButterKnife.bind(this, inflate);
            return inflate;
        }

    }
}
