/*
 * Lists historical tasks in a pull-to-refresh ListView. onCreate binds views, hides the status bar
 * and right-hand views, attaches an empty adapter, registers listeners and starts loadData.
 * loadData requests the list through HttpManager and parses it with Gson, then refills the adapter
 * on the UI thread. Tapping a row opens the detail screen with that task's id and name. onDestroy
 * unbinds the views and cancels the request by its tag.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.adapter.AdapterTaskHistory;
import com.melreza.d3.entity.TaskHistoryBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class TaskHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.im_title_right)
    View right;
    @Bind(R.id.fakeStatusBar)
    View mBar;
    @Bind(R.id.lv_listview)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayoutCompat mRefreshView;
    @Bind(R.id.tv_no_data)
    TextView noData;
    /**
     * Created empty in initData and filled only by loadData's callback; onItemClick reads its rows
     * by position.
     */
    private AdapterTaskHistory mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history);
        ButterKnife.bind(this);
        // initView and initData must run before loadData, because its callback uses mAdapter and
        // noData.
        initView();
        initData();
        regEvent();
        loadData();
    }

    private void initView(){
        mTitle.setText("历史任务");
        mBar.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
    }

    private void initData(){
        mAdapter = new AdapterTaskHistory(this);
        mListView.setAdapter(mAdapter);
    }

    private void regEvent(){
        mRefreshView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_return_image)
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_return_image){
            this.finish();
        }
    }

    private void loadData(){
        // Parsing happens in parseNetworkString, and all view changes are wrapped in
        // runOnUiThread.
        HttpManager.getInstance().getWisdomBreakerHistoryTaskList(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e("测试",response);
                try{
                    Gson gson = new Gson();
                    TaskHistoryBean bean = gson.fromJson(response, TaskHistoryBean.class);
                    // Code 1 means success here; any other code shows the server's message in a
                    // toast and leaves the list as it was.
                    if (bean.getCode()==1){
                        runOnUiThread(()->{
                            // noData becomes null after ButterKnife.unbind in onDestroy, so a
                            // response that arrives late stops here.
                            if (noData==null){
                                return;
                            }
                            // A null or empty list clears the adapter and shows the no-data label.
                            if (bean.getTask_list()==null||bean.getTask_list().size()==0){
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility()==View.GONE){
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // The list is replaced, not appended to, so each refresh shows
                                // only the latest response.
                                mAdapter.clear();
                                mAdapter.addCollection(bean.getTask_list());
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility()==View.VISIBLE){
                                    noData.setVisibility(View.GONE);
                                }
                            }
                        });

                    }else{
                        ToastUtil.showToast(bean.getMessage());
                    }
                }catch (Exception e){
                    // Any parse failure, such as malformed JSON or a null bean, is printed, and
                    // the list keeps its previous content.
                    e.printStackTrace();
                }
                return null;
            }

            // A failed request changes nothing on screen and shows no message.
            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any request still running under this tag, so its callback does not run after
        // destruction.
        OkHttpUtils.getInstance().cancelTag("getWisdomBreakerHistoryTaskList");
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is cleared at once, before the load starts, not when the response
        // arrives.
        if (mRefreshView!=null){
            mRefreshView.setRefreshing(false);
        }
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();

        // The cast assumes every adapter item is a TaskListBean. The extras "task_id" and
        // "task_name" are what TaskHistoryDetailActivity receives.
        TaskHistoryBean.TaskListBean bean = (TaskHistoryBean.TaskListBean) mAdapter.getItem(position);
        bundle.putInt("task_id",bean.getWisdom_breaker_task_id());
        bundle.putString("task_name",bean.getTask_name());
        ActUtil.toActiviy(this,TaskHistoryDetailActivity.class,bundle);
    }
}
