/*
 * Adapts the okhttp-utils Callback to string handling: the whole response body is read into a
 * String and passed to parseNetworkString, whose result goes to onResponse, which does nothing.
 * Errors reported with a Call are forwarded to the Request overload with a null request.
 */
package com.melreza.d3.http.listener;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return parseNetworkString(string);
    }

    protected abstract String parseNetworkString(final String response);

    protected abstract void onError(Request request, Exception e);

    @Override
    public void onError(Call call, Exception e) {
        onError((Request) null, e);
    }

    @Override
    public void onResponse(Object response) {

    }
}
