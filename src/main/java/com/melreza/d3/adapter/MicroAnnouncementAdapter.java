/*
 * Lists announcements, each row opening AnnouncementDetailActivity when tapped. The delete icon
 * appears only for the user whose login id equals the publisher's phone number. Deleting asks for
 * confirmation, then posts the notice id as JSON with the login token. On success it removes the
 * entry from datas and refreshes the adapter. datas is the same list object given to the super
 * constructor.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.AnnouncementDetailActivity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.CancleAnnouncement;
import com.melreza.d3.entity.NoticesEntity;
import com.melreza.d3.entity.PerfectionDataBean;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MicroAnnouncementAdapter extends DefaultAdapter<NoticesEntity.NoticesEntitys> {

    private Activity ctx;
    private static final String TAG = "MicroAnnouncementadt";
    List<NoticesEntity.NoticesEntitys> datas;
    /**
     * Forwarded unchanged to the detail screen.
     */
    String notice_type;

    public MicroAnnouncementAdapter(List<NoticesEntity.NoticesEntitys> datas, Activity ctx, String notice_type) {
        super(datas);
        this.ctx = ctx;
        this.datas = datas;
        this.notice_type = notice_type;
    }

    @Override
    public BaseHolder getHolder() {
        return new MicroAnnouncementHolder();
    }

    class MicroAnnouncementHolder extends BaseHolder<NoticesEntity.NoticesEntitys> {
        /**
         * Keeps the inflated row root from initView so refreshView can attach the tap listener to
         * the whole row.
         */
        View view;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_contant)
        TextView tvContant;
        @Bind(R.id.iv_delete)
        ImageView ivDel;
        @Bind(R.id.tv_publish_name)
        TextView tvPublishName;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        @Override
        public void refreshView(NoticesEntity.NoticesEntitys data) {
            tvTitle.setText(data == null ? "" : data.title);
            // This second text view shows create_time, not body text.
            tvContant.setText(data == null ? "" : data.create_time);
            tvPublishName.setText(data != null ? data.create_user.nickname : "");
            // A null or empty picture URL falls back to a bundled drawable loaded by resource id.
            String pic = TextUtils.isEmpty(data.picture) ? "drawable://2131231316" : data.picture;
            ImageLoader.getInstance().displayImage(pic, ivPic, Util.getImageLoaderOption());
            // Listeners are reattached on every refresh so they capture the current item.
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("UserCard", data.id);//id
                bundle.putString("notice_type", notice_type);
                bundle.putSerializable("data", data);
                ActUtil.toActiviy(ctx, AnnouncementDetailActivity.class, bundle);
            });
            // Visibility is set both ways so recycled rows do not keep another item's delete icon.
            ivDel.setVisibility(ShareUtils.getLoginId().equals(data.create_user.phone_number) ? View.VISIBLE : View.GONE);
            // Deletion runs only from the button labeled 确定 (confirm); the 取消 (cancel) handler
            // does nothing.
            ivDel.setOnClickListener(v -> new AlertDialog(ctx).builder().setTitle("删除公告").setNegativeButton("确定", confirmView -> dellAnnouncement(data)).setPositiveButton("取消", cancelView -> {
            }).show());
        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.adapter_micro_announcement, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    /**
     * Sends the cancel request with the token header and a Gson-built CancleAnnouncement body
     * carrying the item id.
     */
    private void dellAnnouncement(NoticesEntity.NoticesEntitys entitys1) {
        OkHttpUtils
                .postString()
                .url("https://api.example/api/v3650/cancel-notice")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new CancleAnnouncement(entitys1.id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback thread; parsing and UI work are then
                        // posted to the activity's UI thread.
                        String result = response.body().string();
                        ctx.runOnUiThread(() -> {
                            PerfectionDataBean bean = new Gson().fromJson(result, PerfectionDataBean.class);
                            ToastUtil.showToast(bean.getMessage());
                            // The server message is toasted for every code. Code 1 removes this
                            // item and refreshes the rows; code 3 hands the raw reply to
                            // DialogUtils.showLoginDialog.
                            int code = bean.getCode();
                            if (code == 1) {
                                datas.remove(entitys1);
                                notifyDataSetChanged();
                            } else if (code == 3) DialogUtils.showLoginDialog(ctx, result);

                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged; the user sees no message.
                        Log.e(TAG, "dellAnnouncement onError-->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }
}
