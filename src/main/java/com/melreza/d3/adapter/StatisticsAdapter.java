/*
 * Shows region report results in a RecyclerView, one card per ResultsEntity with a title, an icon
 * and two labelled values. onCreateViewHolder inflates the card, and StatisticsHolder scales it
 * and binds its fields with ButterKnife. onBindViewHolder then fills those fields from the item at
 * the given position.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.RegionReportEntity;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.StatisticsHolder> {
    /**
     * Held by reference; a null list gives zero items.
     */
    private List<RegionReportEntity.ResultsEntity> list;

    public StatisticsAdapter(List<RegionReportEntity.ResultsEntity> list) {
        this.list = list;
    }

    @Override
    public StatisticsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card RecyclerView layout params
        // without adding it yet; RecyclerView adds it later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_statistics, parent, false);
        return new StatisticsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(StatisticsHolder holder, int position) {
        RegionReportEntity.ResultsEntity resultsEntity = list.get(position);
        holder.tvName.setText(resultsEntity.title);
        holder.tvLeft.setText(resultsEntity.name_left);
        // The "1" views hold the right-hand pair: tvLeft1 shows name_right and tvRight1 shows
        // value_right.
        holder.tvLeft1.setText(resultsEntity.name_right);
        // Each value is joined directly to the shared unit text, e.g. value_left 12 with
        // count_name "pcs" shows "12pcs".
        holder.tvRight.setText(String.valueOf(resultsEntity.value_left)+resultsEntity.count_name);
        holder.tvRight1.setText(String.valueOf(resultsEntity.value_right)+resultsEntity.count_name);
        ImageLoader.getInstance().displayImage(resultsEntity.icon_url,holder.ivHead, Util.getImageLoaderOption());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class StatisticsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_right)
        TextView tvRight;
        @Bind(R.id.tv_left)
        TextView tvLeft;
        @Bind(R.id.tv_right1)
        TextView tvRight1;
        @Bind(R.id.tv_left1)
        TextView tvLeft1;

        public StatisticsHolder(View itemView) {
            super(itemView);
            // Scaling runs before ButterKnife binds the fields, so the bound views already have
            // their adjusted sizes.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
