// Stand-in for the LoadSir library (com.kingja.loadsir), written from this project's callers:
// a target view wrapped in a frame that shows either the target (success) or one state page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadService {

    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View shown;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        } else if (target.getLayoutParams() != null) {
            loadLayout.setLayoutParams(target.getLayoutParams());
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Callback find(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == type) {
                return callback;
            }
        }
        throw new IllegalArgumentException(type.getName() + " was not added to LoadSir");
    }

    private View viewOf(Class<? extends Callback> type) {
        return find(type).getRootView(target.getContext(), onReloadListener);
    }

    /** Hands the page's view to transport so it can be changed before it shows. */
    public LoadService setCallBack(Class<? extends Callback> type, Transport transport) {
        transport.order(target.getContext(), viewOf(type));
        return this;
    }

    public void showCallback(final Class<? extends Callback> type) {
        onMain(() -> {
            View view = viewOf(type);
            if (shown != view) {
                // Pages get no onAttach or onDetach call here, while LoadSir's own layout calls
                // those hooks on a page as it is added and removed.
                removeShown();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                loadLayout.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                shown = view;
            }
            target.setVisibility(View.INVISIBLE);
        });
    }

    public void showSuccess() {
        onMain(() -> {
            removeShown();
            target.setVisibility(View.VISIBLE);
        });
    }

    private void removeShown() {
        if (shown != null) {
            loadLayout.removeView(shown);
            shown = null;
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
