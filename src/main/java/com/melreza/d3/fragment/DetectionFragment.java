/*
 * Shows a one-button screen that sends a single check command to the server and reports the
 * result. A click on the start view calls postData, which checks the connection, shows a
 * non-cancelable progress dialog and posts the request. The response callback never touches views
 * itself: it sends a numbered message to mHandler, and handleMessage then updates the screen,
 * dismisses the dialog and shows toasts. On success the button turns into a disabled finished
 * state and an event is posted on the default EventBus.
 */
package com.melreza.d3.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Request;

/**
 * 描述:漏电自检界面
 */

public class DetectionFragment extends BaseFragment implements Handler.Callback {
    @Bind(R.id.tv_before_time)
    TextView mTvBeforeTime;
    @Bind(R.id.ll_start)
    android.view.View mStart;
    @Bind(R.id.tv_detection_start)
    TextView mDetectionStart;
    @Bind(R.id.im_detection_start)
    ImageView mImDetectionStart;
    /**
     * The Handler is created with the fragment, so messages are handled on the thread that built
     * the fragment. what 1 means success, 0 a server-side failure with its message in obj, and 2 a
     * network or parse error.
     */
    private Handler mHandler = new Handler(this);
    NetWorkDialog mNetWorkDialog;
    private static final String TAG = "DetectionFragment";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detection, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mNetWorkDialog = new NetWorkDialog(getContext());
        mNetWorkDialog.setCancelable(false);
        mNetWorkDialog.setMessage("正在发送命令...");
        // The start view's background must be a GradientDrawable, otherwise this cast throws. Only
        // its fill color changes, so its shape is kept.
        GradientDrawable startBackground = (GradientDrawable) mStart.getBackground();
        startBackground.setColor(Color.parseColor("#FF058FF0"));
        mStart.setBackground(startBackground);
    }


    private void postData() {
        // Without a connection only a toast is shown and the dialog is never opened.
        if (new ConnectionDetector(getContext().getApplicationContext()).isConnectingToInternet()) {
            mNetWorkDialog.show();
            HttpManager.getInstance().postSelfCheckLeakOnce(new StringCallback() {
                @Override
                protected String parseNetworkString(String bodyStr) {
                    try {
                        Log.e(TAG, "漏电自检 手动自检结果" + bodyStr);
                        Gson gson = new Gson();
                        BaseResponse result = gson.fromJson(bodyStr, BaseResponse.class);
                        // Code 1 counts as success and any other code is passed on with the
                        // server's message. Any exception while parsing, for example from
                        // malformed JSON, is reported the same way as a network error.
                        if (result.getCode() == 1) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = result.getMessage();
                            mHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(2);
                    }
                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {
                    mHandler.sendEmptyMessage(2);
                }
            });
        } else {
            ToastUtil.showToast("没有网络");
        }
    }

    @OnClick(R.id.ll_start)
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.ll_start) {
            postData();
        }
    }

    private void setFinishBtBg() {
        // Disabling the start view keeps a finished check from being sent again until the view is
        // recreated.
        mStart.setBackgroundResource(R.drawable.circle_green);
        mStart.setEnabled(false);
        mDetectionStart.setText("操作完成");
        mImDetectionStart.setImageResource(R.mipmap.ic_leakage_finish);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels any request still pending under this tag once the view is gone.
        OkHttpUtils.getInstance().cancelTag("SELF_CHECK_LEAK_ONCE");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                setFinishBtBg();
                mNetWorkDialog.dismiss();
                EventBus.getDefault().post(EventType.NOTIFY_AUTO_LAST_TIME);
                break;
            case 0:
                mNetWorkDialog.dismiss();
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                break;
            case 2:
                mNetWorkDialog.dismiss();
                ToastUtil.showErrorMessage();
                break;
            default:
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                break;
        }
        return false;
    }

    /**
     * Keeps the current text when time is null or empty. It must be called after onCreateView has
     * bound mTvBeforeTime.
     */
    public void setBeforeTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            mTvBeforeTime.setText(time);
        }
    }
}
