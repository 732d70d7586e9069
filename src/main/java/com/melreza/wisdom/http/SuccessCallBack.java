/*
 * Sorts server replies by code: a reply with code 1, and any reply that cannot be parsed, reaches
 * onSuccess, while any other code only shows the server's message as a toast. Every network error
 * shows one fixed toast, and subclasses implement only onSuccess.
 */
package com.melreza.wisdom.http;

import android.app.Activity;
import android.widget.Toast;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.wisdom.bean.BaseResponse;

import okhttp3.Request;

/**
 * 服务器返回数据请求成功
 */
public abstract class SuccessCallBack extends StringCallback {
    /**
     * Activity used both for runOnUiThread and for the application context of the toasts; it must
     * not be null.
     */
    Activity mActivity;

    public SuccessCallBack(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected String parseNetworkString(final String response) {
        final BaseResponse baseResponse;
        final int code;
        try {
            baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
            code = baseResponse.getCode();
        } catch (Exception e) {
            // A parse failure lands here, and so does a null parse result, because getCode then
            // throws inside the try; the raw text goes on with code 0 and an empty message.
            onSuccess(response, "", 0);
            return null;
        }
        if (code == 1) {
            onSuccess(response, baseResponse.getMessage(), 1);
        } else {
            // No onSuccess call on this path, so the caller sees only the toast; runOnUiThread
            // shows it on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity.getApplicationContext(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return null;
    }

    @Override
    public void onError(Request request, Exception e) {
        // Every error, whatever its cause, shows the same fixed message and never calls onSuccess.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity.getApplicationContext(), "网络不好,连接服务器超时!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 服务器返回数据请求成功
     * @param response 返回数据内容
     * @param message 提示信息
     * @param code 1 表示成功，0 表示返回数据解析失败
     */
    public abstract void onSuccess(String response, String message, int code);

}
