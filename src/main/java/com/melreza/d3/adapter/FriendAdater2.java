/*
 * Shows contacts in a flat list through DefaultAdapter, with no letter grouping and no click
 * handling. Each row's holder builds its view once in initView, then refreshView sets the avatar
 * and name from a LinkmanInfo.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Extends the raw DefaultAdapter while its holder is typed to LinkmanInfo, so the list must
 * contain only LinkmanInfo.
 */
public class FriendAdater2 extends DefaultAdapter {
    Context context;
    public FriendAdater2(Context context, List<LinkmanInfo> list) {
        super(list);
        this.context = context;
    }

    @Override
    public BaseHolder getHolder() {
        return new FriendHolder();
    }

    private class FriendHolder extends BaseHolder<LinkmanInfo>{
        private RoundImageView ivHaed;
        private TextView tvTitle;

        @Override
        public void refreshView(LinkmanInfo linkmanInfo) {
            // Loads the avatar with the options from Util.getImageLoaderOption.
            ImageLoader.getInstance().displayImage(linkmanInfo.getImage(),ivHaed,Util.getImageLoaderOption());
            tvTitle.setText(linkmanInfo.getName());
        }

        @Override
        public View initView() {
            // Inflates the row and finds both views once. refreshView then reuses the stored
            // references.
            View view = View.inflate(context, R.layout.adapter_friend_item, null);
            ivHaed = (RoundImageView) view.findViewById(R.id.friend_pic);
            tvTitle = (TextView) view.findViewById(R.id.friend_title);
            return view;
        }
    }
}
