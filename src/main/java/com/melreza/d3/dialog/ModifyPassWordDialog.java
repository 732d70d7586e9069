/*
 * Wraps a plain Dialog that holds four single-character boxes for a code, a get-code button and a
 * close control. Typing one character moves focus forward, and pressing delete in an empty box
 * moves it back. Once all four boxes hold text, their contents are joined and passed to the
 * listener's inputCodeFinish. The get-code button calls the listener's getCode and starts a
 * 60-second countdown that disables it. The Dialog is built on the first showDialog and reused,
 * and onDestroy releases the views and stops the timer.
 */
package com.melreza.d3.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.util.DeviceUtils;

/**
 * The class is itself a TextWatcher so that it can watch the fourth box; the first three boxes use
 * TextChangeLister instead.
 */
public class ModifyPassWordDialog implements TextWatcher {
    private Dialog dialog;
    private View rootView;
    private EditText num_in1_et;
    private EditText num_in2_et;
    private EditText num_in3_et;
    private EditText num_in4_et;
    private String code;
    private Context context;
    private ModifyPassWordDialogListener mListener;
    private View close;
    private TextView getCode;
    private CountDownTimer mTimer;

    /**
     * With a null context every field stays null, and showDialog then does nothing.
     */
    public ModifyPassWordDialog(Context context) {
        if (context == null) return;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_modify_password, null);
        close = rootView.findViewById(R.id.box_cancel);

