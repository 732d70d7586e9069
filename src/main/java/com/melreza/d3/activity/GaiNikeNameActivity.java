/*
 * Lets the user edit and save their nickname. onCreate binds the views, reads an optional
 * mTargetIds extra, pre-fills the field from a "name" extra and makes the activity the click
 * listener for the save text. Saving checks the length and posts the nickname as JSON with the
 * stored login token. On code 1 the new name is stored locally, REFRESH_NAME is broadcast on
 * EventBus and the screen closes; code 3 opens the login dialog, and other codes or errors show a
 * toast.
 */
package com.melreza.d3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.GNikeName;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class GaiNikeNameActivity extends BaseActivity {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.et_item_detail_title)
    EditText et_item_detail_title;
    @Bind(R.id.tv_baocun)
    TextView tv_baocun;
    /**
     * Set from the launch intent in handlerParams when present; only whether it is null matters.
     */
    private String mTargetIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gai_nike_name);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        handlerParams();
        initView();
        initdata();
    }

    private void handlerParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("mTargetIds")) {
            mTargetIds = intent.getStringExtra("mTargetIds");
        }
    }

    private void initdata() {
        tv_baocun.setOnClickListener(this);
        // Clicks on the nickname field reach onClick but match no case, so they do nothing.
        et_item_detail_title.setOnClickListener(this);
    }

    private void initView() {
        if (!StringUtils.isEmpty(getIntent().getStringExtra("name"))){
            et_item_detail_title.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                // Back returns RESULT_OK only when mTargetIds was supplied; otherwise the activity
                // finishes with no result set.
                if (mTargetIds != null) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_baocun:
                saveNikeName();
                break;
        }
    }

    private void saveNikeName() {
        String nickname = et_item_detail_title.getText().toString();
        // The limit counts Java chars: 11 characters are rejected, 10 pass, and an empty nickname
        // also passes and is sent.
        if(nickname.length()>10){
            ToastUtil.showToast("昵称过长");
         return;
        }
        OkHttpUtils.postString()
                .url("https://api.sample-host.example/api/v3650/reset-nickname")
                .tag(TAG)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new GNikeName(nickname)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Called off the main thread. The body is read here, and handling is
                        // posted to the UI thread because it shows toasts and may finish the
                        // activity.
                        final String result = response.body().string();
                        runOnUiThread(() -> {
                            try {
                                // Parsing sits inside the try, so a reply that is not valid JSON,
                                // or one that parses to null, ends in the failure toast instead of
                                // crashing the UI thread.
                                OperationPasswordBean operationPasswordBean = new Gson().fromJson(result, OperationPasswordBean.class);
                                if (operationPasswordBean.getCode() == 1) {
                                    ToastUtil.showToast(operationPasswordBean.getMessage());
                                    // The locally stored nickname and the REFRESH_NAME event
                                    // change only after the server reports code 1.
                                    ShareUtils.setLoginDataNickname(nickname);
                                    EventBus.getDefault().post(EventType.REFRESH_NAME);
                                    finish();
                                } else if (operationPasswordBean.getCode() == 3) {
                                    DialogUtils.showLoginDialog(GaiNikeNameActivity.this, result);
                                } else {
                                    ToastUtil.showToast(operationPasswordBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("网络异常,昵称修改失败");
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A request failure gives the same toast as an unreadable reply.
                        runOnUiThread(() -> ToastUtil.showToast("网络异常,昵称修改失败"));
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


}
