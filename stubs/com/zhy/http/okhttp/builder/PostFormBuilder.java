// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's callers:
// a POST of a url-encoded form.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Form fields only; unlike okhttputils, files cannot be added for a multipart body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return requestBuilder().url(url.trim()).post(form.build()).build();
    }
}