        num_in1_et = (EditText) rootView.findViewById(R.id.et_num_in1);
        num_in2_et = (EditText) rootView.findViewById(R.id.et_num_in2);
        num_in3_et = (EditText) rootView.findViewById(R.id.et_num_in3);
        num_in4_et = (EditText) rootView.findViewById(R.id.et_num_in4);
        getCode = (TextView) rootView.findViewById(R.id.tv_get_code);
        this.context = context;
        regEvent();
    }

    /**
     * Each text watcher on box n moves focus to box n+1, and each key listener on box n+1 points
     * back to box n. Box 1 has no key listener and box 4 has no forward target, so focus stops at
     * both ends.
     */
    private void regEvent() {
        num_in1_et.addTextChangedListener(new TextChangeLister(num_in1_et, num_in2_et));
        num_in2_et.setOnKeyListener(new MyOnKeyListener(num_in1_et, num_in2_et));

        num_in2_et.addTextChangedListener(new TextChangeLister(num_in2_et, num_in3_et));
        num_in3_et.setOnKeyListener(new MyOnKeyListener(num_in2_et, num_in3_et));

        num_in3_et.addTextChangedListener(new TextChangeLister(num_in3_et, num_in4_et));
        num_in4_et.setOnKeyListener(new MyOnKeyListener(num_in3_et, num_in4_et));
        num_in4_et.addTextChangedListener(this);
        close.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.cancel();
            }
        });
        // The listener is told first, and the countdown starts even if no listener is set.
        getCode.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.getCode();
            }
            countDownTime();
        });
    }

    public interface ModifyPassWordDialogListener {
        void inputCodeFinish(String code);

        void getCode();
    }

    public void setListener(ModifyPassWordDialogListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The Dialog is created once and reused. If getWindow returns null the first time, nothing is
     * shown; because dialog is already set, a later call shows it without the window styling.
     */
    public void showDialog() {

        try {
            if (context != null) {
                if (dialog == null) {
                    dialog = new Dialog(context);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(rootView);
                    Window win = dialog.getWindow();
                    if (win == null) return;
                    win.setBackgroundDrawableResource(android.R.color.transparent);
                    win.setGravity(Gravity.CENTER);
                }
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.e("弹出窗口出错");
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only watches the fourth box. The edited text and all four boxes must be non-empty,
        // e.g. boxes holding 1, 2, 3 and 4 give the code "1234". Deleting text never fires it,
        // because s is then empty.
        if (s != null && s.toString().length() > 0
            && !StringUtils.isEmpty(num_in1_et.getText().toString())
            && !StringUtils.isEmpty(num_in2_et.getText().toString())
            && !StringUtils.isEmpty(num_in3_et.getText().toString())
            && !StringUtils.isEmpty(num_in4_et.getText().toString())
            ) {

            code = num_in1_et.getText().toString() + num_in2_et.getText().toString() + num_in3_et.getText().toString() + num_in4_et.getText().toString();

            //隐藏键盘
            DeviceUtils.hideSoftKeyboard(context, num_in4_et);
            LogUtils.d("隐藏键盘");
            //执行事件
            if (mListener != null) {
                mListener.inputCodeFinish(code);
            }
        }
    }


    /**
     * Moves focus back one box when delete is pressed in an empty box.
     */
    class MyOnKeyListener implements View.OnKeyListener {
        private EditText upDt;
        private EditText thisDt;

        public MyOnKeyListener(@Nullable EditText upDt, @Nullable EditText thisDt) {
            this.upDt = upDt;
            this.thisDt = thisDt;
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            LogUtils.d("键盘监控" + "   view:" + view + "   i:" + i + "   keyEvent:" + keyEvent.toString());
            // It acts only on key-down of delete while this box is already empty. So the first
            // delete removes this box's character, and a second press steps back. Returning false
            // lets the EditText still handle the key.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL && upDt != null) {
                if (thisDt.getText().toString().isEmpty()) {
                    thisDt.clearFocus();
                    upDt.requestFocus();
                }
            }
            return false;
        }
    }

    class TextChangeLister implements TextWatcher {
        private EditText thisEt;
        private EditText newxtEt;

        public TextChangeLister(EditText thisEt, EditText newxtEt) {
            this.thisEt = thisEt;
            this.newxtEt = newxtEt;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            //输入了一个字符时，焦点自动移到下一个框
            if (before == 0 && count == 1) {
                thisEt.clearFocus();
                newxtEt.requestFocus();
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
            // This is the same completeness check as the outer one, but for boxes 1 to 3, so the
            // code is reported whichever box is filled last.
            if (s != null && s.toString().length() > 0
                && !StringUtils.isEmpty(num_in1_et.getText().toString())
                && !StringUtils.isEmpty(num_in2_et.getText().toString())
                && !StringUtils.isEmpty(num_in3_et.getText().toString())
                && !StringUtils.isEmpty(num_in4_et.getText().toString())
                ) {

                code = num_in1_et.getText().toString() + num_in2_et.getText().toString() + num_in3_et.getText().toString() + num_in4_et.getText().toString();

                //隐藏键盘
                DeviceUtils.hideSoftKeyboard(context, num_in4_et);
                LogUtils.d("隐藏键盘");
                //执行事件
                if (mListener != null) {
                    mListener.inputCodeFinish(code);
                }
            }
        }
    }

    public void dismiss() {
        // Dialog.cancel also notifies any cancel listener before dismissing.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    //清除之前的输入框的值
    public void clearText() {
        // Boxes 2 to 4 are emptied before box 1 so that focus ends on box 1. Emptying a box
        // deletes characters, which neither moves focus forward nor completes the code.
        if (num_in2_et != null) num_in2_et.setText("");
        if (num_in3_et != null) num_in3_et.setText("");
        if (num_in4_et != null) num_in4_et.setText("");
        if (num_in1_et != null) {
            num_in1_et.setText("");
            num_in1_et.requestFocus();
        }
    }

    public void onDestroy() {
        num_in1_et = null;
        num_in2_et = null;
        num_in3_et = null;
        num_in4_et = null;
        close = null;
        rootView = null;
        getCode = null;
        // Cancelling stops the timer's callbacks from writing to getCode after that field has been
        // cleared.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void countDownTime() {
        getCode.setEnabled(false);
        getCode.setTextColor(Color.parseColor("#4d1b1f33"));
        // The countdown runs for 60000 ms in 1000 ms ticks. onTick receives the remaining
        // milliseconds and shows whole seconds, e.g. 59400 shows as "59s".
        mTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                getCode.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When time runs out, the label, colour and enabled state are restored so a new
                // code can be requested.
                getCode.setText("重新获取");
                getCode.setTextColor(Color.parseColor("#FF058FF0"));
                getCode.setEnabled(true);
            }
        }.start();
    }
}
