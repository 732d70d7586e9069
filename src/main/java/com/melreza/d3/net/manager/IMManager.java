/*
 * Base for the manager singletons: `onStartIMManager` stores a non-null `Context`, throwing
 * `RuntimeException` on null, then runs the subclass's `doOnStart` hook.
 */
package com.melreza.d3.net.manager;

import android.content.Context;

public abstract class IMManager {
    protected Context ctx ;

    protected void setContext(Context context) {
        if(context == null) {
            throw new RuntimeException("context is null");
        }

        this.ctx = context ;
    }

    public void onStartIMManager(Context context) {
        setContext(context);
        doOnStart();
    }

    public abstract void doOnStart() ;

    public abstract void reset() ;
}
