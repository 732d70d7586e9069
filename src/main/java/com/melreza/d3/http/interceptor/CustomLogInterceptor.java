package com.melreza.d3.http.interceptor;

import com.melreza.baselibrary.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, URL, token header, body) and its reply (status, time taken, body)
 * through LogUtils. The reply body is peeked, so the caller still reads all of it.
 */
public class CustomLogInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * At most this many bytes of a body are logged; a larger request body is only counted.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        String token = request.header("token");
        if (token != null) {
            sb.append("\ntoken: ").append(token);
        }
        RequestBody body = request.body();
        if (body != null) {
            long length = body.contentLength();
            if (length >= 0 && length <= MAX_LOGGED_BODY) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append('\n').append(buffer.readString(charsetOf(body.contentType())));
            } else {
                sb.append("\n(").append(length).append("-byte body)");
            }
        }
        LogUtils.d(sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.e("<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        String replyBody = response.peekBody(MAX_LOGGED_BODY).string();
        LogUtils.d("<-- " + response.code() + ' ' + request.url() + " (" + ms + "ms)\n" + replyBody);
        return response;
    }

    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
