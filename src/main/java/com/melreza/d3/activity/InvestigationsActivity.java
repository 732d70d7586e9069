/*
 * Shows a paged list of surveys with pull-to-refresh and load-more. Refresh and load gestures post
 * messages to MyHanlder, which calls investigations with either "0" or the id of the last loaded
 * item. The response is parsed on the UI thread and either replaces or extends mList, which the
 * adapter displays. An EventBus event sent after a survey is added also triggers a full reload.
 * initData must run before the first request, because the response handler writes into mList and
 * mAdapter.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.InvestigationsAdapter;
import com.melreza.d3.entity.InvestigationsBean;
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

/**
 *  调查问卷列表
 */
public class InvestigationsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {

    private static final String TAG = "InvestigationsActivity";
    /**
     * Message codes shared by onRefresh, onLoad and MyHanlder.handleMessage.
     */
    private static final int ON_REFRESH = 0;
    private static final int ON_LOAD = 1;

    @Bind(R.id.lv_circle) PullableListView lvCircle;
    @Bind(R.id.mRefreshLayout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_not_record) ImageView  iv_not_record;

    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place and
     * never reassigned; the adapter is notified after each change.
     */
    private ArrayList<InvestigationsBean.InvestigationsEntity> mList;
    private InvestigationsAdapter mAdapter;
    /**
     * Holds the activity only through a weak reference, so pending messages do not keep the
     * activity alive.
     */
    private MyHanlder hanlder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigations);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        EventBus.getDefault().register(this);
        hanlder = new MyHanlder(this);
        // Order matters: initData creates mList and mAdapter before the first request's callback
        // can touch them.
        initData();
        investigations("0",true);
    }

    /**
     * last_id "0" asks for the first page and isRefresh true replaces the list; any other id asks
     * for items after that id and appends them. The tag allows requests to be grouped by TAG.
     */
    private void investigations(String last_id,final boolean isRefresh) {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://app.example/api/v3650/get-investigations")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("last_id",last_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread, and all parsing and view
                        // changes are handed to the UI thread; null is returned, so onResponse
                        // gets nothing to handle.
                        final String result = response.body().string();
                        runOnUiThread(() -> {
                                    InvestigationsBean investigationsBean = new Gson().fromJson(result, InvestigationsBean.class);
                                    // Code 1 carries data, code 3 opens the login dialog with the
                                    // raw result, code 0 shows a failure message, and any other
                                    // code is ignored.
                                    switch (investigationsBean.code) {
                                        case 1:
                                            List<InvestigationsBean.InvestigationsEntity> investigations = investigationsBean.investigations;
                                            // A refresh always clears first, so an empty page
                                            // leaves an empty list and hides the load-more footer;
                                            // a non-empty page shows the footer and marks more
                                            // data as available.
                                            if (isRefresh) {
                                                mList.clear();
                                                if (investigations == null || investigations.size() == 0) {
                                                    mAdapter.notifyDataSetChanged();
                                                    lvCircle.setLoadmoreVisible(false);
                                                } else {
                                                    lvCircle.setLoadmoreVisible(true);
                                                    mList.addAll(investigations);
                                                    mAdapter.notifyDataSetChanged();
                                                    lvCircle.setHasMoreData(true);
                                                }
                                            } else {
                                                // On load-more, an empty page only marks that no
                                                // more data exists, while a non-empty page is
                                                // appended and the loading state is finished.
                                                if (investigations == null || investigations.size() == 0) {
                                                    lvCircle.setHasMoreData(false);
                                                } else {
                                                    mList.addAll(investigations);
                                                    mAdapter.notifyDataSetChanged();
                                                    lvCircle.finishLoading();
                                                }
                                            }
                                            break;
                                        case 3:
                                            DialogUtils.showLoginDialog(InvestigationsActivity.this, result);
                                            break;
                                        case 0:
                                            ToastUtil.showFailMessage(result);
                                            break;
                                        default:
                                            break;
                                    }
                                    // A failed load-more (any code except 1) must still end the
                                    // footer's loading state.
                                    if (!isRefresh && investigationsBean.code != 1) {
                                        lvCircle.finishLoading();
                                    }
                                    // The empty-record image is shown exactly when the list has no
                                    // items after this response.
                                    iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                        });
                        return null;
                    }
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "error investigations-->"+e.toString());
                // On a failed load-more the footer is hidden; a failed refresh leaves the list as
                // it was.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    if (!isRefresh)
                    {
                        lvCircle.setLoadmoreVisible(false);
                    }
                });
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void initData() {
        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        lvCircle.setOnLoadListener(this);
        mList = new ArrayList<InvestigationsBean.InvestigationsEntity>();
        mAdapter = new InvestigationsAdapter(this, mList);
        lvCircle.setAdapter(mAdapter);
        // The footer starts hidden until a refresh returns data.
        lvCircle.setLoadmoreVisible(false);

        lvCircle.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 只有列表位于顶部时才允许下拉刷新
                if (firstVisibleItem == 0) {
                    // Pull-to-refresh is allowed only while the first row is at the very top. For
                    // example, if row 0 is visible but its top is at -40, refreshing is disabled.
                    View firstView = view.getChildAt(firstVisibleItem);
                    mRefreshLayout.setEnabled((firstView == null || firstView.getTop() == 0));
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }


    /**
     * EventBus delivers this on the main thread. A GET_ADD_SURVEY event reloads from the first
     * page, so a newly added survey appears.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case GET_ADD_SURVEY:
                investigations("0",true);
                break;
        }
    }
    @OnClick({R.id.iv_return_image, R.id.tv_add_new})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_add_new:
                ActUtil.toActiviy(this,AddSurveyActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A zero delay still defers the work to a later pass of the message loop instead of
        // running it inside the gesture callback.
        hanlder.sendEmptyMessageDelayed(ON_REFRESH, 0);
    }

    @Override
    public void onLoad(PullableListView view) {
        hanlder.sendEmptyMessageDelayed(ON_LOAD, 0);
    }

    static class MyHanlder extends Handler {

        WeakReference<InvestigationsActivity> weakReference;

        public MyHanlder(InvestigationsActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InvestigationsActivity activity = weakReference.get();
            switch (msg.what)
            {
                case ON_REFRESH: // 下拉刷新操作
                    // The spinner is stopped at once; the request then refreshes the list without
                    // waiting for it.
                    activity.mRefreshLayout.setRefreshing(false);
                    activity.investigations("0",true);
                    break;
                case ON_LOAD: // 上拉加载更多
                    // The next page starts after the last item the adapter holds. For example, if
                    // the last item has id 57, the request is sent with last_id "57" and isRefresh
                    // false. With no items, no request is made and a toast is shown.
                    List<InvestigationsBean.InvestigationsEntity> datas = activity.mAdapter.getDatas();
                    if (datas.size() > 0){
                        activity.investigations(String.valueOf(datas.get(datas.size() - 1).id),false);
                    }else{
                        ToastUtil.showToast("没有更多数据");
                    }
                    break;
            }
        }
    }

}
