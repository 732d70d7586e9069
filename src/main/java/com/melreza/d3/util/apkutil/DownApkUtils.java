/*
 * Downloads an APK over HTTP with OkHttp into a fixed file in the app's internal files directory,
 * reporting progress, completion and failure through DownloadCallback. initClient lazily creates
 * one shared instance, wrapping either the caller's OkHttpClient or a default client with
 * 60-second timeouts and connection retry, and getInstance reuses it. cancelTag works on that
 * shared client's dispatcher, while downApk builds its own OkHttpClient for each download. The
 * response body is streamed to disk in 2048-byte chunks. Failures are posted to the main looper;
 * progress and completion are reported on OkHttp's callback thread.
 */
package com.melreza.d3.util.apkutil;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

public class DownApkUtils {


    public  static final long DEFAULT_MILLISECONDS=10_000L;      //默认的超时时间

    /**
     * volatile is needed for the double-checked locking in initClient, so another thread never
     * sees a reference to a partly constructed instance.
     */
    private static volatile DownApkUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Platform mPlatform;

    /**
     * A null client selects the default configuration built below; any other client is used as
     * given.
     */
    public DownApkUtils(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true) //错误重连
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        } else {
            mOkHttpClient = okHttpClient;
        }
        mPlatform = Platform.get();
    }
    /**
     * Only the first call's argument matters: after mInstance is set, later calls return it
     * unchanged. For example, initClient(custom) after getInstance() still returns the
     * default-client instance. The second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static DownApkUtils initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (DownApkUtils.class) {
                if (mInstance == null) {
                    mInstance = new DownApkUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static DownApkUtils getInstance() {
        // If this is the first call, the null argument makes the shared instance use the default
        // client.
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }



    /**
     * 根据 Tag 取消请求
     *
     * @param tag
     */
    public void cancelTag(Object tag) {
        // tag must be non-null because tag.equals is called on it. Queued calls are scanned before
        // running ones, and each match is cancelled.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Returns at once; the request runs asynchronously and every outcome arrives through callback.
     */
    public  void  downApk(Context context,String downUrl,  DownloadCallback callback){
        Request request = new Request.Builder().url(downUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                       // onFail shows a dialog, so it runs on the main thread
                       new Handler(Looper.getMainLooper()).post(() -> callback.onFail( e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        FileOutputStream fos = null;
                        try {
                            if (!response.isSuccessful()) {
                                // The status code is read before close because the posted lambda
                                // runs later; for example, a 404 gives onFail("HTTP 404").
                                int code = response.code();
                                response.close();
                                new Handler(Looper.getMainLooper()).post(() -> callback.onFail("HTTP " + code));
                                return;
                            }
                            // With a null body no callback fires at all; the finally block then
                            // finds nothing to close.
                            if (response.body() == null) return;
                            inputStream = response.body().byteStream();
                            // OkHttp reports -1 when the length is unknown, which the progress
                            // formula below maps to 0.
                            long total = response.body().contentLength();
                            int len = 0;
                            File file = null;
                            // Both branches write to filesDir/diandingding.apk; only the pre-Q
                            // branch deletes and recreates the file first. FileOutputStream
                            // truncates an existing file in either case.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                                 file = new File(context.getFilesDir().getAbsolutePath(), "diandingding.apk");
                            }else {
                                file =createFile(context);
                            }
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            byte[] buf = new byte[2048];
                            while ((len = inputStream.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Example: total 4,000,000 and sum 1,000,000 gives 25; the first
                                // 2048-byte chunk gives 0.0512, truncated to 0.
                                int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                                callback.onProgress( sum,  total, progress);

                            }
                            fos.flush();
                            // Runs on the OkHttp thread, not the main thread, before the finally
                            // block closes the streams.
                            callback.onComplete(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            new Handler(Looper.getMainLooper()).post(() -> callback.onFail(e.getMessage()));
                        } finally {
                            try {
                                if (inputStream != null) inputStream.close();
                                if (fos != null) fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

    /**
     * Any previous download is removed so an empty file is created. The results of delete and
     * createNewFile are ignored, and null is returned only when createNewFile throws.
     */
    private File createFile(Context context) {
        String SDCPath = context.getFilesDir().getPath();
        File file = new File(SDCPath, "diandingding.apk");
        if (file.exists()) {
            file.delete() ;
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();

        }
      return   null;
    }

    /**
     * onFail is delivered on the main thread; onProgress and onComplete are called directly from
     * OkHttp's background thread.
     */
    public interface DownloadCallback {
        void onComplete(File file) ;
        void onFail( String fail);
        void onProgress(long soumJd,  long total, int progress);
    }

}
