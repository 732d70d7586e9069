/*
 * Fetches the monthly report (type "m") using the login token and displays it in the report
 * WebView from BaseReportFragment. parseNetworkResponse reads the body on the network thread, then
 * hands it to the UI thread. There, a reply Gson can read as JSON is used for its code: 0 shows a
 * failure toast, 3 opens the login dialog, and the progress bar is hidden. Anything Gson rejects,
 * such as HTML, goes to wvRepost as a page. A failed request shows an error toast and hides the
 * progress bar.
 */
package com.melreza.d3.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class Facility_monthFragment extends BaseReportFragment {

    @Override
    public void getDataFromServer() {
        OkHttpUtils.get().tag(TAG).url("https://c.report-service.example/api/v3650/report")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("type", "m")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body stream is consumed once here; the resulting string is reused inside the
                // UI lambda.
                String result = response.body().string();
                if (getActivity() != null) {
                    // UI work needs the activity; a detached fragment simply discards the reply.
                    getActivity().runOnUiThread(() -> {
                        // An empty body does nothing at all, so the progress bar stays visible.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // A parse failure throws and drops to the catch, which loads the
                                // body as HTML.
                                int code = new Gson().fromJson(result, ParserWeb.class).getCode();
                                switch (code) {
                                    case 0://不成功
                                        ToastUtil.showFailMessage(result);
                                        break;
                                    case 3://登录令牌不正确
                                        DialogUtils.showLoginDialog(getActivity(), result);
                                        break;
                                }
                                if (progressbar != null) {
                                    progressbar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                wvRepost.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                            }
                        }
                    });
                }
                // null is passed on to onResponse, which ignores it.
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        ToastUtil.showErrorMessage();
                        if (progressbar != null) {
                            progressbar.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }
}
