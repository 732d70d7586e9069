/*
 * Lists temporary fire-equipment entries through DefaultAdapter and BaseHolder, with a title,
 * content, an edit icon and a delete icon on each row. Edit opens AddFireEquipmentActivity for the
 * entry. Delete asks for confirmation, shows a progress dialog, and posts the entry's id as JSON
 * with the login token. The reply's code is handled on the UI thread. On success a refresh event
 * is posted on EventBus, and the list is expected to be reloaded by its subscribers, not edited
 * here.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.micro.AddFireEquipmentActivity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentId;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.TempFireEquipmentType;
import com.melreza.d3.event.EventType;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * getHolder returns a new holder per row. The holder's initView builds the row view and
 * refreshView fills it from an entry.
 */
public class FireEquipmentAdapter extends DefaultAdapter<TempFireEquipmentType.EquipmentsEntity> {

    /**
     * An Activity rather than a plain Context is needed, since the network callbacks use
     * runOnUiThread and the dialogs are built on it.
     */
    private Activity ctx;
    private static final String TAG = "FireEquipmentAdapter";

    public FireEquipmentAdapter(List<TempFireEquipmentType.EquipmentsEntity> list, Activity ctx) {
        super(list);
        this.ctx = ctx;
    }

    @Override
    public BaseHolder<TempFireEquipmentType.EquipmentsEntity> getHolder() {
        // Each call creates a separate holder, so every row keeps its own bound views.
        return new FireEquipmentHolder();
    }

    /**
     * This is an inner class so that its click handlers can reach ctx and deleteFireEquipment.
     */
    class FireEquipmentHolder extends BaseHolder<TempFireEquipmentType.EquipmentsEntity> {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.iv_editor)
        ImageView iv_editor;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        @Override
        public void refreshView(TempFireEquipmentType.EquipmentsEntity equipmentsBean) {
            // Both texts and both listeners are reset on every refresh, so a reused holder
            // reflects the current entry.
            content.setText(equipmentsBean.content);
            tvTitle.setText(equipmentsBean.title);
            /**
             * 编辑
             */
            iv_editor.setOnClickListener(view -> {
                // "isEditor" true together with the entry under "data" opens
                // AddFireEquipmentActivity for editing rather than adding.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", equipmentsBean);
                bundle.putBoolean("isEditor", true);
                ActUtil.toActiviy(ctx, AddFireEquipmentActivity.class, bundle);
            });

            /**
             * 删除
             */
            ivDelete.setOnClickListener(view -> {
                // The button labelled 确定 is wired through setNegativeButton and starts the delete.
                // The button labelled 取消 runs an empty handler.
                new AlertDialog(ctx).builder().
                        setTitle("删除内容").
                        setNegativeButton("确定", view1 -> {
                            deleteFireEquipment(equipmentsBean);
                        }).
                        setPositiveButton("取消", view1 -> {
                        }).show();
            });
        }

        @Override
        public View initView() {
            View view = View.inflate(ctx, R.layout.adapter_fire_equipment, null);
            // Fills the @Bind fields through the generated ViewBinder. This must happen before
            // refreshView touches them.
            ButterKnife.bind(this, view);
            return view;
        }
    }

    /**
     * 删除消防设施
     */
    private void deleteFireEquipment(TempFireEquipmentType.EquipmentsEntity equipmentsBean) {
        // The progress dialog is shown before the request. Each handled reply code and the error
        // path dismiss it with success or failure.
        NetWorkDialog dialog = new NetWorkDialog(ctx);
        dialog.show();
        // The body is the Gson JSON of an EquipmentId wrapping the entry's id. The token header
        // carries the saved login token.
        OkHttpUtils.postString()
                .url("https://c.app.example/api/v3650/delete-temp-fire-equipment")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new EquipmentId(equipmentsBean.id)))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Reads the body once and parses it into ParserWeb here. UI work is then
                        // pushed to the main thread through runOnUiThread.
                        String result = response.body().string();
                        Log.e(TAG, "result" + result);
                        ParserWeb web = new Gson().fromJson(result, ParserWeb.class);
                        ctx.runOnUiThread(() -> {
                            // Code 0 shows the raw reply as a failure, 1 confirms and refreshes,
                            // and 3 shows the login dialog with the reply. Other codes are
                            // ignored.
                            switch (web.getCode()) {
                                case 0:
                                    dialog.dismissWithFailure();
                                    ToastUtil.showFailMessage(result);
                                    break;
                                case 1:
                                    dialog.dismissWithSuccess();
                                    ToastUtil.showToast(web.getMessage());
                                    // The row is not removed locally. Subscribers to
                                    // REFRESH_ACTIVITY_PAGE reload the data.
                                    EventBus.getDefault().post(EventType.REFRESH_ACTIVITY_PAGE);
                                    break;
                                case 3:
                                    dialog.dismissWithFailure();
                                    DialogUtils.showLoginDialog(ctx, result);
                                    break;
                                default:
                                    break;
                            }
                        });
                        // Returns null because all handling happens above, which leaves onResponse
                        // nothing to do.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure closes the progress dialog as failed and shows the
                        // generic error toast.
                        ctx.runOnUiThread(() -> {
                            dialog.dismissWithFailure();
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

}
