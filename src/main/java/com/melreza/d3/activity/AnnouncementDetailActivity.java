/*
 * Shows one announcement as HTML in a WebView. onCreate reads the intent extras (notice id,
 * optional notice type and entity), configures the WebView and header, then fetches the notice
 * body by id and loads the returned text. A copy opened without a notice type posts
 * REFRESH_ANNOUNCEMENT once its content arrives, and copies opened with a type finish when they
 * receive it. The publish button appears only when an entity was passed, and it opens
 * PublishNoticeActivity with that entity and isEditor set.
 */
package com.melreza.d3.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.NoticesEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AnnouncementDetailActivity extends BaseActivity {
    private static final String TAG = "AnnounDetailActivity";
    @Bind(R.id.wv_announcement)
    WebView wvAnnouncement;
    @Bind(R.id.my_progress)
    ProgressBar myProgress;
    @Bind(R.id.tv_publish_notice)
    TextView tv_publish_notice;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    private int ids;
    /**
     * This is null when there are no extras and empty when the key is absent. An empty or null
     * value marks the plain-view mode that several branches below test.
     */
    private String notice_type;
    private NoticesEntity.NoticesEntitys data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // handlerParams must run before initData, which reads notice_type and data to set the
        // header text and the publish button.
        handlerParams();
        initData();
        getAnnouncementFromServer();
    }

    public void onEventMainThread(EventType type) {
        switch (type) {
            case REFRESH_ANNOUNCEMENT:
                // This instance also receives its own post, but only instances without a notice
                // type post the event, so the poster never closes itself.
                if (!TextUtils.isEmpty(notice_type)) {
                    finish();
                }
                break;
        }
    }

    private void getAnnouncementFromServer() {
        OkHttpUtils.get().url("https://api.example/api/v3650/show-notice").addHeader("token", ShareUtils.getLoginDataToken()).addParams("notice_id", ids + "").build().execute(new Callback() {
            @Override

            public Object parseNetworkResponse(Response response) throws IOException {
                final String string = response.body().string();
                // The view work is posted with runOnUiThread because WebView methods must run on
                // the main thread.
                runOnUiThread(() -> {

                    if (TextUtils.isEmpty(AnnouncementDetailActivity.this.notice_type)) {
                        EventBus.getDefault().post(EventType.REFRESH_ANNOUNCEMENT);
                    }
                    wvAnnouncement.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);//显示在webview上
                });

                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void initData() {

        //初始化webview
        WebSettings mSettings = wvAnnouncement.getSettings();
        wvAnnouncement.setWebChromeClient(new AnnouncementDetailActivity.WebChromeClientClass()); //设置进度条
        wvAnnouncement.setWebViewClient(new AnnouncementDetailActivity.WebViewClientClass());
        mSettings.setJavaScriptEnabled(true);  //JS语言完成网页与原生APP之间的交互
        mSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        mSettings.setDefaultTextEncodingName("UTF-8");  //设置编码格式
        // This replaces the client set a few lines above. webViewClient extends
        // WebViewClientClass, so the progress-bar hooks stay in effect and tapped links also load
        // inside this WebView.
        wvAnnouncement.setWebViewClient(new AnnouncementDetailActivity.webViewClient());  //设置Web视图
        if (!TextUtils.isEmpty(notice_type)) {
            // Header label, for example: "2" shows 制度, "3" shows 辖区情况, and any other non-empty
            // type shows 奖惩.
            tvRoom.setText(notice_type.equals("2") ? "制度" : notice_type.equals("3") ? "辖区情况" : "奖惩");
        }
        // data is only read when notice_type is non-empty, so the publish button stays hidden for
        // every plain view.
        tv_publish_notice.setVisibility(data == null ? View.GONE : View.VISIBLE);
    }

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        ids = bundle.getInt("UserCard", 0);
        notice_type = bundle.getString("notice_type", "");
        if (TextUtils.isEmpty(notice_type)) {
            return;
        }
        // The entity is read only when a notice type was given, and the publish click passes it on
        // unchanged.
        data = (NoticesEntity.NoticesEntitys) bundle.getSerializable("data");
    }

    @OnClick({R.id.iv_return_image, R.id.tv_publish_notice})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_publish_notice:
                Bundle bundle = new Bundle();
                // Sends the same notice_type and data on with isEditor set, so the publish screen
                // receives the entity shown here.
                bundle.putString("notice_type", notice_type);
                bundle.putSerializable("data", data);
                bundle.putBoolean("isEditor", true);
                ActUtil.toActiviy(AnnouncementDetailActivity.this, PublishNoticeActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class webViewClient extends WebViewClientClass {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /***
     * 设置进度条
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is shown again on any progress update, so a later navigation brings it back
            // after an earlier load hid it at 100.
            if (myProgress.getVisibility() == View.GONE) {
                myProgress.setVisibility(View.VISIBLE);
            }
            myProgress.setProgress(newProgress);//设置进度值
            if (myProgress.getProgress() == 100) {
                myProgress.setVisibility(View.GONE);//加载完网页进度条消失
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    class WebViewClientClass extends WebViewClient {

        //开始加载网页
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            myProgress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            super.onPageStarted(view, url, favicon);
        }

        //网页加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            myProgress.setVisibility(View.GONE);//加载完网页进度条消失
            super.onPageFinished(view, url);
        }
    }
}
