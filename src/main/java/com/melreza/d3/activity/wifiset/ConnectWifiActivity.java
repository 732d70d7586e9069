/*
 * Polls the server every two seconds to learn whether the device's Wi-Fi setup for a record id has
 * finished, showing progress meanwhile. initData reads the record id and posts the first tick.
 * Each tick on MyHandler counts up, sends one check request and posts the next tick unless isEnd
 * is set. A reply either updates progress or ends with success or failure and closes the screen,
 * and after more than 60 ticks the screen gives up as failed. onDestroy sets isEnd and drops
 * pending ticks so polling stops.
 */
package com.melreza.d3.activity.wifiset;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.CheckWifiSetResultEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.RoundProgressBarWidthNumber;

import java.lang.ref.WeakReference;

import okhttp3.Request;

/**
 * 设备连接中
 */
public class ConnectWifiActivity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @Bind(R.id.tv_connect)
    TextView tvConnect;

    /**
     * recordId stays -1 when the intent has no extras; checks are then skipped, but ticks still
     * run until the timeout. count is the number of ticks so far.
     */
    int recordId = -1;
    int count = 0;

    @Override
    protected void initData() {
        imRight.setVisibility(View.GONE);
        title.setText("尝试与设备建立连接");
        hindState();

        handlerParams();
        myHandler = new MyHandler(this);

        myHandler.sendEmptyMessageDelayed(0,2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_wifi;
    }

    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return_image) {
            finish();
        }
    }

    private void handlerParams(){
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            return ;
        }

        // If extras exist without this key, Bundle.getInt yields 0 rather than -1.
        recordId = bundle.getInt("recordId");
    }

    private static class MyHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while ticks are still queued; a cleared
         * reference turns the tick into a no-op.
         */
        WeakReference<ConnectWifiActivity>activityWeakReference ;

        public MyHandler(ConnectWifiActivity host){
            activityWeakReference = new WeakReference<ConnectWifiActivity>(host);
        }

        @Override
        public void handleMessage(Message msg) {

            ConnectWifiActivity activity = activityWeakReference.get();

            if(msg.what == 0 && activity!=null )
            {
                activity.count ++;

                // With the first tick at 2 s, the 61st tick arrives about 122 s in and ends as
                // failure before any further request.
                if(activity.count > 60){
                    activity.progress.setProgress(100);
                    activity.tvConnect.setText("设备设置失败");
                    activity.tvConnect.setTextColor(activity.getResources().getColor(R.color.firebrick));
                    ToastUtil.showToast("设备设置失败");
                    activity.finish();
                    return;
                }

                activity.checkWifiSetResult();
                // A tick posts the next one only while isEnd is unset; isEnd is set by a final
                // reply or by onDestroy.
                if(!activity.isEnd){
                    activity.myHandler.sendEmptyMessageDelayed(0,2000);
                }
            }
        }
    }

    private MyHandler myHandler ;
    boolean isEnd ;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isEnd = true;
        myHandler.removeMessages(0);

        myHandler.removeCallbacks(null);
    }

    private void checkWifiSetResult(){
        if(recordId ==-1){
            return;
        }

        HttpManager.getInstance().getDtuWifiSetSuccess(recordId,
                new StringCallback(){
                    @Override
                    protected String parseNetworkString(String response) {
                        runOnUiThread(() -> {
                            LogUtils.d("checkWifiSetResult: " + response);
                            CheckWifiSetResultEntity setResultEntity = GsonUtils.getInstance().fromJson(response, CheckWifiSetResultEntity.class);
                            // Code 1 with is_success 0 means the setup is still pending, so
                            // progress follows the tick count, for example 10 after the tenth
                            // tick; any nonzero is_success means success. Code 0 is failure with
                            // the server's message, and other codes change nothing, so polling
                            // continues.
                            if(setResultEntity.getCode()==1){
                                if(setResultEntity.getIs_success() == 0){
                                    progress.setProgress(count);
                                }else{
                                    progress.setProgress(100);
                                    isEnd = true;
                                    tvConnect.setText("设备设置成功");
                                    tvConnect.setTextColor(getResources().getColor(R.color.darkseagreen));
                                    ToastUtil.showToast("设备设置成功");
                                    finish();
                                }
                            }else if(setResultEntity.getCode()==0){
                                ToastUtil.showToast(setResultEntity.getMessage());
                                isEnd = true;
                                progress.setProgress(100);
                                tvConnect.setText("设备设置失败");
                                tvConnect.setTextColor(getResources().getColor(R.color.firebrick));
                                ToastUtil.showToast("设备设置失败");
                                finish();
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only shows an error; the next tick still retries.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }
                });
    }
}
