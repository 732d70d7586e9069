/*
 * Shows maintenance records as list rows with the sender's avatar and name, a two-line text
 * preview, send time, an on-site marker, a status label, the maintain type and a picture grid.
 * Each new row inflates a ViewStub into the image body layout and caches its views in a ViewHolder
 * tag. Tapping the row, or the multi-picture area when present, opens MaintenanceDetailActivity
 * with the adapter's type and the record. The type also decides whether the status label is shown.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.MaintenanceDetailActivity;
import com.melreza.d3.entity.MaintenanceRecordsBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleAdapter extends BaseAdapter {

    private Context mContext;
    private List<MaintenanceRecordsBean.RecordsEntity> datas;
    /**
     * A value of 2 hides the status label; the value is also forwarded to the detail page.
     */
    private int type;

    public List<MaintenanceRecordsBean.RecordsEntity> getDatas() {
        return datas;
    }

    /**
     * Returns this so calls can be chained; it does not refresh the list, so the caller must call
     * notifyDataSetChanged.
     */
    public CircleAdapter setDatas(List<MaintenanceRecordsBean.RecordsEntity> datas) {
        this.datas = datas;
        return this;
    }

    public CircleAdapter(Context mContext, List<MaintenanceRecordsBean.RecordsEntity> datas, int type) {
        this.mContext = mContext;
        this.datas = datas;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return (datas == null || datas.size() == 0 ? 0 : datas.size());
    }

    @Override
    public Object getItem(int position) {
        return (datas == null || datas.size() == 0 ? null : datas.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycling casts the tag directly, since this adapter has one view type and always tags
        // its rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_circle_item, null);
            // A ViewStub can be inflated only once and is replaced in the hierarchy by the
            // inflated layout, so this runs only for new rows.
            ViewStub stub = (ViewStub) convertView.findViewById(R.id.linkOrImgViewStub);
            //获取图片的布局
            stub.setLayoutResource(R.layout.viewstub_imgbody);
            //加载出来
            stub.inflate();
            MultiImageView multiImg = (MultiImageView) convertView.findViewById(R.id.multiImagView);
            LinearLayout llMultiLayout = (LinearLayout) convertView.findViewById(R.id.ll_multi_layout);
            // Views missing from the inflated layout leave their holder fields null.
            if (multiImg != null) holder.multiImageView = multiImg;
            if (llMultiLayout != null) holder.llMultiLayout = llMultiLayout;
            //初始化控件
            holder.headIv = (RoundImageView) convertView.findViewById(R.id.headIv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);

            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.tv_handler = (TextView) convertView.findViewById(R.id.tv_handler);
            holder.iv_is_onsite = (ImageView) convertView.findViewById(R.id.iv_is_onsite);
          holder.tv_maintain_type = (TextView) convertView.findViewById(R.id.tv_maintain_type);
            holder.llRootView = convertView.findViewById(R.id.ll_root_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MaintenanceRecordsBean.RecordsEntity recordsEntity = datas.get(position);
        //赋值
        holder.nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, holder.headIv);

        holder.contentTv.setMaxLines(2);
        holder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
        // Line breaks are removed after Util.toDBC, so they do not use up the two-line,
        // end-ellipsized preview.
        String textContent = TextUtils.isEmpty(recordsEntity.text_content) ? "" : Util.toDBC(recordsEntity.text_content).replace("\n", "");
        holder.contentTv.setText(textContent);

        holder.timeTv.setText(TextUtils.isEmpty(recordsEntity.send_time) ? "" : recordsEntity.send_time);

        holder.iv_is_onsite.setVisibility(recordsEntity.onsite == 1 ? View.VISIBLE : View.GONE);

        // Outside type 2, the label pair depends on branch_type: 1 and 2 each have their own pair,
        // and any other value keeps the default fault pair. has_dealt 0 shows the pending text and
        // any other value the done text. For example, branch_type 2 with has_dealt 1 shows "正常".
        if (type == 2) {
            holder.tv_handler.setVisibility(View.GONE);
        } else {
            holder.tv_handler.setVisibility(View.VISIBLE);
            String right_text = "故障已排除";
            String wrong_text = "故障待排除";
            switch (recordsEntity.branch_type) {
                case 1:
                    wrong_text = "隐患待排除";
                    right_text = "隐患已排除";
                    break;
                case 2:
                    wrong_text = "异常";
                    right_text = "正常";
                    break;
            }
            holder.tv_handler.setText(recordsEntity.has_dealt == 0 ? wrong_text : right_text);
        }

        holder.tv_maintain_type.setText(recordsEntity.maintain_type);
        final List<String> pictures = recordsEntity.pictures;
        if (holder.llMultiLayout != null) {
            holder.llMultiLayout.setOnClickListener(v -> {
                //点击去详情界面查看详细信息
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putSerializable("recordsEntity", recordsEntity);
                ActUtil.toActiviy(mContext, MaintenanceDetailActivity.class, bundle);
            });
        }
        // Visibility is set in both cases because a recycled row may still show an earlier
        // record's pictures.
        if (pictures != null && pictures.size() > 0) {

            holder.multiImageView.setVisibility(View.VISIBLE);

            //加载显示图片控件
            holder.multiImageView.setList(pictures);
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

        // The whole row opens the same detail page as the multi-picture area.
        holder.llRootView.setOnClickListener(v -> {
            //点击去详情界面查看详细信息
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putSerializable("recordsEntity", recordsEntity);
            ActUtil.toActiviy(mContext, MaintenanceDetailActivity.class, bundle);
        });

        return convertView;
    }

    class ViewHolder {
        public MultiImageView multiImageView;
        public LinearLayout llMultiLayout;
        public RoundImageView headIv;
        public TextView nameTv;
        public TextView contentTv;
        public TextView timeTv;
        public TextView tv_handler;
        public ImageView iv_is_onsite;
        public TextView tv_maintain_type;
        public View llRootView;
    }
}
