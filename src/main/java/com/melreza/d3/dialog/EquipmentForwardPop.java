/*
 * Small popup anchored to a message view, offering a forward action and an explain action. The
 * explain action dismisses the popup and sends a GET request with the login token, the message id
 * and c_id. It then reacts on the UI thread to the returned code by showing an error toast, a
 * login dialog or a NoteDialog with the instruction text. The context must be an Activity, since
 * it is cast for the window manager, the decor view and runOnUiThread.
 */
package com.melreza.d3.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.ChatMsgEntity;
import com.melreza.d3.entity.Instruction;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class EquipmentForwardPop extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "EquipmentForwardPop";
    private Context mContext;
    private View view;
    private TextView tv_forward;
    private TextView tv_explain;
    /**
     * Read only when the explain action runs, so assigning it after initPopWindow in the
     * constructor is enough.
     */
    ChatMsgEntity entity;
    String c_id;
    int type;

    public EquipmentForwardPop(Context context, ChatMsgEntity entity, String c_id, int type) {
        super(context);
        this.mContext = context;
        initPopWindow();
        this.entity = entity;
        this.c_id = c_id;
        this.type = type;
    }

    private void initPopWindow() {
        view = View.inflate(mContext, R.layout.item_pop_forward, null);
        initViews(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A color value of zero gives a fully transparent background.
        ColorDrawable dw = new ColorDrawable(00000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
    }

    private void initViews(View view) {
        tv_forward = (TextView) view.findViewById(R.id.tv_forward);
        tv_explain = (TextView) view.findViewById(R.id.tv_explain);
        tv_forward.setOnClickListener(this);
        tv_explain.setOnClickListener(this);
    }

    /**
     * 展示在左边
     */
    public void showLeft(View contextView) {
        // The anchor must be a TextView because of this cast. The popup's top-left corner goes at
        // the anchor's screen x and one anchor height above its top. For example, an anchor at
        // (40, 600) with height 80 gives (40, 520).
        Rect contextRect = new Rect();
        TextView textView = (TextView) contextView;
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(contextRect);
        int a[] = new int[2];
        contextView.getLocationOnScreen(a);
        if (textView.getLineCount()>1){
            showAtLocation(contextView, Gravity.NO_GRAVITY, a[0], a[1] -  contextView.getHeight());
        }else {
            showAtLocation(contextView, Gravity.NO_GRAVITY, a[0], a[1] -  contextView.getHeight());
        }
    }

    /**
     * Places the popup so its right edge meets the anchor's left edge. The content is first
     * measured unbounded because it has not been laid out yet. For example, anchor x 500 and
     * measured width 200 place it at x 300, again one anchor height above the anchor's top.
     */
    public void showRinght(View contextView) {
        Rect contextRect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(contextRect);
        int a[] = new int[2];
        contextView.getLocationOnScreen(a);
        getView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAtLocation(contextView, Gravity.NO_GRAVITY, a[0] - getView().getMeasuredWidth(), a[1] - contextView.getHeight());
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The forward action only closes the popup.
            case R.id.tv_forward:
                dismiss();

                break;
            case R.id.tv_explain:
                dismiss();
                // Sends the entity's info id and c_id as the msg_id and u_id parameters.
                OkHttpUtils.get()
                        .url("https://api.example/api/v3650/instruction")
                        .addHeader("token", ShareUtils.getLoginDataToken())
                        .addParams("msg_id", String.valueOf(entity.getInfoId()))
                        .addParams("u_id", c_id)
                        .build()
                        .execute(new Callback() {
                            @Override
                            public Object parseNetworkResponse(Response response) throws IOException {
                                // The body is read here and the UI work is posted through
                                // runOnUiThread. Codes other than 0, 1 and 3 are ignored.
                                final String s = response.body().string();
                                ((Activity) mContext).runOnUiThread(() -> {
                                    Instruction instruction = new Gson().fromJson(s, Instruction.class);
                                    switch (instruction.code) {
                                        case 0:
                                            ToastUtil.showFailMessage(s);
                                            break;
                                        case 3:
                                            DialogUtils.showLoginDialog((Activity) mContext, s);
                                            break;
                                        case 1:
                                            new NoteDialog(mContext,instruction.instruction_str);
                                            break;
                                    }
                                });
                                Log.e(TAG, s);

                                // Returning null means onResponse receives null and does nothing,
                                // since all handling happens above.
                                return null;
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                ((Activity) mContext).runOnUiThread(ToastUtil::showErrorMessage);
                            }

                            @Override
                            public void onResponse(Object response) {

                            }
                        });
                break;

        }
    }
}
