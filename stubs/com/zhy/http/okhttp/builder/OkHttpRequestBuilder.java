// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's callers:
// the part that GetBuilder, PostFormBuilder and PostStringBuilder share (url, tag, headers).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Builds the okhttp3 request; called when the call is executed. */
    protected abstract Request buildRequest();

    protected Request.Builder requestBuilder() {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Used by RequestCall. */
    public Request createRequest() {
        return buildRequest();
    }
}
