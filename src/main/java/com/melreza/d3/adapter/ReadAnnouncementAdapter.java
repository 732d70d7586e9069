/*
 * Shows announcements one ReadHolder per row and deletes an announcement with a POST request.
 * DefaultAdapter asks getHolder for a holder. Its initView inflates and binds the row, and
 * refreshView then fills the row from one entry. The delete icon appears only to the entry's
 * creator and opens a confirm dialog that calls dellAnnouncement. A success reply removes the
 * entry from datas and redraws the list.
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
import com.melreza.d3.activity.AnnouncementNewActivity;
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

public class ReadAnnouncementAdapter extends DefaultAdapter<AnnouncementRead.NoticesEntity> {
    Activity mContext;
    private static final String TAG="ReadAnnouncementAdp";
    /**
     * This is the list passed to super in the constructor; dellAnnouncement removes deleted
     * entries from it.
     */
    List<AnnouncementRead.NoticesEntity> datas;
    public ReadAnnouncementAdapter(Activity mContext, List<AnnouncementRead.NoticesEntity> datas) {
        super(datas);
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ReadHolder getHolder() {
        return new ReadHolder();
    }

    class ReadHolder extends BaseHolder<AnnouncementRead.NoticesEntity> {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_contant)
        TextView tvContant;
        @Bind(R.id.iv_delete)
        ImageView ivDel;
        /**
         * Root view of the row, set in initView; refreshView attaches the row click to it.
         */
        View view;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_publish_name)
        TextView tvPublishName;

        @Override
        public void refreshView(AnnouncementRead.NoticesEntity data) {
            tvTitle.setText(data == null ? "" : data.title);
            tvContant.setText(data == null ? "" : data.create_time);
            tvPublishName.setText(data != null ? data.create_user.nickname : "");
            // A null or empty picture shows the bundled placeholder; otherwise ImageLoader loads
            // the URL into ivPic with the shared options.
            if (TextUtils.isEmpty(data.picture)) {
                ivPic.setImageResource(R.drawable.iv_fragment3_bg);
            } else {
                ImageLoader.getInstance().displayImage(data.picture, ivPic, Util.getImageLoaderOption());
            }
            // Tapping the row opens AnnouncementDetailActivity and passes the entry's id under the
            // key UserCard.
            view.setOnClickListener(view -> ActUtil.toActiviy(mContext, AnnouncementDetailActivity.class, "UserCard", data.id));
            // Deletion is offered only when the logged-in id equals the creator's phone number.
            // Otherwise the icon is set to GONE.
            if(ShareUtils.getLoginId().equals(data.create_user.phone_number)){
                ivDel.setVisibility(View.VISIBLE);
            }else {
                ivDel.setVisibility(View.GONE);
            }
            // The button set with setNegativeButton runs dellAnnouncement; the one set with
            // setPositiveButton has an empty handler.
            ivDel.setOnClickListener(view -> new AlertDialog(mContext).builder()
                    .setTitle("删除公告")
                    .setNegativeButton("确定", view1 -> dellAnnouncement(data)).setPositiveButton("取消", view12 -> {
                    }).show());
        }

        @Override
        public View initView() {
            view = View.inflate(mContext, R.layout.item_announcement_read, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }
    /**
     * Sends the entry's id as JSON in a CancleAnnouncement body, with the stored login token in
     * the token header.
     */
    private void dellAnnouncement(AnnouncementRead.NoticesEntity data){
        final String url = "https://api.example/api/v3650/cancel-notice";
        OkHttpUtils.postString().url(url)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new CancleAnnouncement(data.id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read here, on the callback's worker thread, and only the resulting
                // string is handed to the UI thread.
                final String resStr = response.body().string();
                // Toasts, dialogs and list changes run through runOnUiThread. Code 3 shows the
                // login dialog with the raw reply, and code 1 removes the entry and redraws the
                // list. Any other code only shows the message.
                mContext.runOnUiThread(() -> {
                    PerfectionDataBean bean = new Gson().fromJson(resStr, PerfectionDataBean.class);
                    ToastUtil.showToast(bean.getMessage());
                    if (bean.getCode()==3){
                        DialogUtils.showLoginDialog((AnnouncementNewActivity)mContext,resStr);
                    }else if (bean.getCode()==1){
                        datas.remove(data);
                        notifyDataSetChanged();
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, so the list stays unchanged.
                Log.e("ReadAnnouncementAdp", "dellAnnouncement onError-->" + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }
}
