/*
 * Lists RoutingInspectionsEntity records by handing the list to DefaultAdapter and supplying
 * CalledVillageHolder as the row holder. In the holder, initView inflates the row and binds its
 * annotated fields with ButterKnife. refreshView fills those fields from one entity and makes a
 * tap on the root layout open the detail activity with that entity as the Serializable "data"
 * extra.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.CalledVillageDetialActivity;
import com.melreza.d3.entity.CallVillageBean;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CalledVillageAdapter extends DefaultAdapter<CallVillageBean.RoutingInspectionsEntity> {
    /**
     * Used for inflating rows, formatting strings and starting the detail activity.
     */
    Context ctx;

    public CalledVillageAdapter(List<CallVillageBean.RoutingInspectionsEntity> list, Context ctx) {
        super(list);
        this.ctx = ctx;

    }

    @Override
    public BaseHolder getHolder() {
        return new CalledVillageHolder();
    }

    class CalledVillageHolder extends BaseHolder<CallVillageBean.RoutingInspectionsEntity> {
        @Bind(R.id.headIv)
        RoundImageView headIv;
        @Bind(R.id.nameTv)
        TextView nameTv;
        @Bind(R.id.tv_maintain_type)
        TextView tvMaintainType;
        @Bind(R.id.tv_resident)
        TextView tvResident;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_cumulative_time)
        TextView tvCumulativeTime;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_root_view)
        LinearLayout llRootView;

        @Override
        public void refreshView(CallVillageBean.RoutingInspectionsEntity item) {
            ImageLoader.getInstance().displayImage(item.send_user_headpic, headIv);
            nameTv.setText(item.send_user_name);
            // Without a content block, the four content texts are cleared while the avatar and
            // name are still set.
            if (item.content == null) {
                tvResident.setText("");
                tvContent.setText("");
                tvCumulativeTime.setText("");
                tvTime.setText("");
            } else {

                // Each format argument falls back when its source is null: the event count becomes
                // 0 when eventArray is null, and distance or AllTime become empty strings; three
                // events fill tv_event with 3.
                tvResident.setText(ctx.getString(R.string.tv_event, item.content.eventArray == null ? 0 : item.content.eventArray.size()));
                tvContent.setText(ctx.getString(R.string.tv_distance, item.content.distance == null ? "" : item.content.distance));
                tvCumulativeTime.setText(ctx.getString(R.string.tv_cumulative_time, item.content.AllTime == null ? "" : item.content.AllTime));
                tvTime.setText(item.content.startTime);
            }
            llRootView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                ActUtil.toActiviy(ctx, CalledVillageDetialActivity.class, bundle);

            });
        }

        @Override
        public View initView() {
            // Inflated with no parent, then ButterKnife fills the annotated fields from this view;
            // refreshView relies on this having run first.
            View view = View.inflate(ctx, R.layout.adapter_called_village, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }
}
