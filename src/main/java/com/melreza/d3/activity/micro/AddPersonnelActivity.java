/*
 * Form for adding or editing a person record with name, duty and phone number. onCreate binds the
 * views, then handlerParams takes the passed entry and the isEditor flag from the extras and
 * prefills the three inputs. The publish view passes the current input texts to AddFireUser, which
 * checks them and posts a FireUserEntity as JSON. On success it broadcasts REFRESH_ACTIVITY_PAGE
 * and closes; the return arrow closes at once, with no confirm dialog.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.FireUserEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.PersonnelEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AddPersonnelActivity extends BaseActivity {

    private static final String TAG = "AddPersonnelActivity";

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    @Bind(R.id.tv_publish_notice)
    TextView tvPublishNotice;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_user_job)
    EditText etUserJob;
    @Bind(R.id.et_phonenumber)
    EditText etPhonenumber;

    /**
     * Entry passed in by the caller; when isEditor is true its id goes into the request body.
     */
    private PersonnelEntity.UsersEntity data;
    private boolean isEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_personnel);
        ButterKnife.bind(this);
        // bind comes first because handlerParams writes into etUsername, etUserJob and
        // etPhonenumber.
        handlerParams();
    }

    private void handlerParams() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) return;
        // data is read before the isEditor flag and is used for prefill in both modes. isEmpty
        // also catches null fields, which become empty text.
        data = (PersonnelEntity.UsersEntity) mBundle.getSerializable("data");
        isEditor = mBundle.getBoolean("isEditor", false);
        etUsername.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        etUserJob.setText(TextUtils.isEmpty(data.duties) ? "" : data.duties);
        etPhonenumber.setText(TextUtils.isEmpty(data.phone_number) ? "" : data.phone_number);
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_publish_notice})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_publish_notice:
                // The texts are read at click time, so the check and the request both see exactly
                // what is on screen then.
                AddFireUser(etUsername.getText().toString(), etUserJob.getText().toString(), etPhonenumber.getText().toString());
                break;
        }
    }

    private void AddFireUser(String name, String duties, String phone) {

        // Any one blank field stops the send: name "A", duty "B" and an empty phone give the
        // incomplete-form toast and no request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(duties) || TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("信息填写不完整");
            return;
        }
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://c.app.example/api/v3650/fire-user")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(isEditor?new FireUserEntity(data.id,name, duties, phone):new FireUserEntity(name,duties,phone)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String Web = response.body().string();
                        runOnUiThread(() -> {
                            // The JSON is parsed inside the UI-thread task here. Code 0 shows the
                            // server's message as a toast, and codes other than 1, 3 or 0 do
                            // nothing.
                            ParserWeb web = new Gson().fromJson(Web, ParserWeb.class);
                            switch (web.getCode()) {
                                case 1://执行成功
                                    ToastUtil.showToast(web.getMessage());
                                    EventBus.getDefault().post(EventType.REFRESH_ACTIVITY_PAGE);
                                    finish();
                                    break;
                                case 3: //弹出重复登陆提示框
                                    DialogUtils.showLoginDialog(AddPersonnelActivity.this, Web);
                                    break;
                                case 0: //执行失败
                                    ToastUtil.showToast(web.getMessage());
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // runOnUiThread posts the error toast to the main thread, or runs it at
                        // once if already there.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

}
