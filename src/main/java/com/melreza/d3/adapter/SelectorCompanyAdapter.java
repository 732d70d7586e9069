/*
 * Displays units in two row types, score rows and title rows, chosen from each entity's typeItem.
 * Score rows show the unit name and sum score, with a text colour and image picked by score band.
 * A click on a score row reports its position to an optional listener set through
 * setOnItemClickListener. Title rows show only titleName, and both holders get their views from
 * Butter Knife's generated binders.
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

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.ReportFormScoreEntity.UnitsEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectorCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UnitsEntity> list;
    private OnItemclickListener listener;
    public SelectorCompanyAdapter(List<UnitsEntity> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, where 0 means a score row and any other value a
        // title row.
        if (viewType == 0) {
            return new SelectorCompanyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selector_company, parent, false));
        }else {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_title_holder, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any typeItem other than 0 maps to type 1; for example, typeItem 2 becomes a title row.
        return list.get(position).typeItem == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitsEntity unitsEntity = list.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            // The cast matches because onCreateViewHolder builds a SelectorCompanyHolder for type
            // 0 and a TitleHolder otherwise.
            disPlaySelectorCompany((SelectorCompanyHolder)holder, unitsEntity,position);
        }else {
            ((TitleHolder)holder).tv_name.setText(unitsEntity.titleName);
        }

    }

    private void disPlaySelectorCompany(SelectorCompanyHolder holder, UnitsEntity unitsEntity, int position) {
        holder.tv_name.setText(unitsEntity.unit_name);
        holder.tv_water.setText(String.valueOf(unitsEntity.sum_score));

        // Score bands are 80 and above, at least 60 but below 80, and below 60; for example, a
        // score of 75 takes the middle branch.
        if (unitsEntity.sum_score >= 80) {
            holder.tv_water.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.blue_11ADDC));
            ImageLoader.getInstance().displayImage("drawable://2131231320", holder.iv_water, Util.getImageLoaderOption());
        } else if (unitsEntity.sum_score >= 60) {
            ImageLoader.getInstance().displayImage("drawable://2131231348", holder.iv_water, Util.getImageLoaderOption());
            holder.tv_water.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.green_7FE0FE));
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131231338", holder.iv_water, Util.getImageLoaderOption());
            holder.tv_water.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.red_FF8C8C));
        }
        // The position is captured at bind time, while the listener field is read at click time,
        // so the listener can be set after the rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });

    }

    /**
     * A null listener turns off click reporting, since the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemclickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (list == null)
            return 0;
        else return list.size();
    }

    class SelectorCompanyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_water)
        TextView tv_water;
        @Bind(R.id.iv_water)
        ImageView iv_water;
        public SelectorCompanyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_name)
            TextView tv_name;
            public TitleHolder(View itemView) {
                super(itemView);
                AutoUtils.autoSize(itemView);
                ButterKnife.bind(this,itemView);
            }
    }

}
