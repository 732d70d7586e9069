// Stand-in for the LoadSir library (com.kingja.loadsir), written from this project's callers:
// one state page (error, empty, loading, ...) that a LoadService shows over its target view.
// A subclass gives its layout in onCreateView; a tap on the page reloads unless onReloadEvent
// returns true.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    /** The layout of this page. */
    protected abstract int onCreateView();

    /** Called on a tap on the page; true keeps the tap from reaching the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The page's view, inflated once for this target. Used by LoadService. */
    public View getRootView(Context context, OnReloadListener listener) {
        this.context = context;
        this.onReloadListener = listener;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null, false);
            rootView.setClickable(true);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(this.context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    /** A fresh callback of the same class for another target (each target gets its own views). */
    public Callback copy() {
        try {
            java.lang.reflect.Constructor<? extends Callback> constructor = getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return this;
        }
    }
}
