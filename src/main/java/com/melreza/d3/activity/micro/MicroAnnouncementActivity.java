/*
 * Shows one category of small fire station announcements in a pull-to-refresh list, chosen by the
 * notice_type extra. onCreate binds views and registers on EventBus, then handlerParams reads the
 * type, sets the title, attaches the adapter over the shared datas list and starts a fetch.
 * getDataFromServer requests notices filtered by that type with the login token; on success it
 * reverses the results and copies them into datas on the UI thread, then notifies the adapter. A
 * fetch runs on creation, on a swipe and on a REFRESH_ANNOUNCEMENT event; onDestroy cancels
 * requests tagged TAG and unregisters from EventBus.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.PublishNoticeActivity;
import com.melreza.d3.adapter.MicroAnnouncementAdapter;
import com.melreza.d3.entity.NoticesEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微消防站，公告页面, 包括 奖惩、制度、辖区情况
 */

public class MicroAnnouncementActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Tag attached to every request made here, so onDestroy can cancel them together.
     */
    private static final String TAG = "MicroAnnouncementAc";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_publish_notice)
    TextView tvPublishNotice;
    @Bind(R.id.lv_read)
    ListView lvRead;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refresh_view;

    @Bind(R.id.tv_room)
    TextView tvRoom;
    private MicroAnnouncementAdapter adapter;
    /**
     * Starts empty so the title and request still work when the intent has no extras; it stays
     * empty when the key is absent.
     */
    private String notice_type = "";
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps seeing the current contents.
     */
    List<NoticesEntity.NoticesEntitys> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_announcement);
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy; onEventMainThread is the method
        // that receives events.
        EventBus.getDefault().register(this);
        handlerParams();
    }

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            notice_type = bundle.getString("notice_type", "");//2 制度   3 辖区情况  4 奖惩
        }
        // Maps the type to a title: "2" gives 制度, "3" gives 辖区情况, and any other value, including
        // "" or "4", falls through to 奖惩.
        tvRoom.setText("2".equals(notice_type) ? "制度" : notice_type.equals("3") ? "辖区情况" : "奖惩");
        // The adapter also receives notice_type, so the extra must be read before this point.
        adapter = new MicroAnnouncementAdapter(datas,this,notice_type);
        lvRead.setAdapter(adapter);
        Util.setSwipeLayoutResources(refresh_view);
        refresh_view.setOnRefreshListener(this);
        getDataFromServer();
    }

    /**
     * Called by EventBus on the main thread; only REFRESH_ANNOUNCEMENT reloads, and every other
     * event type is ignored.
     */
    public void onEventMainThread(EventType eventType){
        switch (eventType){
            case REFRESH_ANNOUNCEMENT:
                getDataFromServer();
                break;
        }
    }

    private void getDataFromServer() {
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://api.example/api/v3650/notice-for-small-fire-station")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("notice_type", notice_type)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread, while parsing and list
                        // updates are posted to the UI thread because datas backs the adapter.
                        String json_str = response.body().string();
                        runOnUiThread(() -> {
                            NoticesEntity entity = new Gson().fromJson(json_str, NoticesEntity.class);
                            // Codes other than 0, 1 and 3 give no feedback and leave the list as
                            // it was.
                            switch (entity.code){
                                case 0://失败
                                    ToastUtil.showFailMessage(json_str);
                                    break;
                                case 1://成功
                                    datas.clear();
                                    // Reverses the server order in place before copying; for
                                    // example, a response of a, b, c is shown as c, b, a.
                                    Collections.reverse(entity.notices);
                                    datas.addAll(entity.notices);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 3://登录令牌失效
                                    DialogUtils.showLoginDialog(MicroAnnouncementActivity.this,json_str);
                                    break;
                            }
                        });
                        // Returning null leaves onResponse with nothing to do; all handling
                        // happens in the runnable posted above.
                        return null;
                    }
                });
    }


    @OnClick({R.id.iv_return_image, R.id.tv_publish_notice})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bundle is filled only by the publish branch, which passes the current type on to the
        // publish screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_publish_notice://发布通知
                bundle.putString("notice_type",notice_type);
                ActUtil.toActiviy(this, PublishNoticeActivity.class,bundle);
                break;
        }
    }
    @Override
    public void onRefresh() {
        // The spinner is stopped at once, not when the request finishes.
        refresh_view.setRefreshing(false);
        getDataFromServer();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still carrying TAG, then unregisters so no further events reach this
        // instance.
        OkHttpUtils.getInstance().cancelTag(TAG);
        EventBus.getDefault().unregister(this);
    }
}
