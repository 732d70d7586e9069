/*
 * Lets the user write or edit a temporary fire-equipment entry with a title and content, then
 * posts it to the server as JSON. onCreate binds the views, then reads the launching extras: with
 * isEditor true it keeps the passed entry and prefills both inputs, otherwise the form starts
 * blank. The publish view triggers submitFireEquipment, which on a success code posts
 * REFRESH_ACTIVITY_PAGE on EventBus and closes. Both the return arrow and the Back key go through
 * a confirm-discard dialog instead of closing directly.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.EditorFireEquipment;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.TempFireEquipmentType;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SelectReceive;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AddFireEquipmentActivity extends BaseActivity {

    private static final String TAG = "AddFireEquipmentAct";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * Stays false unless the extras say isEditor; data is only read when it is true, and it
     * decides whether submit sends data.id.
     */
    private boolean isEditor;
    private TempFireEquipmentType.EquipmentsEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fire_equipment);
        // Must run before handlerParams, which writes into etContent and etTitle; those fields are
        // null until bind assigns them.
        ButterKnife.bind(this);
        handlerParams();
    }

    private void handlerParams() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) return;
        isEditor = mBundle.getBoolean("isEditor", false);
        if (isEditor) {
            data = (TempFireEquipmentType.EquipmentsEntity) mBundle.getSerializable("data");
        } else {
            return;
        }

        // TextUtils.isEmpty is true for null as well, so a null content or title becomes "" in the
        // input.
        etContent.setText(TextUtils.isEmpty(data.content) ? "" : data.content);
        etTitle.setText(TextUtils.isEmpty(data.title) ? "" : data.title);

    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_publish_notice})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                editDialog();
                break;
            case R.id.tv_publish_notice:
                submitFireEquipment();
                break;
        }
    }

    private void editDialog() {
        new AlertDialog(this)
                .builder()
                .setTitle("退出编辑")
                .setMsg("确认放弃此次编辑？")
                .setPositiveButton("放弃", (v) -> {
                    SelectReceive.getInstance().clearAll();
                    finish();
                })
                .setNegativeButton("取消", (v) -> {
                })
                .show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed for both its down and up events, so the default handling never closes
        // the screen. Only a first down with no repeats opens the dialog, so holding the key shows
        // it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                editDialog();
            }

            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void submitFireEquipment() {
        // Example: title "Pump" with empty content shows the incomplete-form toast and sends no
        // request.
        if (TextUtils.isEmpty(etTitle.getText().toString()) || TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.showToast("信息填写不完整");
            return;
        }
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://c.app.example/api/v3650/temp-fire-equipment")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(isEditor?new EditorFireEquipment(data.id,etTitle.getText().toString(), etContent.getText().toString()):new EditorFireEquipment(etTitle.getText().toString(), etContent.getText().toString())))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // An OkHttp response body can be read only once, so the text is kept in
                        // Web and reused for the fail message and the login dialog.
                        String Web = response.body().string();
                        ParserWeb web = new Gson().fromJson(Web, ParserWeb.class);
                        // This callback runs off the main thread, so toasts, dialogs and finish
                        // are posted with runOnUiThread. A code other than 1, 3 or 0 leaves the
                        // screen as it is.
                        runOnUiThread(() -> {
                            switch (web.getCode()) {
                                case 1://执行成功
                                    ToastUtil.showToast(web.getMessage());
                                    // FireEquipmentActivity handles this event by fetching its
                                    // list again, so the list behind this screen picks up the
                                    // saved entry.
                                    EventBus.getDefault().post(EventType.REFRESH_ACTIVITY_PAGE);
                                    finish();
                                    break;
                                case 3: //弹出重复登陆提示框
                                    DialogUtils.showLoginDialog(AddFireEquipmentActivity.this, Web);
                                    break;
                                case 0: //执行失败
                                    ToastUtil.showFailMessage(Web);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

}
