/*
 * Handler base that holds its target only through a weak reference, so a queued message does not
 * keep the target alive; messages arriving after the target has been collected are dropped before
 * handlerData runs.
 */
package com.melreza.d3.activity.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseHandler<T> extends Handler {
    private WeakReference<T> weakReference;
    public BaseHandler(T target){
        weakReference=new WeakReference<T>(target);
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T t=weakReference.get();
        if(t==null)
            return;
        handlerData(t,msg);
    }
    public abstract void handlerData(T target,Message msg);
}
