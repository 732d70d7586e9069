/*
 * Configures and switches the LoadSir status pages: empty, no-data, error, timeout and loading.
 * initLoad registers the callback classes once, and every other method relies on those classes.
 * Each view method hands the LoadService a Transport that edits the callback's layout, then shows
 * that callback. Texts and images are only replaced when a non-empty or non-zero value is given;
 * otherwise the layout's defaults stay.
 */
package com.melreza.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.baselibrary.R;
import com.melreza.baselibrary.view.EmptyCallback;
import com.melreza.baselibrary.view.EmptyCallback1;
import com.melreza.baselibrary.view.ErrorCallback;
import com.melreza.baselibrary.view.LoadingCallback;
import com.melreza.baselibrary.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public class LoadSirUtils {

    /**
     * Type codes that showBackImageView switches on; any other value leaves the page unchanged.
     */
    public final static short LOAD_EMPTY = 0;
    public final static short LOAD_ERROR = 1;
    public final static short LOAD_TIMEOUT = 2;

    /*初始化*/
    public static void initLoad() {
        // Registers these callbacks on LoadSir's global builder. This must run before any method
        // below shows one of these callback classes.
        LoadSir.beginBuilder()
                //提示重加载的页面
                .addCallback(new ErrorCallback())
                //数据为空的页面
                .addCallback(new EmptyCallback())
                //正在加载的页面
                .addCallback(new LoadingCallback())
                //超时的页面
                .addCallback(new TimeoutCallback())
                //无数据
                .addCallback(new EmptyCallback1())
                .commit();
    }

    /**
     * A null listener hides the bt_add button. Otherwise the listener is attached. A hint or title
     * that is empty or null keeps the layout's own text, so passing "" for both only changes the
     * button.
     */
    public static void initEmptyView(LoadService loadService, String title, String hint, final View.OnClickListener onClickListener) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.empty_root);
                TextView mTextView = view.findViewById(R.id.tv_hint);
                if (onClickListener == null) {
                    view.findViewById(R.id.bt_add).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.bt_add).setOnClickListener(onClickListener);
                }
                if (!TextUtils.isEmpty(hint)) {
                    mTextView.setText(hint);
                }
                if (!StringUtils.isEmpty(title)) {
                    TextView tvHintTitle=view.findViewById(R.id.tv_hint_title);
                    tvHintTitle.setText(title);
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * Fills the no-data page, the one registered as EmptyCallback1. Each text is set only when
     * non-empty.
     */
    public static void initNoDataView(LoadService loadService, String title, String msg) {
        loadService.setCallBack(EmptyCallback1.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvMsg = view.findViewById(R.id.tv_message);
                if (!StringUtils.isEmpty(msg)) {
                    tvMsg.setText(msg);
                }

                if (!StringUtils.isEmpty(title)){
                    tvTitle.setText(title);
                }
            }
        }).showCallback(EmptyCallback1.class);
    }

    /**
     * bgAlpha is passed to setBackgroundColor, so it is taken as a full ARGB colour int, e.g. 0
     * gives a transparent background. alpha is the view alpha, applied to the root layout. imgRes
     * plays no part in this variant.
     */
    public static void initEmptyView(LoadService loadService,String message, int imgRes, float alpha, int bgAlpha) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                LinearLayout linearLayout = view.findViewById(R.id.empty_root);
                linearLayout.setBackgroundColor(bgAlpha);
                linearLayout.setAlpha(alpha);
                TextView empty_show_message = view.findViewById(R.id.tv_hint);
                if (!TextUtils.isEmpty(message)) {
                    empty_show_message.setText(message);
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * Works the same way as the empty variant on the timeout layout. It also swaps the image when
     * imgRes is non-zero, so 0 keeps the layout's picture.
     */
    public static void initTimeOutView(LoadService loadService, String message, int imgRes, float alpha, int bgAlpha) {
        loadService.setCallBack(TimeoutCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                LinearLayout linearLayout = view.findViewById(R.id.time_out_root);
                linearLayout.setBackgroundColor(bgAlpha);
                linearLayout.setAlpha(alpha);
                TextView show_message = view.findViewById(R.id.time_out_show_message);
                ImageView iv = view.findViewById(R.id.time_out_iv);
                if (imgRes != 0) {
                    iv.setImageResource(imgRes);
                }
                if (!TextUtils.isEmpty(message)) {
                    show_message.setText(message);
                }
            }
        }).showCallback(TimeoutCallback.class);
    }

    /**
     * The colour goes only to the ll_loading layout, while alpha applies to the whole callback
     * view.
     */
    public static void initLoadingView(LoadService loadService,float alpha,int bgAlpha) {
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                LinearLayout linearLayout = view.findViewById(R.id.ll_loading);
                linearLayout.setBackgroundColor(bgAlpha);
                view.setAlpha(alpha);
            }
        }).showCallback(LoadingCallback.class);
    }
    /**
     * Alpha is applied only when greater than 0. Passing 0 or a negative number keeps the root's
     * current alpha instead of hiding it.
     */
    public static void initNetErrView(LoadService loadService,String message, int imgRes,float alpha) {
        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                RelativeLayout rootLayout = view.findViewById(R.id.net_err_root);
                if (alpha>0){
                    rootLayout.setAlpha(alpha);
                }
                TextView msg = view.findViewById(R.id.net_err_msg);
                ImageView iv = view.findViewById(R.id.net_err_iv);
                if (imgRes != 0) {
                    iv.setImageResource(imgRes);
                }
                if (!TextUtils.isEmpty(message)) {
                    msg.setText(message);
                }
            }
        }).showCallback(ErrorCallback.class);
    }

    /**
     * type picks the callback, then shows it with a back bar. Only 0, 1 and 2 match a case. The
     * outer context parameter is used rather than the one passed to the Transport.
     */
    public static void showBackImageView(final Context context, LoadService loadService, int type,boolean isAddStatusPadding) {
        switch (type){
            case LOAD_EMPTY:
                loadService.setCallBack(EmptyCallback.class, (context1, view) -> {
                    final RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    final ImageView backImg = view.findViewById(R.id.backImg);
                    // A layout without backLayout or backImg is left as it is, so only callback
                    // layouts that contain the back bar are changed.
                    if (backLayout == null || backImg == null) {
                        return;
                    }
                    // Pads the bar's top by the status bar height. This casts context to Activity,
                    // so a non-Activity context throws ClassCastException when padding is
                    // requested.
                    if (isAddStatusPadding) {
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context), 0, 0);
                    }
                    backLayout.setVisibility(View.VISIBLE);
                    // Tapping back finishes the activity only when context is an Activity;
                    // otherwise the tap does nothing.
                    backImg.setOnClickListener(v -> {
                        if(context instanceof Activity){
                            ((Activity)context).finish();
                        }
                    });
                }).showCallback(EmptyCallback.class);
                break;
            case LOAD_ERROR:
                loadService.setCallBack(ErrorCallback.class, (context1, view) -> {
                    final RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    final ImageView backImg = view.findViewById(R.id.backImg);
                    if (backLayout == null || backImg == null) {
                        return;
                    }
                    // Same padding step as the empty case; it also needs an Activity context when
                    // isAddStatusPadding is true.
                    if (isAddStatusPadding) {
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context), 0, 0);
                    }
                    backLayout.setVisibility(View.VISIBLE);
                    backImg.setOnClickListener(v -> {
                        if(context instanceof Activity){
                            ((Activity)context).finish();
                        }
                    });

                }).showCallback(ErrorCallback.class);
                break;
            case LOAD_TIMEOUT:
                loadService.setCallBack(TimeoutCallback.class, (context1, view) -> {
                    final RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    final ImageView backImg = view.findViewById(R.id.backImg);
                    if (backImg == null || backLayout == null) {
                        return;
                    }
                    // The timeout case repeats the same null check, padding and back handling on
                    // the TimeoutCallback layout.
                    if (isAddStatusPadding) {
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context), 0, 0);
                    }
                    backLayout.setVisibility(View.VISIBLE);
                    backImg.setOnClickListener(v -> {
                        if(context instanceof Activity){
                            ((Activity)context).finish();
                        }
                    });

                }).showCallback(TimeoutCallback.class);
                break;
        }
    }


}
