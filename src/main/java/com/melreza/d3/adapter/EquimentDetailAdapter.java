/*
 * Shows up to four image URLs in a RecyclerView, loads each with the universal image loader and
 * opens an image pager on tap. getItemCount caps the cell count at four. onBindViewHolder puts a
 * fixed icon in the cell at position 3 instead of the loaded image. Every tap, including one on
 * that icon, opens the pager with the whole list at the tapped position.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melreza.d3.R;
import com.melreza.d3.activity.ImagePagerActivity;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EquimentDetailAdapter extends RecyclerView.Adapter<EquimentDetailAdapter.EquimentDetailHolder> {
    private List<String> list;
    private Context context;
    public EquimentDetailAdapter(Context ctx,List<String> list ) {

        this.list = list;
        context = ctx;
    }

    @Override
    public EquimentDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EquimentDetailHolder holder = new EquimentDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_equipment_detail,parent,false));
        return holder;
    }



    @Override
    public void onBindViewHolder(EquimentDetailHolder holder, int position) {
        // the fourth cell shows a "more" icon instead of an image
        if (position == 3){
            // Cancelling any pending load stops an image started by an earlier bind of this
            // recycled view from later replacing the icon.
            ImageLoader.getInstance().cancelDisplayTask(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.iv_detail_emp_more);
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else{
            holder.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(list.get(position),holder.ivImage,Util.getImageLoaderOption());
        }
        holder.ivImage.setOnClickListener(view -> {
            // The tapped view's measured size goes into a static field on ImagePagerActivity
            // before the pager is launched.
            ImagePagerActivity.imageSize = new ImageSize(holder.ivImage.getMeasuredWidth(),holder.ivImage.getMeasuredHeight());
            ImagePagerActivity.startImagePagerActivity(context,list,position);
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        // For example, 2 URLs give 2 cells and 7 give 4, and a null list gives 0.
        return list.size()<=4?list.size():4;
    }
    class EquimentDetailHolder extends RecyclerView.ViewHolder{
        public ImageView ivImage;

        public EquimentDetailHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
