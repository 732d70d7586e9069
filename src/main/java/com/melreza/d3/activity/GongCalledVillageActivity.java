/*
 * Lists routing inspections fetched page by page from a server, with pull-to-refresh and load-more
 * on a PullableListView. Every fetch goes through getRoutingInspections: last_id 0 with isClear
 * true reloads from the start, while load-more passes the id of the last item and appends.
 * Refresh, load-more and the REFRESH_ACALLED_VILLAGE event all post delayed messages to MyHandler,
 * which holds the activity weakly and issues the request. onDestroy cancels requests tagged TAG
 * and drops pending messages. Responses are parsed and applied on the UI thread, and an
 * empty-state image appears whenever the list ends up empty.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.CalledVillageAdapter;
import com.melreza.d3.entity.CallVillageBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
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

public class GongCalledVillageActivity extends BaseActivity {

    private static final String TAG = "GongCalledVActivity";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_nicheng)
    TextView tvNicheng;
    @Bind(R.id.tv_add_new)
    TextView tvAddNew;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.lv_circle)
    PullableListView lvCircle;
    @Bind(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;
    /**
     * Shared by the adapter and the response handler, and only changed in place, so the adapter's
     * reference stays current.
     */
    private ArrayList<CallVillageBean.RoutingInspectionsEntity> list;
    private MyHandler handler;
    private CalledVillageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_called_village);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Lets onEventMainThread receive refresh events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Created before initData so that the listeners it installs can post to it.
        handler = new MyHandler(this);
        initData();

        getRoutingInspections(0, true);
    }

    private void initData() {
        list = new ArrayList<>();

        mAdapter = new CalledVillageAdapter(list, this);
        // Load-more stays hidden until a first page with data arrives.
        lvCircle.setLoadmoreVisible(false);
        lvCircle.setAdapter(mAdapter);

        lvCircle.setOnLoadListener(view -> {
            // The spinner stops at once and the real request follows 350 ms later. With an empty
            // list nothing is sent, because there is no last id to page from. If the last item has
            // id 42, last_id=42 is requested and the results are appended.
            lvCircle.finishLoading();
            Message message = handler.obtainMessage();
            if (list.size() > 0) {
                message.arg1 = (list.get(list.size() - 1)).id;
                message.what = 1;
                handler.sendMessageDelayed(message, 350);
            }
        });

        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(() -> {
            // The indicator is hidden at once, and a full reload (what 0) follows after 350 ms.
            mRefreshLayout.setRefreshing(false);
            handler.sendEmptyMessageDelayed(0, 350);
        });

        lvCircle.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only at the very top: position 0 is first visible and
                // its view, if any, sits flush with the top edge. Otherwise a downward swipe in
                // mid-list would refresh instead of scrolling.
                View topChidView = view.getChildAt(firstVisibleItem);
                mRefreshLayout.setEnabled(firstVisibleItem == 0 && (topChidView == null || topChidView.getTop() == 0));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling by TAG and clearing the handler keep requests and delayed reloads from acting
        // on a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(TAG);
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_return_image, R.id.tv_add_new})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_add_new:
                ActUtil.toActiviy(this, AddCalledVillageActivity.class);
                break;
        }
    }

    /**
     * lastId is sent as last_id. isClear decides whether the returned page replaces the list or is
     * appended to it.
     */
    private void getRoutingInspections(int lastId, boolean isClear) {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://c.village-app.example/api/v3650/get-routing-inspections")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("last_id", String.valueOf(lastId))
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Load-more is shown again after a failure, so the user can trigger
                        // another attempt.
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            lvCircle.setLoadmoreVisible(true);
                        });
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Only the body is read in this callback; parsing and every change to list
                        // run on the UI thread. Returning null leaves onResponse with nothing to
                        // do.
                        String jsonResult = response.body().string();
                        runOnUiThread(() -> {
                            CallVillageBean entity = GsonUtils.getInstance().fromJsonOrNull(jsonResult, CallVillageBean.class);
                            // A body that does not parse as CallVillageBean only shows a toast,
                            // and the empty-state image is left as it was.
                            if (entity == null) {
                                ToastUtil.showErrorMessage();
                                return;
                            }
                            // Code 1 carries data. Code 0 shows a failure built from the raw JSON,
                            // and code 3 opens the login dialog. Any other code changes only the
                            // empty-state image.
                            switch (entity.code) {
                                case 1:
                                    List<CallVillageBean.RoutingInspectionsEntity> routingInspections = entity.routing_inspections;
                                    // A reload that returns nothing leaves the list empty and
                                    // hides load-more. A non-empty page shows load-more and marks
                                    // more data as available.
                                    if (isClear) {
                                        list.clear();
                                        if (routingInspections != null && routingInspections.size() != 0) {
                                            lvCircle.setLoadmoreVisible(true);
                                            list.addAll(routingInspections);
                                            lvCircle.setHasMoreData(true);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            lvCircle.setLoadmoreVisible(false);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // When appending, an empty page marks the list as having
                                        // no more data.
                                        if (routingInspections != null && routingInspections.size() != 0) {
                                            list.addAll(routingInspections);
                                            mAdapter.notifyDataSetChanged();
                                            lvCircle.finishLoading();
                                        } else {
                                            lvCircle.setHasMoreData(false);
                                        }
                                    }
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(jsonResult);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(GongCalledVillageActivity.this, jsonResult);
                                    break;
                            }
                            // Runs after every parsed response, so a code 0 reply still shows the
                            // empty image when the list holds nothing.
                            iv_not_record.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Only REFRESH_ACALLED_VILLAGE triggers a reload, a full one 300 ms later; other event types
     * are ignored.
     */
    public void onEventMainThread(EventType type){
        if (type == EventType.REFRESH_ACALLED_VILLAGE) {
            handler.sendEmptyMessageDelayed(0,300);
        }
    }

    /**
     * Static and holding only a weak reference, so delayed messages do not keep a finished
     * activity alive. Message what 0 reloads from the start, and what 1 appends after the id
     * carried in arg1.
     */
    static class MyHandler extends  Handler{
        WeakReference<GongCalledVillageActivity> weakReference;
        public MyHandler(GongCalledVillageActivity activity){
            weakReference=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GongCalledVillageActivity activity=weakReference.get();
            // 界面已被回收时不再请求
            if (activity == null) {
                return;
            }
            switch (msg.what){
                case 0:
                    activity.getRoutingInspections(0, true);
                    break;
                case 1:
                    activity.getRoutingInspections(msg.arg1, false);
                    break;
            }
        }
    }
}
