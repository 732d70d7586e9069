/*
 * Stand-in for a GeckoView browser session (a browser engine: not rebuilt), written from the
 * project's caller (FireWebRtcActivity). It loads nothing and opens no connection: loadUri keeps
 * the address, shows it in the session's GeckoView, and then, on the main thread, tells the
 * progress delegate that the page started and stopped without success.
 */
package org.mozilla.geckoview;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class GeckoSession {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GeckoRuntime runtime;
    private ProgressDelegate progressDelegate;
    private GeckoView view;
    private String uri;

    public void open(@NonNull GeckoRuntime runtime) {
        this.runtime = runtime;
    }

    public void close() {
        runtime = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void loadUri(@NonNull String uri) {
        this.uri = uri;
        if (view != null) {
            view.showUri(uri);
        }
        mainHandler.post(() -> {
            if (progressDelegate != null) {
                progressDelegate.onPageStart(this, uri);
                progressDelegate.onPageStop(this, false);
            }
        });
    }

    public void setProgressDelegate(ProgressDelegate delegate) {
        progressDelegate = delegate;
    }

    void attach(GeckoView view) {
        this.view = view;
        if (uri != null) {
            view.showUri(uri);
        }
    }

    public interface ProgressDelegate {
        default void onPageStart(@NonNull GeckoSession session, @NonNull String url) {
        }

        default void onPageStop(@NonNull GeckoSession session, boolean success) {
        }

        default void onProgressChange(@NonNull GeckoSession session, int progress) {
        }
    }
}
