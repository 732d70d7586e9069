// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's callers:
// the callback of one request. parseNetworkResponse runs off the main thread; onBefore,
// onResponse, onError and onAfter run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Used when execute is given no callback: reads nothing and answers nothing. */
    public static final Callback NONE = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
