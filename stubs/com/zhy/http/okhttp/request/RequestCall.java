// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's callers:
// one built request, sent asynchronously through OkHttpUtils' okhttp3 client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;
    private volatile Call call;
    private volatile boolean canceled;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * Sends the request. onBefore, onResponse, onError and onAfter run on the main thread;
     * parseNetworkResponse runs on okhttp's worker thread. A cancelled call gets no callback.
     */
    public void execute(Callback callback) {
        final Callback cb = callback != null ? callback : Callback.NONE;
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        final Request request;
        try {
            request = builder.createRequest();
        } catch (Exception e) {
            main.post(() -> {
                cb.onError(null, e);
                cb.onAfter();
            });
            return;
        }
        runOnMain(main, () -> cb.onBefore(request));
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        if (canceled) {
            call.cancel();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    deliverError(main, cb, c, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // When the response arrives for a call already cancelled, this stub ends with
                    // no callback, while okhttputils sends onError with an IOException and then
                    // onAfter.
                    if (c.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(main, cb, c, new IOException("HTTP " + response.code() + " from " + request.url()));
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    Object result = cb.parseNetworkResponse(response);
                    if (c.isCanceled()) {
                        return;
                    }
                    main.post(() -> {
                        cb.onResponse(result);
                        cb.onAfter();
                    });
                } catch (Exception e) {
                    if (!c.isCanceled()) {
                        deliverError(main, cb, c, e);
                    }
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public Call getCall() {
        return call;
    }

    private static void deliverError(Handler main, Callback cb, Call c, Exception e) {
        main.post(() -> {
            cb.onError(c, e);
            cb.onAfter();
        });
    }

    private static void runOnMain(Handler main, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
