/*
 * Shows a single fire alarm passed in through the launching Intent and reports it to the server as
 * read. onCreate first reads the alarm entity and list position from the Intent, then fills the
 * name, avatar, content, address, time and picture grid from that entity. Finally it sends a read
 * request. When the server answers with code 1, it posts an event carrying the original list
 * position, so the list that opened this screen can mark that row as read.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.FireAlarmBean;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImage2View;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FireAlarmDetailActivity extends BaseActivity {

    private static final String TAG = "FireAlarmDetail";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.headIv)
    RoundImageView headIv;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.tv_addrees)
    TextView addreesTv;
    /**
     * Alarm shown on this screen, deserialized from the "recordsEntity" Intent extra. It stays
     * null when that extra is missing.
     */
    private FireAlarmBean.FireAlarmsEntity recordsEntity;
    /**
     * Row index of this alarm in the list that opened the screen. It is echoed back in the read
     * event and stays 0 when no "position" extra was sent.
     */
    private int potision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_alarm_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Must run before initDatas and readAlarm, because both read recordsEntity.
        hanlderParams();
        initDatas();
        ivReturnImage.setOnClickListener(view -> {
            finish();
        });
        readAlarm();
    }


    /**
     * Sends a GET tagged with TAG, with the login token as a header and the alarm id as alarm_id.
     * The reply is handled in parseNetworkResponse rather than in onResponse.
     */
    private void readAlarm() {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://c.server.example/api/v3650/read-fire-alarm")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("alarm_id", String.valueOf(recordsEntity.id))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once, so it is read here on the network thread
                        // and only the resulting string is passed to the UI thread.
                        final String result = response.body().string();
                        runOnUiThread(() -> {
                            ParserWeb web = new Gson().fromJson(result, ParserWeb.class);
                            // Code 0 shows the server's message, code 1 posts the read event, and
                            // code 3 opens the login dialog with the raw reply. Any other code is
                            // ignored.
                            switch (web.getCode()) {
                                case 0:
                                    ToastUtil.showToast(web.getMessage());
                                    break;
                                case 1:
                                    // let the alarm list mark this item as read
                                    EventBus.getDefault().post(EventType.FIRE_ALARM_READ.setObject(potision));
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(FireAlarmDetailActivity.this, result);
                                    break;
                            }
                        });
                        // The returned null is what onResponse receives, and onResponse does
                        // nothing with it.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a generic error toast on the UI thread. The
                        // read event is not posted in that case.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }


    /**
     * When no entity arrived, the layout keeps its default contents and the picture stub is never
     * inflated.
     */
    private void initDatas() {

        if (recordsEntity == null){
            return;
        }


        // Each text field falls back to "" when its value is null or empty, so the TextView is
        // cleared instead of showing stale or placeholder text.
        nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, headIv);
        contentTv.setText(TextUtils.isEmpty(recordsEntity.text_content) ? "" : recordsEntity.text_content);
        addreesTv.setText(TextUtils.isEmpty(recordsEntity.address) ? "":recordsEntity.address);
        timeTv.setText(!TextUtils.isEmpty(recordsEntity.post_time) ?  recordsEntity.post_time : "");
        List<String> pictures = recordsEntity.pictures;
        // A ViewStub can be inflated only once, and this works because initDatas is called only
        // from onCreate. The inflated layout supplies the multi-image view.
        ViewStub viewStub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
        viewStub.setLayoutResource(R.layout.view_stub_imgbody2);
        View inflate = viewStub.inflate();
        MultiImage2View img = (MultiImage2View) inflate.findViewById(R.id.multiImagView);
        // With a null or empty picture list, the image view keeps whatever visibility the stub
        // layout gives it and no click handler is set.
        if (pictures != null && pictures.size() > 0) {
            img.setVisibility(View.VISIBLE);
            img.setList(pictures);
            img.setOnItemClickListener((item, position) -> {
                // The measured size of the tapped thumbnail is stored in a static field of
                // ImagePagerActivity before that activity starts.
                ImagePagerActivity.imageSize = new ImageSize(item.getMeasuredWidth(), item.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(FireAlarmDetailActivity.this, pictures, position);
            });

        }
    }

    /**
     * Both extras are optional. Each field keeps its default unless hasExtra reports the key.
     */
    private void hanlderParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("recordsEntity")){
            recordsEntity = (FireAlarmBean.FireAlarmsEntity) intent.getSerializableExtra("recordsEntity");
        }

        if (intent.hasExtra("position")){
            potision = intent.getIntExtra("position",0);
        }

    }
}
