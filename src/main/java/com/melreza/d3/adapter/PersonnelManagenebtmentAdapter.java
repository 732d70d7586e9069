/*
 * Shows a list of personnel rows and lets each row either delete its person on the server or open
 * that person in the editor. getView recycles row views through a tagged holder whose fields
 * ButterKnife fills, and refreshView writes the entity's text and rebinds the two click handlers.
 * Deleting sends a JSON body with the user id and the stored login token, shows a progress dialog,
 * and handles the reply on the UI thread. Both actions also post CLOSE_ITEM with the row position
 * on EventBus.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.micro.AddPersonnelActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.PersonnelEntity;
import com.melreza.d3.entity.UserId;
import com.melreza.d3.event.EventType;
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

public class PersonnelManagenebtmentAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; a null list is treated as empty by getCount and getItem.
     */
    List<PersonnelEntity.UsersEntity> datas;
    private static final String TAG = "PersonnelManaAdapter";
    /**
     * Used for inflating rows, showing dialogs and toasts, running reply handling on the UI thread
     * and starting the editor, so it must be an Activity.
     */
    private Activity ctx;

    public PersonnelManagenebtmentAdapter(List<PersonnelEntity.UsersEntity> datas, Activity ctx) {
        super();
        this.datas = datas;
        this.ctx=ctx;
    }

    @Override
    public int getCount() {

        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonnelManagenebtmentHolder holder = null;
        // A fresh row gets its holder stored as the tag; a recycled row reuses that holder, so
        // every field must be reset in refreshView.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.adapter_personnel_managenebtment, null);
            holder = new PersonnelManagenebtmentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PersonnelManagenebtmentHolder) convertView.getTag();
        }
        refreshView(datas.get(position),holder,position);
        return convertView;
    }

    /**
     * Empty duties or phone show as blank text, while an empty name shows the literal "aa".
     * Listeners are set again on each call because a recycled row would otherwise keep the closure
     * of the entity it showed before.
     */
    public void refreshView (final PersonnelEntity.UsersEntity usersEntity, PersonnelManagenebtmentHolder holder, final int position){
        holder.tvJob.setText(TextUtils.isEmpty(usersEntity.duties)? "" : usersEntity.duties);
        holder.tvPhoneNumber.setText(!TextUtils.isEmpty(usersEntity.phone_number)? usersEntity.phone_number : "");
        holder.tvUserName.setText(TextUtils.isEmpty(usersEntity.name)? "aa" : usersEntity.name);

        holder.delete.setOnClickListener(view -> {

            deleteFirUser(usersEntity);

            // Posted right after the request starts, without waiting for the reply.
            EventBus.getDefault().post(EventType.CLOSE_ITEM.setObject(position));
        });

        holder.tvEdtor.setOnClickListener(view -> {
            // Here the row close is posted before the editor opens, the reverse of the delete
            // order.
            EventBus.getDefault().post(EventType.CLOSE_ITEM.setObject(position));
            editorFirUser(usersEntity);
        });

    }

    private void deleteFirUser(PersonnelEntity.UsersEntity usersEntity) {
        final NetWorkDialog dialog = new NetWorkDialog(ctx);
        dialog.show();

        OkHttpUtils
                .postString()
                .url("https://backend.example/api/v3650/delete-fire-user")
                .content(new Gson().toJson(new UserId(usersEntity.id)))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String result = response.body().string();
                        ctx.runOnUiThread(() -> {
                            ParserWeb parserWeb = new Gson().fromJson(result, ParserWeb.class);
                            // Code 0 shows the raw reply as a failure, 1 shows the server message
                            // as success, and 3 shows the login dialog. The page refresh below is
                            // posted after any parsed code.
                            switch (parserWeb.getCode()) {
                                case 0:
                                    ToastUtil.showFailMessage(result);
                                    dialog.dismissWithFailure();
                                    break;
                                case 1:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    dialog.dismissWithSuccess();
                                    break;
                                case 3: //登录失效
                                    dialog.dismissWithFailure();
                                    DialogUtils.showLoginDialog(ctx, result);
                                    break;
                            }
                            EventBus.getDefault().post(EventType.REFRESH_ACTIVITY_PAGE);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ctx.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            dialog.dismissWithFailure();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    /**
     * The editor receives the row entity under "data" and "isEditor" = true.
     */
    private void editorFirUser(PersonnelEntity.UsersEntity usersEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", usersEntity);
        bundle.putBoolean("isEditor", true);
        ActUtil.toActiviy(ctx, AddPersonnelActivity.class, bundle);
    }

class PersonnelManagenebtmentHolder {
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_delete)
    TextView delete;
    @Bind(R.id.tv_edtor)
    TextView tvEdtor;
    private View view;

    public PersonnelManagenebtmentHolder(View convertView) {
        ButterKnife.bind(this, convertView);
    }
}
}
