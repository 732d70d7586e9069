/*
 * Stand-in for PdfViewPager's downloader, written from the project's caller (PdfPreviewActivity
 * implements DownloadFile.Listener; RemotePDFViewPager starts the download). It downloads for real
 * through okhttp3 and tells the listener on the main thread: onProgressUpdate(percent, 100) while
 * the body arrives, when the server gives its length; then onSuccess(url, destinationPath) or
 * onFailure(exception). The file is written beside its destination and moved there when complete.
 * Each download builds its client, so it trusts what the JVM trusts at that time.
 */
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFile {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFile(Listener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String destinationPath) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.onFailure(e));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, new File(destinationPath));
                    mainHandler.post(() -> listener.onSuccess(url, destinationPath));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onFailure(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(Response response, File destination) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " for " + response.request().url());
        }
        long total = body.contentLength();
        File partial = new File(destination.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (total > 0) {
                    final int percent = (int) (read * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> listener.onProgressUpdate(percent, 100));
                    }
                }
            }
        }
        if (!partial.renameTo(destination)) {
            partial.delete();
            throw new IOException("could not move the download to " + destination);
        }
    }

    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
