/*
 * Binds a list of fire-alarm entries to rows of a list view. getView builds each new row once: it
 * inflates the row layout, swaps its ViewStub for the image-body layout, and caches the found
 * views in a ViewHolder stored as the row's tag. Each call then refills the sender name, avatar,
 * content, time, unread dot, address and pictures from the entry at that position. Tapping a row
 * opens FireAlarmDetailActivity with the entry and its position. The list is held by reference and
 * setDatas does not notify, so callers must trigger a redraw themselves.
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
import com.melreza.d3.activity.FireAlarmDetailActivity;
import com.melreza.d3.entity.FireAlarmBean;
import com.melreza.d3.seek.NoDoubleClickListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 消防警示
 */

public class FireAlarmAdapter extends BaseAdapter {
    /**
     * Backing list for the rows. It may be null, and getCount then reports 0 rows.
     */
    private List<FireAlarmBean.FireAlarmsEntity> datas;
    private Context mContext;

    public List<FireAlarmBean.FireAlarmsEntity> getDatas() {
        return datas;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged. It returns this so calls can chain,
     * e.g. setDatas(list).notifyDataSetChanged().
     */
    public FireAlarmAdapter setDatas(List<FireAlarmBean.FireAlarmsEntity> datas) {
        this.datas = datas;
        return this;
    }

    public FireAlarmAdapter(Context context, List<FireAlarmBean.FireAlarmsEntity> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so getView is never asked for a row in either
        // case.
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list. Otherwise the position indexes the list directly.
        if (datas == null || datas.size() == 0) {
            return null;
        }
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row, so a new one is built. A recycled row
        // already carries its holder in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.fire_alarm_item, null);
            ViewStub stub = null;
            // The stub is inflated once, while the row is being built, so every row contains
            // multiImagView. Once inflated, the stub is no longer in the hierarchy, so recycled
            // rows must skip this step.
            stub = (ViewStub) view.findViewById(R.id.linkOrImgViewStub);
            // 设置布局ID
            stub.setLayoutResource(R.layout.viewstub_imgbody);

            // -----------使用下面的代码立即显示======================
            stub.inflate();
            MultiImageView multiImageView = null;
            multiImageView = (MultiImageView) view.findViewById(R.id.multiImagView);


            LinearLayout llMultiLayout = null;

            llMultiLayout = (LinearLayout) view.findViewById(R.id.ll_multi_layout);
            // If the inflated layout lacks an id, the matching holder field stays null.
            if (multiImageView != null) {
                viewHolder.multiImageView = multiImageView;
            }
            if (llMultiLayout != null) {
                viewHolder.llMultiLayout = llMultiLayout;
            }
            viewHolder.normalPointIv = view.findViewById(R.id.iv_normal_point);
            viewHolder.headIv = view.findViewById(R.id.headIv);
            viewHolder.nameTv = view.findViewById(R.id.nameTv);
            viewHolder.contentTv = view.findViewById(R.id.contentTv);
            viewHolder.timeTv = view.findViewById(R.id.timeTv);
            viewHolder.llRootView = view.findViewById(R.id.ll_root_view);
            viewHolder.addreesTv = view.findViewById(R.id.tv_addrees);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Looked up from the current list on every bind, so a recycled row always shows the entry
        // at this position.
        final FireAlarmBean.FireAlarmsEntity recordsEntity = datas.get(position);


        viewHolder.nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, viewHolder.headIv);
        // Content is capped at two lines and ends in an ellipsis when longer.
        viewHolder.contentTv.setMaxLines(2);
        viewHolder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
        // Empty content becomes "". Otherwise the text passes through Util.toDBC and all line
        // breaks are removed, so "a\nb" shows as "ab".
        String contentStr = TextUtils.isEmpty(recordsEntity.text_content) ? "" : Util.toDBC(recordsEntity.text_content).replace("\n", "");
        viewHolder.contentTv.setText(contentStr);
        viewHolder.timeTv.setText(TextUtils.isEmpty(recordsEntity.post_time) ? "" : recordsEntity.post_time);
        // The unread dot shows only when have_read is 0. Any other value hides it.
        viewHolder.normalPointIv.setVisibility(recordsEntity.have_read == 0 ? View.VISIBLE : View.GONE);
        viewHolder.addreesTv.setText(TextUtils.isEmpty(recordsEntity.address) ? "" : recordsEntity.address);

        List<String> imagePath = recordsEntity.pictures;
        // With no pictures the grid is hidden, so a recycled row does not keep showing the
        // previous entry's images.
        if (imagePath != null && imagePath.size() > 0) {
            viewHolder.multiImageView.setVisibility(View.VISIBLE);
            viewHolder.multiImageView.setList(imagePath);
        } else {
            viewHolder.multiImageView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it captures this row's entry and
        // position. Taps arrive through onNoDoubleClick of the NoDoubleClickListener subclass.
        viewHolder.llRootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // The entry travels as a Serializable under "recordsEntity" and its list index
                // under "position".
                bundle.putSerializable("recordsEntity", recordsEntity);
                bundle.putInt("position", position);
                ActUtil.toActiviy(mContext, FireAlarmDetailActivity.class, bundle);
            }
        });

        return view;
    }

    /**
     * Caches the row's views so a recycled row skips repeated findViewById calls.
     */
    class ViewHolder {
        public TextView nameTv, contentTv, timeTv, addreesTv;
        public RoundImageView headIv;
        public MultiImageView multiImageView;
        public LinearLayout llMultiLayout;
        public ImageView normalPointIv;
        public View llRootView;
    }
}
