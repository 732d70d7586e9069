/*
 * Shows one timed task and lets the user delete it: its schedule, the switch action it performs
 * and its monitors. The task id and name arrive as intent extras. onResume calls loadData, which
 * fetches the detail, maps the numeric codes to labels and refills mList for the three-column grid
 * adapter. The right button sends a delete request for the same id and closes the screen once the
 * server answers with code 1.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.entity.DeleteWisdom;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.TimeTaskDetail;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.WisdomTaskDetailsAdapter;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WisdomTimeTaskDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_right)
    ImageView mDelete;
    @Bind(R.id.tv_title)
    TextView mTitle;
    private int mTaskId;
    @Bind(R.id.rv_task_list)
    RecyclerView mListView;
    private WisdomTaskDetailsAdapter mAdapter;
    private List<TimeTaskDetail.MonitorsBean> mList;
    private String mTaskName;

    @Bind(R.id.tv_task_time)
    TextView mTaskTime;

    @Bind(R.id.tv_task_state)
    TextView mTaskState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_task_details);
        ButterKnife.bind(this);
        initView();
        initData();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initView() {
        // The right button gets the delete icon and is made visible; its click is what triggers
        // delete().
        mDelete.setImageResource(R.mipmap.ic_delete_task_time);
        mDelete.setVisibility(View.VISIBLE);
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new WisdomTaskDetailsAdapter(mList, this);
        mListView.setLayoutManager(new GridLayoutManager(this,3));
        mListView.setAdapter(mAdapter);
        mTaskName = getIntent().getStringExtra("task_name");
        // A missing task_id extra leaves the id at 0, which is then sent in both the detail and
        // the delete requests.
        mTaskId = getIntent().getIntExtra("task_id", 0);
        SwipeAdapter.itemDeleteReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // The id goes out as a string; for example, 42 becomes "42".
        HttpUtils.getInstance().getWisdomBreakerTaskDetail(mTaskId + "", new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                // A parse failure or a null detail throws inside the try and is caught below, so
                // nothing is shown and no toast appears.
                try {
                    final TimeTaskDetail detail = new Gson().fromJson(s, TimeTaskDetail.class);
                    if (detail.getCode() == 1) {
                        runOnUiThread(() -> {
                            String type = "";
                            // Task types 1, 2 and 3 become the single, daily and every-working-day
                            // labels. Any other value leaves type empty, so the time text then
                            // begins with a space.
                            switch (detail.getTask_type()) {
                                case 1:
                                    type = "单次";
                                    break;
                                case 2:
                                    type = "每日";
                                    break;
                                case 3:
                                    type = "每个工作日";
                                    break;
                            }
                            mTaskTime.setText(type + " " + detail.getTrigger_time_str());
                            // Switch command 0 shows the open label; every other value, not just
                            // 1, shows the close label.
                            if (detail.getSwitch_command() == 0) {
                                mTaskState.setText("分闸");
                            } else
                                mTaskState.setText("合闸");
                            // The title comes from the intent extra, not from the server reply.
                            mTitle.setText(mTaskName);
                            // A null monitors list keeps whatever the grid showed before instead
                            // of clearing it.
                            if (detail.getMonitors() != null) {
                                mList.clear();
                                mList.addAll(detail.getMonitors());
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    } else if (detail.getCode() == 3) {
                        // As on the list screen, code 3 passes the raw reply to the login dialog.
                        runOnUiThread(() -> DialogUtils.showLoginDialog(WisdomTimeTaskDetailsActivity.this, s));
                    } else {
                        runOnUiThread(() -> ToastUtil.showToast(detail.getMessage()));
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }
    @Override
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            delete();
        }

    }

    /**
     * No confirmation is asked here, unlike the list screen's dialog; the request body is the JSON
     * of a DeleteWisdom built from mTaskId.
     */
    private void delete() {
        HttpUtils.getInstance().deleteWisdomBreakerTask(new Gson().toJson(new DeleteWisdom(mTaskId)),
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String s) {
                        final PassBean bean = new Gson().fromJson(s, PassBean.class);
                        if (bean != null) {
                            runOnUiThread(() -> {
                                if (bean.getCode() == 1) {
                                    // If this screen was opened from the list screen, closing
                                    // returns there, and its onResume reloads the list without the
                                    // deleted task.
                                    finish();
                                } else
                                    ToastUtil.showToast(bean.getMessage());
                            });
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
