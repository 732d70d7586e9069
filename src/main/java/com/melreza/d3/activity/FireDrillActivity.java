/*
 * Lists fire drill records, or publicity records when the Intent type is 4, in a paged list with
 * swipe-to-refresh and load-more. Every fetch goes through allFireDrill. A last_id of "0" with
 * isRefresh true replaces the list, while the id of the last loaded record with isRefresh false
 * appends the next page. Swipe and load-more gestures do not fetch directly: they post delayed
 * messages to a static Handler that holds the activity weakly, and that Handler calls
 * allFireDrill. An EventBus event announcing a newly added record triggers a full reload, and
 * onDestroy unregisters, cancels tagged requests and drops pending messages.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.FireDrillAdapter;
import com.melreza.d3.entity.FireDrillBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FireDrillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {

    private static final String TAG = "FireDrillActivity";
    @Bind(R.id.lv_circle)
    PullableListView lvCircle;
    @Bind(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;
    @Bind(R.id.tv_nicheng)
    TextView tv_nicheng;

    private FireDrillAdapter mAdapter;
    private ArrayList<FireDrillBean.RecordsEntity> mList;
    /**
     * Set from the "isEditor" extra and only passed on to the add-record screen.
     */
    private boolean isEditor;
    /**
     * Intent "type" extra, 0 when absent. Values 3 and 4 filter the request by drill type, and 4
     * also changes the title.
     */
    private int editorType;
    /**
     * Delivers the delayed refresh and load-more messages. Its what codes are 0 for refresh and 1
     * for load more.
     */
    private MyHanlder hanlder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_drill);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Paired with unregister in onDestroy. Without that, the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        hanlder = new MyHanlder(FireDrillActivity.this);

        // editorType must be known before initData, because the adapter is created with it.
        handlerParams();
        initData();
        // "0" with isRefresh true asks for the first page and replaces any list contents.
        allFireDrill("0", true);
    }

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        isEditor = bundle.getBoolean("isEditor", false);
        editorType = bundle.getInt("type", 0);
        // tv_nicheng is already bound here, since ButterKnife.bind ran earlier in onCreate.
        if (editorType == 4) {
            tv_nicheng.setText("消防宣传");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any request still tagged with TAG, so its callback does not run against the
        // destroyed activity. Removing all messages likewise stops a pending refresh or load-more
        // from firing.
        OkHttpUtils.getInstance().cancelTag(TAG);
        hanlder.removeCallbacksAndMessages(null);
    }


    /**
     * Called on the main thread for each EventType posted. Only ADD_FIRE_DRILL_RECORD is handled,
     * and it reloads from the first page.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {

            case ADD_FIRE_DRILL_RECORD:
                allFireDrill("0", true);
                break;
        }
    }

    private void initData() {
        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        lvCircle.setOnLoadListener(this);
        mList = new ArrayList<>();
        mAdapter = new FireDrillAdapter(FireDrillActivity.this, mList, editorType);
        lvCircle.setAdapter(mAdapter);
        // Load-more stays hidden and disabled until a refresh returns at least one record.
        lvCircle.setLoadmoreVisible(false);
        lvCircle.setHasMoreData(false);
        lvCircle.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is enabled only when the list is at its very top. For example,
                // with firstVisibleItem 0 and that child's top at 0 the layout is enabled; once
                // the list scrolls so the first row's top is -40, it is disabled, so an upward
                // drag scrolls the list instead of refreshing.
                View firstChild = view.getChildAt(firstVisibleItem);
                boolean enable = (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0));
                mRefreshLayout.setEnabled(enable);
            }
        });
    }


    /**
     * Records come back after last_id. When isRefresh is true the current list is replaced;
     * otherwise the new page is appended and an empty page ends paging.
     */
    private void allFireDrill(final String last_id, final boolean isRefresh) {

        GetBuilder builder = OkHttpUtils.getInstance()
                .get()
                .url("https://c.server.example/api/v3650/get-fire-drill-records")
                .addHeader("token", ShareUtils.getLoginDataToken());
        // Only types 3 and 4 send fire_drill_type_id. Any other type requests records without a
        // type filter.
        if (editorType == 3) {
            builder.addParams("fire_drill_type_id", "3");
        } else if (editorType == 4) {
            builder.addParams("fire_drill_type_id", "4");
        }
        builder.tag(TAG)
                .addParams("last_id", last_id)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        final String result = response.body().string();
                        runOnUiThread(() -> {
                            FireDrillBean bean = GsonUtils.getInstance().fromJsonOrNull(result, FireDrillBean.class);
                            // An unparsable reply shows an error. On a load-more it also hides the
                            // load-more footer, so the user is not left with a footer that never
                            // finishes.
                            if (bean == null) {
                                ToastUtil.showErrorMessage();
                                if (!isRefresh) {
                                    lvCircle.setLoadmoreVisible(false);
                                }
                                return;
                            }
                            switch (bean.code) {
                                case 0:
                                    ToastUtil.showFailMessage(result);
                                    break;
                                case 1:
                                    List<FireDrillBean.RecordsEntity> records = bean.records;
                                    // A refresh always clears the list first. Load-more is
                                    // switched on only when the first page has records; otherwise
                                    // it stays hidden.
                                    if (isRefresh) {
                                        hanlder.sendEmptyMessageDelayed(2, 200);
                                        mList.clear();
                                        if (records != null && records.size() != 0) {
                                            lvCircle.setLoadmoreVisible(true);
                                            mList.addAll(records);
                                            mAdapter.notifyDataSetChanged();
                                            lvCircle.setHasMoreData(true);
                                        } else {
                                            mAdapter.notifyDataSetChanged();
                                            lvCircle.setLoadmoreVisible(false);
                                        }
                                    } else if (records != null && records.size() != 0) {
                                        mList.addAll(records);
                                        mAdapter.notifyDataSetChanged();
                                        lvCircle.finishLoading();
                                    } else {
                                        lvCircle.setHasMoreData(false);
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(FireDrillActivity.this, result);
                                    break;
                            }
                            // Runs after every parsed reply, whatever the code. The empty-state
                            // image shows whenever mList ends up empty.
                            iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Same handling as an unparsable reply: show an error, and on load-more
                        // hide the footer.
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            if (!isRefresh) {
                                lvCircle.setLoadmoreVisible(false);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_add_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_add_new:
                Bundle bundle = new Bundle();
                // The type is forwarded only in editor mode. Otherwise the add screen receives an
                // empty bundle.
                if (isEditor) {
                    bundle.putBoolean("isEditor", true);
                    bundle.putInt("type", editorType);  //消防演练类型
                }
                ActUtil.toActiviy(FireDrillActivity.this, AddFireDrillRecordactivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Refresh runs after 350 ms through the handler. That handler stops the spinner and then
        // requests the first page.
        hanlder.sendEmptyMessageDelayed(0, 350);
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // After 350 ms, the handler requests the page that follows the adapter's last record.
        hanlder.sendEmptyMessageDelayed(1, 350);
    }


    /**
     * Static and holding the activity through a WeakReference, so queued delayed messages do not
     * keep the activity itself reachable.
     */
    static class MyHanlder extends Handler {
        //弱引用
        WeakReference<FireDrillActivity> weakReference;

        public MyHanlder(FireDrillActivity detailsActivity) {
            this.weakReference = new WeakReference<FireDrillActivity>(detailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

                        /*  刷新 以及 加载更多  */
            final FireDrillActivity activity = weakReference.get();
            switch (msg.what) {
                case 0:     //刷新

                    // The spinner is stopped before the request is sent, not when its reply
                    // arrives.
                    activity.mRefreshLayout.setRefreshing(false);
                    activity.allFireDrill("0", true);
                    break;

                case 1:
                    //加载更多
                    List<FireDrillBean.RecordsEntity> lists = activity.mAdapter.getDatas();

                    // The id of the adapter's last record becomes the paging cursor. For example,
                    // if the last record has id 57, the request goes out with last_id "57". With
                    // no records, only a toast is shown.
                    if (lists.size() > 0) {
                        String last_id = String.valueOf(lists.get(lists.size() - 1).id);
                        activity.allFireDrill(last_id, false);
                    } else {
                        ToastUtil.showToast("没有更多数据");
                    }
                    break;
            }

        }

    }

}
