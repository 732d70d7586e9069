/*
 * Drives the login handshake through EventBus `ConfirmEvent` values, so `doOnStart` must run
 * before any login event is posted. Posting `LOGIN_ING` makes `reqLogin` send a `Register_c` with
 * the configured token and the push client id. `resLogin` parses the `Register_s` reply and posts
 * `SUCCESS` or `FAILURE`, which come back into `onEventMainThread`. `SUCCESS` starts the heartbeat
 * and `FAILURE` marks the socket `LINKED_FAIL`. `onDestory` has to be called explicitly to
 * unregister.
 */
package com.melreza.d3.net.manager;

import MelrezaProto.Melreza;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.melreza.d3.net.config.NetWorkConsts;
import com.melreza.d3.net.event.ConfirmEvent;
import com.melreza.d3.net.other.DataHeader;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import io.netty.buffer.ByteBuf;

/**
 * 登录相关的业务均在这里处理
 */
public class IMLoginManager extends IMManager {
    private static final String TAG = "IMLoginManager" ;
    /**
     * Eager singleton built when the class loads, so every `instance()` call returns this same
     * object.
     */
    private static IMLoginManager inst = new IMLoginManager() ;
    public static IMLoginManager instance() {
        return inst ;
    }

    @Override
    public void doOnStart() {
        // The `isRegistered` check keeps a repeated `onStartIMManager` call from registering this
        // subscriber a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this) ;
        }
    }

    /**
     * Holds the last `ConfirmEvent` delivered to `onEventMainThread`; it is `NONE` until one
     * arrives and again after `reset`.
     */
    private ConfirmEvent confirmEvent = ConfirmEvent.NONE ;
    public ConfirmEvent getConfirmEvent() {
        return confirmEvent ;
    }

    @Override
    public void reset() {
        confirmEvent = ConfirmEvent.NONE ;
    }


    /**
     * EventBus calls this on the main thread for each posted `ConfirmEvent`; the event is stored
     * before the switch, so the log-only states are recorded too.
     */
    public void onEventMainThread(ConfirmEvent event) {
        confirmEvent = event ;
        switch (event) {
            case NONE:   Log.e(TAG,"1"+event);break;
            case LOGIN_ING:Log.e(TAG,"2"+event);
                          reqLogin() ;
                          break;
            case LOGIN_OUT:
                          Log.e(TAG,"3"+event); break;

            case SUCCESS: Log.e(TAG,"4"+event+"");
                          IMHeartBeatManager.instance().scheduleHeartbeat() ;break;

            case FAILURE: Log.e(TAG,"5"+event+"");
                          IMSocketManager.instance().setSocketState(IMSocketManager.LINKED_FAIL);break;
        }
    }

    /**
     * Needs `ctx` set by `onStartIMManager` and a non-null push client id; otherwise it marks the
     * socket `LINKED_FAIL` and sends nothing.
     */
    public void reqLogin() {
        DataHeader header = new DataHeader() ;
        Melreza.Register_c.Builder builder = Melreza.Register_c.newBuilder() ;
        builder.setToken(NetWorkConsts.token);
        if(ctx !=null && PushManager.getInstance()!=null && PushManager.getInstance().getClientid(ctx) !=null){
            builder.setDeviceToken(PushManager.getInstance().getClientid(ctx)) ;
            Log.e(TAG,"PushManager.getInstance().getClientid(ctx)" + PushManager.getInstance().getClientid(ctx)) ;
        }else{
            IMSocketManager.instance().setSocketState(IMSocketManager.LINKED_FAIL);
            return;
        }
        ByteBuf buf = header.encode(101, builder.build().toByteArray());
        IMSocketManager.instance().sendRequest(buf);
    }

    /**
     * A reply code of 1 posts `SUCCESS`; any other code, or bytes that fail to parse, posts
     * `FAILURE`, which routes back through `onEventMainThread`.
     */
    public void resLogin(byte[] data) {

        try {
            Melreza.Register_s s = Melreza.Register_s.parseFrom(data) ;
            if(s.getCode() == 1) {
                EventBus.getDefault().post(ConfirmEvent.SUCCESS);
            }else {
                EventBus.getDefault().post(ConfirmEvent.FAILURE);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            EventBus.getDefault().post(ConfirmEvent.FAILURE);
        }

    }

    /**
     * 注意需要主动的调用该方法
     * 该类的销毁
     */
    public void onDestory() {
        // Counterpart of the registration in `doOnStart`; until this runs the singleton keeps
        // receiving `ConfirmEvent` posts.
        EventBus.getDefault().unregister(this) ;
    }
}
