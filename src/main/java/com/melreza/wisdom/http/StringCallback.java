/*
 * Adapts the OkHttpUtils callback so subclasses get the body as text and errors without the Call;
 * onResponse does nothing, so results are handled during parsing.
 */
package com.melreza.wisdom.http;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 字符串的回调
 */
public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Reads the whole body once as a string; the parsed return value goes to onResponse, which
        // ignores it.
        return parseNetworkString(response.body().string());
    }

    protected abstract String parseNetworkString(String response);

    @Override
    public void onError(Call call, Exception e) {
        // The cast selects the abstract Request overload, since a bare null would match both
        // onError methods.
        onError((Request) null, e);
    }

    protected abstract void onError(Request request, Exception e);

    @Override
    public void onResponse(Object response) {

    }

}
