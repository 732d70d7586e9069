/*
 * Shows a single photo cell for a notice or feedback form: an add button while the path list is
 * empty, otherwise the first stored photo with a delete control. Adding goes through a
 * camera-or-album dialog that reports to ModifyAddPhotoListener. The host later passes the
 * resulting path to setResultPhotoPath, which stores it and calls the host's upload method. type
 * chooses the host class, 0 for PublishNoticeActivity and anything else for UserFeedBackActivity,
 * and the adapter casts mContext to it.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.ImagePager2Activity;
import com.melreza.d3.activity.PublishNoticeActivity;
import com.melreza.d3.activity.UserFeedBackActivity;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

public class PublishPhotoAdapter extends BaseAdapter {

    private String mCapureFilenameString;
    private LayoutInflater inflater;
    private ArrayList<String> adapterList;
    private Activity mContext;
    private int type;
    ModifyAddPhotoListener listener;

    public PublishPhotoAdapter(Activity activity, int type, ModifyAddPhotoListener listener) {
        this.adapterList = new ArrayList<>();
        this.mContext = activity;
        this.type = type;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getmCapureFilenameString() {
        return mCapureFilenameString;
    }

    public void setAdapterListClear() {
        adapterList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Always one cell, so position is 0 and only the first path in adapterList is ever
        // displayed.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position past the end, which getView reads as the add state.
        if (adapterList != null) {
            if (position < adapterList.size())
                return adapterList.get(position);
        } else {
            return null;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        boolean isAdd = getItem(position) == null ? true : false;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        disPlay(holder, position, isAdd);

        return convertView;
    }

    private void disPlay(final ViewHolder holder, final int position, final boolean isAdd) {
        holder.deleteView.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // A photo cell first loses this listener and gets the pager listener further down. An add
        // cell opens the source dialog, which reports 1 for camera or 2 for album, with -1 as the
        // index.
        holder.ivAddImg.setOnClickListener(!isAdd ? null : view -> {
            DialogUtils.showSelectorPhotoMessage(mContext, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    if (listener != null) {
                        listener.onAddClick(1, -1, true);
                    }
                }

                @Override
                public void openAlbum() {
                    if (listener != null) {
                        listener.onAddClick(2, -1, true);
                    }
                }
            });
        });

        // Set in both states but only reachable when the delete view is visible. After removing
        // the path it clears whole_url on the host, which must be the class chosen by type.
        holder.deleteView.setOnClickListener(v -> {
            adapterList.remove(position);
            notifyDataSetChanged();
            if (type == 0) {
                ((PublishNoticeActivity) mContext).whole_url = null;
            } else {
                ((UserFeedBackActivity) mContext).whole_url = null;
            }
        });

        if (isAdd) {
            holder.ivAddImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.taolunzu_add));
        } else {
            holder.ivAddImg.setOnClickListener(v -> {
                if (adapterList != null && adapterList.size() > position) {
                    // The pager reads this static size, so it is set from the cell's measured
                    // bounds before the activity starts.
                    ImagePager2Activity.imageSize = new ImageSize(holder.ivAddImg.getMeasuredWidth(),
                            holder.ivAddImg.getMeasuredHeight());
                    ImagePager2Activity.startImagePagerActivity(mContext, adapterList,
                            position);
                }
            });
            if (adapterList.get(position).startsWith("http")) {
                ImageLoader.getInstance().displayImage(
                        adapterList.get(position), holder.ivAddImg, Util.getImageLoaderOption());
            } else {
                ImageLoader.getInstance().displayImage(
                        "file://" + this.adapterList.get(position), holder.ivAddImg, Util.getImageLoaderOption());
            }


        }
    }

    class ViewHolder {
        private ImageView ivAddImg;
        private View deleteView;

        public ViewHolder(View itemView) {
            this.deleteView = itemView.findViewById(R.id.view_delete);
            this.ivAddImg = (ImageView) itemView.findViewById(R.id.iv_publish_img);
        }
    }

    public ArrayList<String> getAdapterList() {
        // Returns the live list, so callers' changes show up after the next notifyDataSetChanged.
        return adapterList;
    }

    public void setResultPhotoPath(String result) {
        // Empty results are ignored. Otherwise the path is appended, the cell is redrawn, and the
        // host's noticePicServise or qiniuService is called according to type.
        if (!StringUtils.isEmpty(result)) {
            adapterList.add(result);
            notifyDataSetChanged();
            if (type == 0) {
                ((PublishNoticeActivity) mContext).noticePicServise();
            } else {
                ((UserFeedBackActivity) mContext).qiniuService();
            }
        }
    }
}
