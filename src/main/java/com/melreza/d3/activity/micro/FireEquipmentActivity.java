/*
 * Shows the list of temporary fire-equipment entries and keeps it current. onCreate binds the
 * views, registers on EventBus, sets up the pull-to-refresh layout and adapter, then fetches the
 * list. Later fetches come from a pull or from a REFRESH_ACTIVITY_PAGE event, such as the one
 * AddFireEquipmentActivity posts after saving. Each fetch replaces the contents of datas and tells
 * the adapter. The publish view opens AddFireEquipmentActivity with isEditor false for a new
 * entry.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.FireEquipmentAdapter;
import com.melreza.d3.entity.TempFireEquipmentType;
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

public class FireEquipmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    public static final String TAG = "FireEquipmentAdapter";
    @Bind(R.id.lv_reads)
    ListView lv_reads;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refresh_view;



    /**
     * Cleared and refilled in place, never reassigned, so it stays the same list object handed to
     * the adapter in initData.
     */
    List<TempFireEquipmentType.EquipmentsEntity> datas = new ArrayList<>();

    FireEquipmentAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_equipment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initData runs first so adapter is already set by the time a fetch result calls
        // notifyDataSetChanged.
        initData();
        getEquipmentType();
    }

    @OnClick({R.id.tv_publish_notice, R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_publish_notice:
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isEditor", false);
                ActUtil.toActiviy(FireEquipmentActivity.this,
                        AddFireEquipmentActivity.class, mBundle);
                break;
        }
    }

    private void initData() {

        Util.setSwipeLayoutResources(refresh_view);
        refresh_view.setOnRefreshListener(this);
        adapter = new FireEquipmentAdapter(datas, this);
        lv_reads.setAdapter(adapter);
    }



    /**
     * EventBus calls this on the main thread for each posted EventType, because of the
     * onEventMainThread name. This happens only between the register in onCreate and the
     * unregister in onDestroy, and any value other than REFRESH_ACTIVITY_PAGE is ignored.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case REFRESH_ACTIVITY_PAGE:
                getEquipmentType();
                break;
        }
    }

    private void getEquipmentType() {
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://c.app.example/api/v3650/temp-fire-equipment")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String web = response.body().string();
                        TempFireEquipmentType type = new Gson().fromJson(web, TempFireEquipmentType.class);
                        runOnUiThread(() -> {
                            // Code 1 swaps in type.equipments wholesale, so entries no longer
                            // returned by the server drop out of the list too. Codes other than 1,
                            // 3 and 0 change nothing.
                            switch (type.code) {
                                case 1://执行成功
                                    datas.clear();
                                    datas.addAll(type.equipments);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 3: //弹出重复登陆提示框
                                    DialogUtils.showLoginDialog(FireEquipmentActivity.this, web);
                                    break;
                                case 0: //执行失败
                                    ToastUtil.showFailMessage(web);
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

    @Override
    public void onRefresh() {
        // The spinner is hidden right away, before the request finishes; the list changes later,
        // when the response arrives.
        refresh_view.setRefreshing(false);
        getEquipmentType();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running under TAG, then unregisters from EventBus to match the
        // register in onCreate, so no refresh event reaches a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
