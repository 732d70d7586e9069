/*
 * Lists the fire station's users in a pull-to-refresh list and offers a button to an add-person
 * screen. onCreate binds views and registers on EventBus before initData sets up the refresh
 * layout and an adapter over the shared users list and starts getFireUser. When the server reports
 * success, each fetch replaces the list contents on the UI thread. EventBus events either reload
 * the list or reset one row's scroll offset, and onDestroy cancels tagged requests and
 * unregisters.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.PersonnelManagenebtmentAdapter;
import com.melreza.d3.entity.PersonnelEntity;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 人员管理
 */

public class PersonnelManagenebtmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_sbmit_notice)
    TextView tvSbmitNotice;
    @Bind(R.id.ll_top)
    RelativeLayout llTop;
    @Bind(R.id.lv_reads)
    ListView lvRead;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private PersonnelManagenebtmentAdapter adapter;
    /**
     * Tag for every request made here, so onDestroy can cancel them as a group.
     */
    private static final String TAG = "PersonnelManagAct";
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    List<PersonnelEntity.UsersEntity> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_managenebtment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        Util.setSwipeLayoutResources(refreshView);
        refreshView.setOnRefreshListener(this);
        // The adapter is created before the first fetch because the success branch calls
        // notifyDataSetChanged on it.
        adapter = new PersonnelManagenebtmentAdapter(users, this);
        lvRead.setAdapter(adapter);
        getFireUser();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right away, before the request completes.
        refreshView.setRefreshing(false);
        getFireUser();
    }

    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case REFRESH_ACTIVITY_PAGE:
                getFireUser();
                break;
            case CLOSE_ITEM:
                // The event's object must hold an Integer list position. getChildAt counts only
                // visible rows, so that position is offset by the first visible one; for example,
                // position 7 with first visible 5 gives child 2.
                View child = lvRead.getChildAt((int) eventType.getObject() - lvRead.getFirstVisiblePosition());
                // An off-screen position yields no child, so nothing is scrolled.
                if (child != null) {
                    child.scrollTo(0, 0);
                }
                break;
        }
    }

    private void getFireUser() {
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://api.example/api/v3650/fire-user")
                .addHeader("token", ShareUtils.getLoginDataToken())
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
                        String json_str = response.body().string();
                        // Unlike the announcement screen, parsing happens on the callback thread
                        // and only the UI updates are posted.
                        PersonnelEntity entity = new Gson().fromJson(json_str, PersonnelEntity.class);
                        runOnUiThread(() -> {
                            // Codes other than 0, 1 and 3 are ignored, leaving the list unchanged.
                            switch (entity.code) {
                                case 0://失败
                                    ToastUtil.showFailMessage(json_str);
                                    break;
                                case 1://成功
                                    users.clear();
                                    // The server's order is kept as received, with no reversal.
                                    users.addAll(entity.users);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 3://登录令牌失效
                                    DialogUtils.showLoginDialog(PersonnelManagenebtmentActivity.this, json_str);
                                    break;
                            }
                        });
                        return null;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged TAG, then unregisters so no further events arrive.
        OkHttpUtils.getInstance().cancelTag(TAG);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_return_image, R.id.tv_sbmit_notice})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Return closes the screen; submit opens AddPersonnelActivity without extras.
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_sbmit_notice:
                ActUtil.toActiviy(this, AddPersonnelActivity.class);
                break;
        }
    }
}
