/*
 * Shows a paged list of fire alarms fetched with the stored login token. onCreate binds the views,
 * registers for EventBus, reads the originating tab, sets Contant.ALARMCODE to 1, builds the
 * adapter and loads the first page. Swipe refresh and load-more both post delayed messages to a
 * handler that holds the activity weakly, and the handler then calls fireAlarm. Replies are parsed
 * and applied on the UI thread, and events posted elsewhere either reload the list or mark one
 * entry read. Leaving through the return image or the back key sets ALARMCODE back to 0 and calls
 * NewWorkUtils.getExistUnreadAlarm.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.FireAlarmAdapter;
import com.melreza.d3.entity.FireAlarmBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.NewWorkUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FireAlarmActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {

    private static final String TAG = "FireAlarmActivity";

    @Bind(R.id.lv_circle)
    PullableListView lvCircle;

    @Bind(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;

    private FireAlarmAdapter mAdapter;

    /**
     * Backing list handed to the adapter. A refresh clears and refills it, while load-more appends
     * to the list returned by mAdapter.getDatas().
     */
    private ArrayList<FireAlarmBean.FireAlarmsEntity> mList;

    /**
     * Read from CURRENT_TABS and left at 0 when absent. A value of 2 makes leaving this screen
     * switch the main host's tab.
     */
    private int currentTab;

    private MyHanlder hanlder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_alarm);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        EventBus.getDefault().register(this); // 注册EventBus
        handleParams();
        // Stays 1 while this screen is open and is reset to 0 when the user leaves through the
        // return image or the back key.
        Contant.ALARMCODE = 1;
        hanlder = new MyHanlder(this);
        initData();
        // The first page uses last_id "0" with isRefresh true, so it replaces the list.
        fireAlarm("0", true);
    }

    private void handleParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("CURRENT_TABS")) {
            currentTab = intent.getIntExtra("CURRENT_TABS", 0);
        }

    }

    /**
     * Fetches the alarms after last_id. When isRefresh is true, the list is replaced and the
     * load-more footer is shown or hidden depending on whether any alarms came back. When it is
     * false, the page is appended, or an empty page marks that no more data exists. The TAG lets
     * onDestroy cancel pending requests.
     */
    private void fireAlarm(String last_id, boolean isRefresh) {

        OkHttpUtils.get().tag(TAG).url("https://api.service.example/api/v3650/get-fire-alarms")
                .addHeader("token", ShareUtils.getLoginDataToken()).addParams("last_id", last_id)
                .build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> {

                    ToastUtil.showErrorMessage();
                    // A failed load-more hides the footer. A failed refresh leaves the current
                    // list untouched.
                    if (!isRefresh)
                        lvCircle.setLoadmoreVisible(false);
                });
            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {

                // The body is read on the callback's thread, while parsing and every view update
                // run on the UI thread.
                String string = response.body().string();
                runOnUiThread(() -> {

                    FireAlarmBean fireBean = new Gson().fromJson(string, FireAlarmBean.class);
                    switch (fireBean.code) {

                        case 1:
                            List<FireAlarmBean.FireAlarmsEntity> fire_alarms = fireBean.fire_alarms;
                            if (isRefresh) {

                                mList.clear();
                                // If the first page is empty, the list is cleared and the footer
                                // hidden, so the empty-state image shows below.
                                if (fire_alarms == null || fire_alarms.size() == 0) {
                                    mAdapter.notifyDataSetChanged();
                                    lvCircle.setLoadmoreVisible(false);
                                } else {
                                    lvCircle.setLoadmoreVisible(true);
                                    mList.addAll(fire_alarms);
                                    mAdapter.notifyDataSetChanged();
                                    lvCircle.setHasMoreData(true);
                                }
                            } else {
                                // finishLoading is called only when items arrived. An empty page
                                // instead sets hasMoreData to false.
                                if (fire_alarms != null && fire_alarms.size() != 0) {
                                    mAdapter.getDatas().addAll(fire_alarms);
                                    mAdapter.notifyDataSetChanged();
                                    lvCircle.finishLoading();
                                } else {
                                    lvCircle.setHasMoreData(false);
                                }
                            }
                            break;
                        case 0:
                            // Code 0 passes the raw reply string to the failure message.
                            ToastUtil.showFailMessage(string);
                            break;

                        case 3:
                            DialogUtils.showLoginDialog(FireAlarmActivity.this, string);
                            break;
                    }
                    // Runs after every code, including unhandled ones, so the empty-state image
                    // follows mList's size. A refresh returning 3 alarms hides it, and one
                    // returning none shows it.
                    iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                });

                return null;
            }
        });
    }

    private void initData() {

        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        lvCircle.setOnLoadListener(this);
        mList = new ArrayList<>();
        mAdapter = new FireAlarmAdapter(this, mList);
        lvCircle.setAdapter(mAdapter);
        lvCircle.setLoadmoreVisible(false);
        lvCircle.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // getChildAt takes an index among the visible children. Because the condition
                // needs firstVisibleItem to be 0, this is the top child. Refresh is enabled only
                // when the list sits at its very top (top edge 0, or no child), so swiping down
                // mid-list scrolls instead of refreshing.
                View childAt = view.getChildAt(firstVisibleItem);
                mRefreshLayout.setEnabled(firstVisibleItem == 0 && (childAt == null || childAt.getTop() == 0));
            }
        });
    }

    @OnClick({R.id.iv_return_image, R.id.tv_add_new})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_return_image:
                Contant.ALARMCODE = 0;
                NewWorkUtils.getExistUnreadAlarm(this);
                // For tab 2, if MainHostActivity cannot be resolved it is started with the
                // current2 extra. Otherwise the tab-switch event is posted for the running host.
                // This screen finishes either way.
                if (currentTab == 2) {
                    Intent intent = new Intent();
                    intent.setClassName(getPackageName(), MainHostActivity.class.getName());
                    if (this.getPackageManager().resolveActivity(intent, 0) == null) {
                        ActUtil.toActiviy(FireAlarmActivity.this, MainHostActivity.class, "current2");
                        finish();
                    } else {

                        EventBus.getDefault().post(EventType.SWITCH_TABHOST_OR_FRAGMNET);
                    }
                }
                finish();
                break;

            case R.id.tv_add_new: // 新增
                ActUtil.toActiviy(this, AddFireAlarmActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        // Drops pending refresh and load-more messages so the handler cannot call fireAlarm after
        // destroy. It also cancels requests tagged with TAG.
        hanlder.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    /**
     * 主线程接收事件
     */
    public void onEventMainThread(EventType event) {
        // FIRE_ALARM_ON reloads from the first page. FIRE_ALARM_READ carries a list position as
        // its object, and that entry is marked read only if the position is inside mList. For
        // example, position 4 with 3 items changes nothing but still refreshes the adapter.
        switch (event) {

            case FIRE_ALARM_ON:
                fireAlarm("0", true);
                break;

            case FIRE_ALARM_READ:
                int position = (int) event.getObject();
                if (mList.size() > position) {
                    mList.get(position).have_read = 1;
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After 1500 ms, message 0 stops the spinner and refetches the first page.
        hanlder.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void onLoad(PullableListView pullableListView) {

        // After 1500 ms, message 1 requests the page that follows the last item currently shown.
        hanlder.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * Static and holding only a weak reference, so pending delayed messages do not keep the
     * activity alive. Messages that arrive after the activity is collected or finishing are
     * dropped.
     */
    static class MyHanlder extends Handler {

        WeakReference<FireAlarmActivity> weakReference;

        public MyHanlder(FireAlarmActivity activity) {
            weakReference = new WeakReference<FireAlarmActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FireAlarmActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {

                case 0:
                    activity.mRefreshLayout.setRefreshing(false);
                    activity.fireAlarm("0", true);
                    break;
                case 1:
                    List<FireAlarmBean.FireAlarmsEntity> datas = activity.mAdapter.getDatas();
                    // With 20 items whose last id is 57, last_id "57" is requested. An empty list
                    // shows a no-more-data toast instead.
                    if (datas.size() > 0) {
                        FireAlarmBean.FireAlarmsEntity fireAlarmsEntity = datas.get(datas.size() - 1);
                        activity.fireAlarm(String.valueOf(fireAlarmsEntity.id), false);
                    } else {
                        ToastUtil.showToast("没有更多数据");
                    }
                    break;

            }
        }
    }

    /**
     * 如果是后退键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for every action, so default back handling never runs. The work
        // happens only on the first ACTION_DOWN (repeat count 0), so holding the key does not
        // repeat it. Unlike the return image, tab 2 always posts the switch event without checking
        // whether MainHostActivity resolves.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (event.getRepeatCount() == 0) {
                        Contant.ALARMCODE = 0;
                        NewWorkUtils.getExistUnreadAlarm(this);
                        if (currentTab == 2)
                            EventBus.getDefault().post(EventType.SWITCH_TABHOST_OR_FRAGMNET);
                        finish();
                    }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
