/*
 * Full-screen dialog built on BaseDialog's layout hooks. It exposes a clickable message row and a
 * text line that callers set, and it closes on back or on a touch outside.
 */
package com.melreza.d3.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.d3.R;

public class EnterDialog extends BaseDialog {
    private TextView mTxt_title;
    private TextView msgButton;

    private RelativeLayout mRl_msg;
    private String mMsg;


    public EnterDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Makes the dialog window fill the screen in both directions.
     */
    @Override
    protected void setwl(WindowManager.LayoutParams layoutParams) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_enter;
    }

    private void initDialog() {
        findView(getView());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void findView(View view) {
        msgButton = (TextView) view.findViewById(R.id.btn_neg);
        mRl_msg = (RelativeLayout) view.findViewById(R.id.rl_msg);
        mTxt_title = (TextView) view.findViewById(R.id.txt_title);
    }

    /**
     * Replaces any earlier listener on the message row and returns this for chaining.
     */
    public EnterDialog setOnMsgClickListener(View.OnClickListener listener) {
        mRl_msg.setOnClickListener(listener);
        return this;
    }

    /**
     * Writes into the title view, not a separate message view.
     */
    public EnterDialog setMsg(String msg) {
        mTxt_title.setText(msg);
        return this;
    }
}
