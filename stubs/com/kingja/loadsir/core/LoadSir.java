// Stand-in for the LoadSir library (com.kingja.loadsir), written from this project's callers:
// keeps the state pages registered once at start and wraps a target view in a LoadService.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir sDefault;

    private final List<Callback> callbacks = new ArrayList<>();

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir();
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps target so that a state page can be shown in its place; the target shows at first. */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        List<Callback> own = new ArrayList<>();
        for (Callback callback : callbacks) {
            own.add(callback.copy());
        }
        return new LoadService(target, own, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these pages the ones getDefault() registers. */
        public void commit() {
            LoadSir loadSir = getDefault();
            synchronized (loadSir.callbacks) {
                loadSir.callbacks.clear();
                loadSir.callbacks.addAll(callbacks);
            }
        }
    }
}
