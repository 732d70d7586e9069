/*
 * Shows one timed task, with its schedule line and the list of monitored items, and lets the user
 * delete the task. onCreate binds the views and reads the task name and id from the launching
 * intent. onResume fetches the detail from the server each time the screen comes to the
 * foreground, and the response fills the adapter on the UI thread. The delete icon posts the id to
 * the server and closes the screen when the server answers with code 1.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.adapter.TaskDetailsAdapter;
import com.melreza.d3.entity.DeleteWisdom;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.TimeTaskDetail;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class TimeTaskDetailsActivity extends BaseActivity {

    @Bind(R.id.im_title_right)
    ImageView mDelete;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_task_list)
    ListView mListView;
    @Bind(R.id.tv_task_time)
    TextView mTaskTime;
    @Bind(R.id.fakeStatusBar)
    View mBar;


    private String mTaskName;

    private TaskDetailsAdapter mAdapter;
    private int mTaskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        // Binding has to come before initView and initData, because both touch the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mDelete.setImageResource(R.drawable.task_delete);
        mBar.setVisibility(View.GONE);
    }

    private void initData() {
        mAdapter = new TaskDetailsAdapter(this);
        mListView.setAdapter(mAdapter);
        mTaskName = getIntent().getStringExtra("task_name");
        // Without a task_id extra the id falls back to 0, which is then sent as "0" in both
        // requests.
        mTaskId = getIntent().getIntExtra("task_id", 0);
        mTitle.setText(mTaskName);
        SwipeAdapter.itemDeleteReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the details whenever the user comes
        // back to this screen.
        loadData();
    }

    private void loadData() {
        HttpManager.getInstance().getWisdomBreakerTaskDetail(mTaskId + "", new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            protected String parseNetworkString(String responseString) {
                try {
                    Gson gson = new Gson();
                    final TimeTaskDetail timeTaskDetail = gson.fromJson(responseString, TimeTaskDetail.class);
                    // Only code 1 counts as success; any other code shows the server's message as
                    // a toast.
                    if (timeTaskDetail.getCode() == 1) {
                        runOnUiThread(() -> {
                            String string = "";
                            // Task types 1 to 3 each pick a label; any other type leaves the label
                            // empty, so a trigger time of 08:00 would show as " 08:00" with a
                            // leading space.
                            switch (timeTaskDetail.getTask_type()) {
                                case 1:
                                    string = "单次";
                                    break;
                                case 2:
                                    string = "每日";
                                    break;
                                case 3:
                                    string = "每个工作日";
                                    break;
                            }
                            mTaskTime.setText(string + " " + timeTaskDetail.getTrigger_time_str());
                            // When monitors is null, the adapter keeps the rows it already had.
                            // Otherwise the list is cleared and refilled, so repeated loads do not
                            // duplicate rows, and the switch command is set before the rows are
                            // added.
                            if (timeTaskDetail.getMonitors() != null) {
                                mAdapter.clear();
                                mAdapter.setSwitchCommand(timeTaskDetail.getSwitch_command());
                                mAdapter.addCollection(timeTaskDetail.getMonitors());
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        runOnUiThread(() -> {
                            ToastUtil.showToast(timeTaskDetail.getMessage());
                        });
                    }
                } catch (Exception e) {
                }
                // The return value is null on every path; results reach the screen only through
                // the posted UI work.
                return null;
            }
        });
    }

    @Override
    @OnClick({R.id.im_title_right, R.id.iv_return_image})
    public void onClick(View view) {
        // The same handler serves both bound views and tells them apart by id.
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.im_title_right:
                delete();
                break;
        }
    }

    private void delete() {
        // The request body is the JSON form of a DeleteWisdom built from the current task id.
        HttpManager.getInstance().deleteWisdomBreakerTask(new Gson().toJson(new DeleteWisdom(mTaskId)), new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showToast("删除失败"));
            }

            @Override
            protected String parseNetworkString(String responseString) {
                final PassBean passBean = new Gson().fromJson(responseString, PassBean.class);
                // A null parse result, such as Gson gives for an empty body, produces no feedback
                // at all.
                if (passBean != null) {
                    runOnUiThread(() -> {
                        // Code 1 closes the screen; anything else keeps it open and shows the
                        // server message.
                        if (passBean.getCode() == 1) finish();
                        else ToastUtil.showToast(passBean.getMessage());
                    });
                }
                return null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pending OkHttp requests carrying this tag are cancelled.
        OkHttpUtils.getInstance().cancelTag("postWisdomBreakerTask");
    }
}
