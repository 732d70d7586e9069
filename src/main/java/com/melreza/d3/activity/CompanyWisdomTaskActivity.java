/*
 * Shows a list of up to ten scheduled tasks passed in by intent, lets the user add more through
 * CompanyWisdomAddTaskActivity, and submits the whole list as JSON. After each change to the list,
 * setNoDataView switches between the empty-state view and the list. Submission has two parts: a
 * response code of 1 opens a non-cancelable dialog and schedules a 10-second timeout on MyHandler.
 * The activity closes only when an EventBus WISDOM_BREAKER_HARDWARE_TASK_WRITE event arrives, and
 * if the timeout fires while the dialog is still shown, the dialog is closed as a failure.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.CompanyWisdomTaskAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.CompanyWisdomTaskBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 定时任务列表
 */
public class CompanyWisdomTaskActivity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.rv_company_wisdom_list)
    RecyclerView recyclerView;
    @Bind(R.id.tv_time_task)
    View noDataView;

    /**
     * Progress dialog for a pending submission, created anew on each code-1 response and read by
     * both the EventBus handler and MyHandler's timeout.
     */
    private NetWorkDialog modifyDialog;
    private ArrayList<CompanyWisdomTaskBean> list;
    private CompanyWisdomTaskAdapter adapter;
    private String uId;
    private MyHandler myHandler;
    /**
     * Set once in handlerParams when the intent supplied at least one task; postData lets an empty
     * list through only when this is true.
     */
    private boolean isCanPost = false;


    @Override
    protected void initData() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);

        //注册EventBus
        EventBus.getDefault().register(this);

        titleRight.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");
        tvTitleRight.setTextColor(Color.parseColor("#058FF0"));
        // Runs before the adapter is built so that list is already non-null when it is handed to
        // CompanyWisdomTaskAdapter.
        handlerParams();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyWisdomTaskAdapter(list);
        recyclerView.setAdapter(adapter);
        // postData's code-1 path posts its timeout through this handler, so it must exist before
        // the submit button can be used.
        myHandler = new MyHandler(this);
    }

    private void handlerParams() {
        Intent intent = getIntent();
        if (intent != null) {
            list = (ArrayList<CompanyWisdomTaskBean>) intent.getSerializableExtra("data");
            uId = intent.getStringExtra("uId");
        }
        // A missing "data" extra or a missing intent leaves list null, and this replaces it with
        // an empty list so later size checks are safe.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            isCanPost = true;
        }
        setNoDataView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_wisdom_time_task;
    }

    private void postData() {
        // Blocks only when the list is empty and the screen did not start with tasks; when
        // isCanPost is true, an empty list is still sent.
        if (list.size() <= 0 && !isCanPost) {
            ToastUtil.showToast("请设置定时任务");
            return;
        }
        if (list.size() > 10) {
            ToastUtil.showToast("定时任务最多十条");
            return;
        }

        Map<String, Object> taskMap = new HashMap<>();
        taskMap.put("u_id", uId);

        // Renumbers tasks from 1 in list order right before sending, so three tasks get numbers 1,
        // 2 and 3 whatever numbers they had before.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setNumber(i + 1);
        }

        taskMap.put("hardware_task", list);
        // The payload is a single JSON object holding u_id and the hardware_task array.
        String jsonTask = GsonUtils.getInstance().toJson(taskMap);
        LogUtils.d(jsonTask);

        HttpManager.getInstance().wisdomBreakerHardwareTaskWrite(jsonTask, new StringCallback() {
            @Override
            protected String parseNetworkString(String responStr) {
                LogUtils.d(responStr);
                // The parse and all toast, dialog and handler work run inside runOnUiThread, on
                // the main thread.
                runOnUiThread(() -> {
                    BaseResponse baseResponse = new Gson().fromJson(responStr, BaseResponse.class);
                    switch (baseResponse.getCode()) {
                        case 0:
                            ToastUtil.showToast(baseResponse.getMessage());
                            break;
                        case 1:
                            modifyDialog = new NetWorkDialog(CompanyWisdomTaskActivity.this);
                            modifyDialog.setCancelable(false);
                            modifyDialog.setMessage(baseResponse.getMessage());
                            modifyDialog.show();
                            // Message 1 after 10000 ms is the timeout; the success path does not
                            // remove it, so MyHandler reports failure only if the dialog is still
                            // showing.
                            myHandler.sendEmptyMessageDelayed(1, 10000);

                            break;
                        case 3:
                            DialogUtils.showLoginDialog(CompanyWisdomTaskActivity.this, responStr);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    @OnClick({R.id.tv_title_right, R.id.tv_time_task, R.id.im_add_task, R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                postData();
                break;
            // No break: the add button falls through to the empty-state case, so both open the add
            // screen under the same ten-task limit.
            case R.id.im_add_task:
                //添加定时任务在 list 中
            case R.id.tv_time_task:
                if (list.size() < 10) {
                    Intent intent = new Intent(this, CompanyWisdomAddTaskActivity.class);
                    // Request code 102 is the one onActivityResult matches.
                    startActivityForResult(intent, 102);
                } else {
                    ToastUtil.showToast("定时任务最多十条");
                }
                break;
            case R.id.iv_return_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of exactly 200 is accepted, so the add screen has to return 200
        // rather than the platform's standard OK code.
        if (requestCode == 102 && resultCode == 200) {
            if (data != null) {
                try {
                    // A result of another type throws ClassCastException, which the catch logs,
                    // leaving the list unchanged.
                    CompanyWisdomTaskBean bean = (CompanyWisdomTaskBean) data.getSerializableExtra("result");
                    // Enforces the ten-task cap again on arrival; a result that would become the
                    // eleventh task is dropped without a message.
                    if (list.size() < 10) {
                        list.add(bean);

                        adapter.notifyDataSetChanged();
                        setNoDataView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 接收 EventBus 事件
     *
     * @param eventType
     */
    public void onEventMainThread(EventType eventType) {
        // Only this event type is acted on: any pending dialog is closed as a success, then the
        // activity finishes.
        if (eventType == EventType.WISDOM_BREAKER_HARDWARE_TASK_WRITE) {
            if (modifyDialog != null) {
                modifyDialog.dismissWithSuccess();
            }
            ToastUtil.showToast("提交成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, unregisters from EventBus to match the register in initData,
        // and cancels any OkHttp request carrying the write tag.
        ButterKnife.unbind(this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("wisdomBreakerHardwareTaskWrite");

    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while the 10-second message is still
         * queued; handleMessage then returns without doing anything.
         */
        WeakReference<CompanyWisdomTaskActivity> mActivity;

        public MyHandler(CompanyWisdomTaskActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CompanyWisdomTaskActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The isShowing check skips the failure report when the dialog was already
                    // closed before the timeout.
                    if (activity.modifyDialog != null && activity.modifyDialog.isShowing()) {
                        activity.modifyDialog.dismissWithFailure("超时,修改失败!");
                        ToastUtil.showToastCenter("超时,修改失败!");
                    }
                    break;
            }
        }
    }

    /**
     * Makes exactly one of the empty-state view and the list visible; zero tasks shows the empty
     * view.
     */
    private void setNoDataView() {
        if (list.size() <= 0) {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
