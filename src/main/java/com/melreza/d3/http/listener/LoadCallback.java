/*
 * Base callback for requests that show a blocking loading dialog: onBefore shows the shared
 * NetWorkDialog for the activity and onAfter dismisses it. parseNetworkString reads the common
 * code field and hands the raw response to the subclass's onSuccess only for code 1 or when
 * parsing fails. Code 3 opens the login dialog and any other code toasts the server message.
 * Network errors only show a timeout toast.
 */
package com.melreza.d3.http.listener;

import android.app.Activity;
import android.widget.Toast;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.d3.MyApplication;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.UiUtils;
import com.melreza.wisdom.bean.BaseResponse;

import okhttp3.Request;

public abstract class LoadCallback extends StringCallback {

    private Activity mActivity;

    public LoadCallback(final Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        NetWorkDialog.getInstance(mActivity).dismiss();
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        NetWorkDialog.getInstance(mActivity).setMessage("正在加载中...").show();
    }

    @Override
    protected String parseNetworkString(final String response) {
        BaseResponse successResponse = null;
        // Any exception while parsing or reading the code, including a null parse result, ends in
        // onSuccess with code 0 and an empty message, so subclasses must cope with unparsed
        // responses.
        try {
            BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
            if (baseResponse.getCode() == 1) {
                successResponse = baseResponse;
            } else if (baseResponse.getCode() == 3) {
                UiUtils.runOnUiThread(() -> DialogUtils.showLoginDialog(mActivity, response));
            } else {
                UiUtils.runOnUiThread(() -> Toast.makeText(MyApplication.getmContext(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            onSuccess(response, "", 0);
        }
        // onSuccess for code 1 is called outside the try, so an exception thrown by the subclass
        // propagates instead of causing a second, code-0 call.
        if (successResponse != null) {
            onSuccess(response, successResponse.getMessage(), 1);
        }
        return null;
    }

    /**
     * @param response
     * @param message
     * @param code  成功为1，解析失败时为0（此时message为空）
     */
    public abstract void onSuccess(String response, String message, int code);

    @Override
    public void onError(Request request, Exception e) {
        UiUtils.runOnUiThread(() -> Toast.makeText(MyApplication.getmContext(), "网络不好,连接服务器超时!", Toast.LENGTH_SHORT).show());
    }
}
