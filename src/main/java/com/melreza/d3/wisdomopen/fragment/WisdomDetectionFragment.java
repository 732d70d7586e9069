/*
 * Runs a one-off self-check on demand. Tapping the start view checks connectivity, shows a
 * progress dialog that cannot be cancelled and posts the request. The callback turns the reply
 * into a Message for mHandler. handleMessage closes the dialog and then either marks the start
 * view finished and posts NOTIFY_AUTO_LAST_TIME, or shows a toast.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Request;

public class WisdomDetectionFragment extends Fragment implements Handler.Callback {
    @Bind(R.id.ll_start)
    View mStart;
    @Bind(R.id.tv_before_time)
    TextView mTvBeforeTime;
    /**
     * Created with the fragment, so messages are handled on the thread that constructed it.
     */
    private Handler mHandler = new Handler(this);
    NetWorkDialog mNetWorkDialog;
    @Bind(R.id.tv_detection_start)
    TextView mDetectionStart;
    @Bind(R.id.im_detection_start)
    ImageView mImDetectionStart;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detection, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    //初始化弹框并设置按钮背景
    private void init() {
        mNetWorkDialog = new NetWorkDialog(getContext());
        mNetWorkDialog.setCancelable(false);
        mNetWorkDialog.setMessage("正在发送命令...");

        // The cast needs the start background to be a GradientDrawable, else it throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) mStart.getBackground();
        drawable.setColor(Color.parseColor("#FF058FF0"));//修改颜色
        mStart.setBackground(drawable);
    }

    private void postData() {

        // Offline taps only toast; the dialog is not shown, so there is nothing to dismiss.
        boolean isOnline = new ConnectionDetector(getContext().getApplicationContext()).isConnectingToInternet();
        if (isOnline) {
            mNetWorkDialog.show();
            HttpUtils.getInstance().postSelfCheckLeakOnce(new StringCallback() {
                @Override
                protected String parseNetworkString(String response) {
                    try {
                        Log.e("DetectionFragment", "漏电自检 手动自检结果" + response);
                        BaseResponse basicResponse = new Gson().fromJson(response, BaseResponse.class);

                        // Code 1 becomes message 1, any other code message 0 with the server text,
                        // and a parse failure message 2, so each reply leads to the dialog being
                        // dismissed.
                        if (basicResponse.getCode() == 1) {
                            mHandler.sendEmptyMessage(1);

                        } else {
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = basicResponse.getMessage();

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

    @OnClick({R.id.ll_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start:// 开始启动
                postData();
                break;
        }
    }

    private void setFinishBtBg() {
        // Views are null after onDestroyView unbinds them, so a reply that arrives later changes
        // nothing.
        if (mStart == null) {
            return;
        }
        mStart.setBackgroundResource(R.drawable.circle_green);
        // Disabled so a finished check cannot be sent again from this view.
        mStart.setEnabled(false);
        mDetectionStart.setText("操作完成");

        mImDetectionStart.setImageResource(R.mipmap.ic_leakage_finish);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages 0, 1 and 2 each dismiss the dialog; any other value only shows its text.
        switch (msg.what) {
            case 2:
                mNetWorkDialog.dismiss();
                ToastUtil.showErrorMessage();

                break;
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
            default:
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                break;

        }

        return false;
    }

    public void setBeforeTime(String time) {
        // Null or empty text leaves the previous value shown; the views must already be bound.
        if (!TextUtils.isEmpty(time)) {

            mTvBeforeTime.setText(time);
        }
    }
}
