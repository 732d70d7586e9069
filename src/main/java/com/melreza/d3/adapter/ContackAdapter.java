/*
 * Lists contacts through DefaultAdapter, showing at most the first five entries of the list. Each
 * ContackHolder inflates its row once in initView. refreshView then fills in the name and avatar
 * and sets a click that opens ContactDetailActivity with the whole LinkmanInfo.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContackAdapter extends DefaultAdapter<LinkmanInfo> {

    Context ctx;
    private List<LinkmanInfo>      datas;
    private ArrayList<LinkmanInfo> paramsList;

    public ContackAdapter(List<LinkmanInfo> datas, Context ctx) {
        super(datas);
        this.datas = datas;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // Caps the row count at five: 8 contacts give 5 rows, 3 give 3, and null or empty gives 0.
        return datas == null || datas.size() == 0 ? 0 : datas.size() < 5 ? datas.size() : 5;
    }

    @Override
    public BaseHolder<LinkmanInfo> getHolder() {
        return new ContackHolder();
    }


    class ContackHolder extends BaseHolder<LinkmanInfo> {

        private RoundImageView ivUserPic;
        private TextView       tvName;
        private LinearLayout   llContackItem;

        @Override
        public void refreshView(LinkmanInfo data) {
            // A null contact or a null name shows an empty name.
            tvName.setText(data != null && data.name != null ? data.name : "");

            // A null contact falls back to a drawable resource URI instead of a remote image.
            ImageLoader.getInstance().displayImage(
                    data == null ? "drawable://2131231464" : data.image,
                    ivUserPic, new MyApplication().option);

            // Sends the contact object with type 1, while ChatMsgViewAdapter opens the same page
            // with a phone number and type 3.
            llContackItem.setOnClickListener(v -> {

                Bundle bundle = new Bundle();
                bundle.putSerializable("linkmanInfo", data);
                bundle.putInt("type", 1);
                ActUtil.toActiviyy(ctx, ContactDetailActivity.class, bundle);
            });
        }

        @Override
        public View initView() {
            // Looks up the views once here, and refreshView reuses them on every bind.
            View contackview = View.inflate(ctx, R.layout.lv_contact_view, null);
            ivUserPic = (RoundImageView) contackview.findViewById(R.id.iv_user_pic);
            tvName = (TextView) contackview.findViewById(R.id.tv_name);
            llContackItem = (LinearLayout) contackview.findViewById(R.id.ll_contact_item);

            return contackview;
        }
    }
}
