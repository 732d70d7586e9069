/*
 * Lists the event entries of a called-village record, each with a time, content text and an
 * optional grid of pictures. getView builds a row once, inflating a ViewStub into the picture area
 * and caching the views in a ViewHolder. On every call it then fills the row from the entry at
 * that position. Tapping a picture records the tapped view's size on ImagePagerActivity and opens
 * it at that picture's index.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.ImagePagerActivity;
import com.melreza.d3.entity.CallVillageBean;
import com.melreza.d3.widget.MultiImage2View;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class AddCalledVillageAdapter extends BaseAdapter {

    List<CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity> list;

    Context ctx;

    public AddCalledVillageAdapter(Context ctx, List<CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getView, which reads the list directly, is not asked for
        // any.
        return list == null ? 0 : list.size();
    }

    @Override
    public CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The stub is inflated only when a new row view is made, because a ViewStub can be
        // inflated once and is replaced in the hierarchy afterwards. Recycled rows already contain
        // the picture layout.
        if (convertView == null) {
            //实例化convertView等view操作
            convertView = View.inflate(ctx, R.layout.adapter_addcalled_village, null);
            holder = new ViewHolder();
            // 加载图片区域的 ViewStub
            ViewStub viewStub = convertView.findViewById(R.id.linkOrImgViewStub);
            viewStub.setLayoutResource(R.layout.view_stub_imgbody2);
            viewStub.inflate();
            MultiImage2View multiImage2View = (MultiImage2View) convertView.findViewById(R.id.multiImagView);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_multi_layout);
            if (multiImage2View != null) {
                holder.multiImageView = multiImage2View;
            }
            if (linearLayout != null) {
                holder.llMultiLayout = linearLayout;
            }
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity entity = list.get(position);
        // Visibility and the click listener are set on every bind. A recycled row therefore
        // neither keeps a hidden grid nor opens the pictures of the entry it showed before.
        if (entity.PicArray != null && entity.PicArray.size() != 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(entity.PicArray, 0);
            holder.multiImageView.setOnItemClickListener((view, index) -> {
                // imageSize is a static field, set just before launch from the tapped view's
                // measured size.
                ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(ctx, entity.PicArray, index);
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }
        holder.tvContent.setText(entity.content==null?"":entity.content);
        holder.tvTime.setText(entity.Time!=null?entity.Time:"");
        return convertView;
    }

    class ViewHolder {
        public TextView tvTime;
        public MultiImage2View multiImageView;
        public LinearLayout llMultiLayout;
        public TextView tvContent;
    }
}
