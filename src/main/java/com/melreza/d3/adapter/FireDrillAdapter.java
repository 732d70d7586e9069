/*
 * Binds fire-drill records to list rows, building each row once and caching its views in a
 * ViewHolder kept as the row's tag. Like the fire-alarm list, it inflates an image-body ViewStub
 * right away and shows a picture grid only when the record has pictures. It also shows the drill
 * type string. editorType, fixed at construction, decides how much of the send time is shown and
 * is passed to FireDrillDetailActivity when a row is tapped.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.FireDrillDetailActivity;
import com.melreza.d3.entity.FireDrillBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 消防训练
 */

public class FireDrillAdapter extends BaseAdapter {
    /**
     * Backing list, possibly null. A null or empty list yields no rows.
     */
    private List<FireDrillBean.RecordsEntity> datas;
    private Context mContext;
    /**
     * Also passed unchanged under "type" when a row is tapped.
     */
    private int editorType;//为3或4时，时间只显示日期

    public List<FireDrillBean.RecordsEntity> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without notifying and returns this for chaining.
     */
    public FireDrillAdapter setDatas(List<FireDrillBean.RecordsEntity> datas) {
        this.datas = datas;
        return this;
    }

    public FireDrillAdapter(Context context, List<FireDrillBean.RecordsEntity> datas, int editorType) {
        this.mContext = context;
        this.datas = datas;
        this.editorType = editorType;
    }

    @Override
    public int getCount() {
        // A null or empty list both report 0 rows.
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no data. Otherwise position indexes the list directly.
        if (datas == null || datas.size() == 0) {
            return null;
        }
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so it is not tied to a record.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // With no recycled view, the row is inflated and its views are cached. Otherwise the
        // holder comes from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.adapter_fire_item, null);
            ViewStub stub = null;
            // The stub is inflated with the image-body layout only while the row is first built.
            // After that the stub is gone from the hierarchy.
            stub = (ViewStub) view.findViewById(R.id.linkOrImgViewStub);
            // 设置布局ID
            stub.setLayoutResource(R.layout.viewstub_imgbody);

            // -----------使用下面的代码立即显示======================
            stub.inflate();
            MultiImageView multiImageView = null;
            multiImageView = (MultiImageView) view.findViewById(R.id.multiImagView);


            LinearLayout llMultiLayout = null;

            llMultiLayout = (LinearLayout) view.findViewById(R.id.ll_multi_layout);
            // Holder fields stay null when the layout lacks these ids.
            if (multiImageView != null) {
                viewHolder.multiImageView = multiImageView;
            }
            if (llMultiLayout != null) {
                viewHolder.llMultiLayout = llMultiLayout;
            }
            viewHolder.headIv = view.findViewById(R.id.headIv);
            viewHolder.nameTv = view.findViewById(R.id.nameTv);
            viewHolder.contentTv = view.findViewById(R.id.contentTv);
            viewHolder.timeTv = view.findViewById(R.id.timeTv);
            viewHolder.tv_maintain_type = view.findViewById(R.id.tv_yanlian_type);
            viewHolder.llRootView = view.findViewById(R.id.ll_root_view);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Fetched fresh on each bind, so recycled rows show the record at this position.
        final FireDrillBean.RecordsEntity recordsEntity = datas.get(position);

        viewHolder.nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, viewHolder.headIv);
        // Content is limited to two lines with a trailing ellipsis.
        viewHolder.contentTv.setMaxLines(2);
        viewHolder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
        // Non-empty content is passed through Util.toDBC with line breaks removed, e.g. "x\ny"
        // becomes "xy". Empty content shows "".
        String contentStr = TextUtils.isEmpty(recordsEntity.text_content) ? "" : Util.toDBC(recordsEntity.text_content).replace("\n", "");
        viewHolder.contentTv.setText(contentStr);
        // An empty send_time shows "". For editorType 3 or 4, the first 11 characters are kept,
        // which assumes send_time is at least that long. Any other type shows the full string.
        viewHolder.timeTv.setText(TextUtils.isEmpty(recordsEntity.send_time) ? "" : (editorType == 3 || editorType == 4) ? recordsEntity.send_time.substring(0,11) : recordsEntity.send_time);
        // The drill type string is set as-is, with no empty check.
        viewHolder.tv_maintain_type.setText(recordsEntity.fire_drill_type_str);

        List<String> imagePath = recordsEntity.pictures;
        // Hiding the grid when there are no pictures stops a recycled row from showing stale
        // images.
        if (imagePath != null && imagePath.size() > 0) {
            viewHolder.multiImageView.setVisibility(View.VISIBLE);
            viewHolder.multiImageView.setList(imagePath);
        } else {
            viewHolder.multiImageView.setVisibility(View.GONE);
        }
        // A plain click listener rebuilt on each bind. It sends the record and editorType instead
        // of the position.
        viewHolder.llRootView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordsEntity", recordsEntity);
            bundle.putInt("type", editorType);
            ActUtil.toActiviy(mContext, FireDrillDetailActivity.class, bundle);
        });

        return view;
    }

    /**
     * View cache for one row, stored as the row's tag.
     */
    class ViewHolder {
        public TextView nameTv, contentTv, timeTv,tv_maintain_type;
        public RoundImageView headIv;
        public MultiImageView multiImageView;
        public LinearLayout llMultiLayout;
        public View llRootView;
    }
}
