/*
 * Shows one maintenance record: sender name, avatar, text, time, on-site flag, maintenance type, a
 * handled-state label and any attached pictures. onCreate binds the views, then hanlderParams
 * reads the launching Intent and picks one of two sources. Either a record object passed in the
 * extras is rendered by initDatas, or a msg_id and u_id pair is fetched by getDataFromServer and
 * rendered in its response handler. Both paths fill the same views the same way and each inflates
 * the single picture ViewStub, so only one of them may run per screen. Tapping the avatar opens
 * the sender's contact page, and tapping a picture opens a full-screen pager.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.MaintenanceDetailEntity;
import com.melreza.d3.entity.MaintenanceRecordsBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImage2View;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MaintenanceDetailActivity extends BaseActivity {

    private static final String TAG = "MaintenanceDetailAct";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.headIv)
    RoundImageView headIv;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.tv_maintain_type)
    TextView tvMaintainType;
    @Bind(R.id.tv_handler)
    TextView tvHandler;
    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_is_onsite)
    ImageView iv_is_onsite;
    /**
     * Set only when the extras carry "recordsEntity" (isDetial false). It stays null in server
     * mode, and that is what makes initDatas skip rendering.
     */
    private MaintenanceRecordsBean.RecordsEntity recordsEntity;
    /**
     * msg_id and u_id are the query values for the server fetch, read from the extras only when
     * isDetial is true.
     */
    private String msg_id;
    private String u_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind. Binding must happen before
        // hanlderParams, which already writes to tvHandler and tv_title.
        setContentView(R.layout.activity_maintenance_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        hanlderParams();
        // Runs after hanlderParams so that recordsEntity is already set in local mode. In server
        // mode the request is only queued, so this returns at once and the response fills the
        // views later.
        initDatas();
        ivReturnImage.setOnClickListener((v) -> finish());
    }

    private void initDatas() {
        if (recordsEntity == null) return;
        nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, headIv);
        contentTv.setText(TextUtils.isEmpty(recordsEntity.text_content) ? "" : recordsEntity.text_content);
        timeTv.setText(!TextUtils.isEmpty(recordsEntity.send_time) ? recordsEntity.send_time : "");
        // onsite 1 shows the on-site marker; any other value, including 0, removes it from the
        // layout.
        iv_is_onsite.setVisibility(recordsEntity.onsite == 1 ? View.VISIBLE : View.GONE);
        // Labels default to the fault pair (fault cleared / fault pending). branch_type 1 switches
        // to the hidden-hazard pair and 2 to normal / abnormal; any other value keeps the default.
        String text = "故障已排除";
        String nothandler = "故障待排除";
        switch (recordsEntity.branch_type) {
            case 1:
                text = "隐患已排除";
                nothandler = "隐患待排除";
                break;
            case 2:
                text = "正常";
                nothandler = "异常";
                break;
        }
        // Any nonzero has_dealt picks the "done" label. Example: branch_type 1 with has_dealt 0
        // shows "隐患待排除", and with has_dealt 1 shows "隐患已排除".
        tvHandler.setText(recordsEntity.has_dealt != 0 ? text : nothandler);
        tvMaintainType.setText(recordsEntity.maintain_type);

        final List pictures = recordsEntity.pictures;
        // A ViewStub can be inflated only once; after that it is gone from the layout and
        // findViewById returns null. So this block must run at most once per screen.
        ViewStub stub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
        stub.setLayoutResource(R.layout.view_stub_imgbody2);
        View inflate = stub.inflate();

        MultiImage2View multiImg = (MultiImage2View) inflate.findViewById(R.id.multiImagView);

        // The image grid is made visible and filled only when there is at least one picture. A
        // null or empty list leaves it as the layout defines it.
        if (pictures != null && pictures.size() > 0) {
            multiImg.setVisibility(View.VISIBLE);
            multiImg.setList(pictures);
            multiImg.setOnItemClickListener((view, i) -> {
                // The pager reads this static size when it starts, so it must be set before
                // startImagePagerActivity. It carries the measured size of the tapped thumbnail.
                ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(this, pictures, i);
            });
        }
        headIv.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            // The contact screen receives the sender's phone number and type 3, read from
            // recordsEntity at tap time.
            bundle.putString("phone", recordsEntity.send_user_phone_number);
            bundle.putInt("type", 3);
            ActUtil.toActiviyy(this, ContactDetailActivity.class, bundle);
        });
    }

    private void hanlderParams() {
        Bundle extras = getIntent().getExtras();
        // "isDetial" true selects server mode. When it is absent it counts as false, so the record
        // object is expected in the extras.
        boolean isDetial = extras.getBoolean("isDetial", false);
        int type = extras.getInt("type", 0);
        // type 2 hides the handled-state label in both modes; the render paths still set its text.
        if (type == 2) {
            tvHandler.setVisibility(View.GONE);
        }
        if (isDetial) {
            msg_id = extras.getString("msg_id");
            // Server mode also replaces the screen title with "maintenance record detail"
            // (维护记录详情).
            tv_title.setText("维护记录详情");
            u_id = extras.getString("u_id");
            getDataFromServer();
        } else {
            recordsEntity = (MaintenanceRecordsBean.RecordsEntity) extras.getSerializable("recordsEntity");
        }
    }

    private void getDataFromServer() {
        // GET request authorised by the stored login token in a "token" header, with msg_id and
        // u_id as query parameters, tagged with TAG.
        OkHttpUtils.get().tag(TAG).url("https://app.example/api/v3650/get-maintain-record-by-msg-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("msg_id", msg_id).addParams("u_id", u_id).build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read here, and all parsing and view work is posted to the UI
                        // thread with runOnUiThread.
                        final String json = response.body().string();
                        runOnUiThread(() -> {
                            MaintenanceDetailEntity entity = new Gson().fromJson(json, MaintenanceDetailEntity.class);
                            // code 1 renders the record, 0 shows the raw response as a failure
                            // message, and 3 opens the login dialog with it. Any other code does
                            // nothing.
                            switch (entity.code) {
                                case 1:
                                    nameTv.setText(TextUtils.isEmpty(entity.record.send_user_name) ? "" : entity.record.send_user_name);
                                    ImageLoader.getInstance().displayImage(entity.record.send_user_headpic, headIv);
                                    contentTv.setText(TextUtils.isEmpty(entity.record.text_content) ? "" : entity.record.text_content);
                                    timeTv.setText(!TextUtils.isEmpty(entity.record.send_time) ? entity.record.send_time : "");
                                    iv_is_onsite.setVisibility(entity.record.onsite == 1 ? View.VISIBLE : View.GONE);
                                    // Same label choice as initDatas: the fault pair by default,
                                    // the hazard pair for 1, normal/abnormal for 2, then has_dealt
                                    // picks between them.
                                    String text = "故障已排除";
                                    String nothandler = "故障待排除";
                                    switch (entity.record.branch_type) {
                                        case 1:
                                            text = "隐患已排除";
                                            nothandler = "隐患待排除";
                                            break;
                                        case 2:
                                            text = "正常";
                                            nothandler = "异常";
                                            break;
                                    }
                                    tvHandler.setText(entity.record.has_dealt != 0 ? text : nothandler);
                                    tvMaintainType.setText(entity.record.maintain_type);
                                    final List pictures = entity.record.pictures;
                                    // The one-time stub inflation happens here in server mode;
                                    // initDatas has already returned early, so the stub is still
                                    // present.
                                    ViewStub stub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
                                    stub.setLayoutResource(R.layout.view_stub_imgbody2);
                                    View inflate = stub.inflate();

                                    MultiImage2View multiImg = (MultiImage2View) inflate.findViewById(R.id.multiImagView);

                                    if (pictures != null && pictures.size() > 0) {
                                        multiImg.setVisibility(View.VISIBLE);
                                        multiImg.setList(pictures);
                                        multiImg.setOnItemClickListener((view, i) -> {
                                            ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                            ImagePagerActivity.startImagePagerActivity(
                                                    MaintenanceDetailActivity.this, pictures, i);
                                        });
                                    }
                                    headIv.setOnClickListener((v) -> {
                                        Bundle bundle = new Bundle();
                                        // entity.record is checked when the avatar is tapped. If
                                        // it is null, the user is asked to reopen the page
                                        // (请重新打开页面后重试) instead.
                                        if (entity.record != null) {
                                            bundle.putString("phone", entity.record.send_user_phone_number);
                                            bundle.putInt("type", 3);
                                            ActUtil.toActiviyy(MaintenanceDetailActivity.this,
                                                    ContactDetailActivity.class, bundle);
                                        } else {
                                            ToastUtil.showToast("请重新打开页面后重试");
                                        }
                                    });
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(json);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(MaintenanceDetailActivity.this, json);
                                    break;
                            }
                        });
                        // Returning null means onResponse receives null; it is empty because the
                        // work is done above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The generic error toast is posted to the UI thread and the exception
                        // message is logged. String.valueOf turns a null message into "null".
                        runOnUiThread(ToastUtil::showErrorMessage);
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

}
