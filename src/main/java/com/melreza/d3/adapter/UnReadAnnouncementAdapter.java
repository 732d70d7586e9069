/*
 * Shows announcements in a list, each row giving title, creation time, publisher nickname and
 * picture, and lets the creator of an announcement delete it. getHolder gives the superclass a new
 * UnReadHolder for each row; initView inflates and binds the row, then refreshView fills it for
 * one announcement. Tapping a row opens the announcement detail screen with the announcement id.
 * Tapping the delete icon asks for confirmation, then dellAnnouncement posts the cancel request
 * and, on success, removes the item from datas and redraws.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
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
import com.melreza.d3.entity.AnnouncementRead;
import com.melreza.d3.entity.CancleAnnouncement;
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

public class UnReadAnnouncementAdapter extends DefaultAdapter {
    /**
     * An Activity is required rather than a plain Context because dellAnnouncement posts its
     * results with runOnUiThread; datas keeps the list passed in, and entries are removed from it
     * after a successful delete.
     */
    public UnReadAnnouncementAdapter(Activity context, List<AnnouncementRead.NoticesEntity> datas) {
        super(datas);
        mContext = context;
        this.datas = datas;
    }

    private static final String TAG = "UnReadAnnouncementAdp";
    List<AnnouncementRead.NoticesEntity> datas;
    Activity mContext;



    @Override
    public UnReadHolder getHolder() {
        return new UnReadHolder();
    }

    class UnReadHolder extends BaseHolder<AnnouncementRead.NoticesEntity> {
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
        View view;

        @Override
        public void refreshView(AnnouncementRead.NoticesEntity bean) {
            tvTitle.setText(bean == null ? "" : bean.title);
            // The second text line shows the creation time, not the announcement body.
            tvContant.setText(bean == null ? "" : bean.create_time);
            tvPublishName.setText(bean != null ? bean.create_user.nickname : "");
            // An empty or null picture falls back to a fixed drawable URI, so the row always shows
            // an image.
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(bean.picture) ? "drawable://2131231316" : bean.picture, ivPic, Util.getImageLoaderOption());
            // The click listener is set on each refresh, so a reused row opens the announcement it
            // shows now.
            view.setOnClickListener(view -> {
                ActUtil.toActiviy(mContext, AnnouncementDetailActivity.class, "UserCard", bean.id);
            });
            // The delete icon appears only when the logged-in id equals the creator's phone
            // number; on other rows it is GONE and takes no space.
            ivDel.setVisibility(ShareUtils.getLoginId().equals(bean.create_user.phone_number) ? View.VISIBLE : View.GONE);
            ivDel.setOnClickListener(v -> {
                new AlertDialog(mContext).builder()
                        .setTitle("删除公告")
                        .setNegativeButton("确定", v1 -> {
                            dellAnnouncement(bean);
                        })
                        .setPositiveButton("取消", v1 -> {
                        }).show();
            });
        }

        @Override
        public View initView() {
            // The row is kept in a field because refreshView attaches the row click listener to
            // it, so initView must run before refreshView.
            view = View.inflate(mContext, R.layout.item_announcement_read, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    private void dellAnnouncement(AnnouncementRead.NoticesEntity bean) {
        final String url = "https://c.backend.example/api/v3650/cancel-notice";
        // The login token goes in a "token" header, and the body is the JSON of a
        // CancleAnnouncement built from the announcement id.
        String token = ShareUtils.getLoginDataToken();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(new Gson().toJson(new CancleAnnouncement(bean.id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // A response body can be read only once, so it is read into a string here,
                        // logged, and then parsed inside the UI-thread task.
                        String string = response.body().string();
                        Log.e(TAG, "dellAnnouncement-->" + string);
                        // The toast and the list change run on the activity's UI thread, because
                        // adapter data must be changed and redrawn there. Code 1 removes this
                        // announcement and refreshes the list, code 3 opens the login dialog with
                        // the raw response, and any other code only shows the server's message.
                        mContext.runOnUiThread(() -> {
                            PerfectionDataBean perfectionDataBean = new Gson().fromJson(string, PerfectionDataBean.class);
                            ToastUtil.showToast(perfectionDataBean.getMessage());
                            if (perfectionDataBean.getCode() == 1) {
                                datas.remove(bean);
                                notifyDataSetChanged();
                            } else if (perfectionDataBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(mContext, string);
                            }
                        });
                        // Returning null leaves onResponse nothing to handle, because all handling
                        // is done above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "dellAnnouncement onError-->" + e.getMessage());
                        mContext.runOnUiThread(() -> ToastUtil.showToast("删除失败"));
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }
}
