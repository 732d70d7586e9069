package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;

/**
 * Loading dialog shown while a request runs: a spinner over a message ("正在加载..." unless
 * setMessage gives another). dismissWithSuccess / dismissWithFailure replace the spinner with a
 * green tick or a red cross and the given text (else "成功" / "失败") and close the dialog
 * RESULT_MILLIS later; dismiss() closes it at once. It cannot be closed by an outside tap.
 * <p>
 * getInstance keeps one dialog for a context, so the screen that showed it can reach it again to
 * close it.
 */
public class NetWorkDialog extends Dialog {

    public static final long RESULT_MILLIS = 1000;

    private static NetWorkDialog instance;

    private final Context ownerContext;
    private final View progress;
    private final TextView result;
    private final TextView message;
    private CharSequence loadingMessage;
    private boolean showingResult;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NetWorkDialog getInstance(Context context) {
        if (instance == null || instance.ownerContext != context) {
            instance = new NetWorkDialog(context);
        }
        return instance;
    }

    public NetWorkDialog(Context context) {
        super(context, R.style.loading_dialog);
        ownerContext = context;
        setContentView(R.layout.dialog_network);
        progress = findViewById(R.id.network_progress);
        result = (TextView) findViewById(R.id.network_result);
        message = (TextView) findViewById(R.id.network_message);
        loadingMessage = message.getText();
        setCanceledOnTouchOutside(false);
    }

    public NetWorkDialog setMessage(String msg) {
        showingResult = false;
        loadingMessage = msg;
        message.setText(msg);
        return this;
    }

    /**
     * Shows the dialog with its spinner, ending any pending close from an earlier result.
     */
    @Override
    public void show() {
        handler.removeCallbacksAndMessages(null);
        if (showingResult) {
            message.setText(loadingMessage);
            showingResult = false;
        }
        progress.setVisibility(View.VISIBLE);
        result.setVisibility(View.GONE);
        try {
            super.show();
        } catch (RuntimeException e) {
            // The screen that owns the dialog has gone.
            e.printStackTrace();
        }
    }

    public void dismissWithSuccess() {
        dismissWithSuccess(getContext().getString(R.string.widget_network_success));
    }

    public void dismissWithSuccess(String msg) {
        showResult(true, msg);
    }

    public void dismissWithFailure() {
        dismissWithFailure(getContext().getString(R.string.widget_network_failure));
    }

    public void dismissWithFailure(String msg) {
        showResult(false, msg);
    }

    private void showResult(boolean success, String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showResult(success, msg));
            return;
        }
        progress.setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
        result.setText(success ? "\u2714" : "\u2716");
        result.setTextColor(success ? 0xFF2EB82E : 0xFFF45555);
        message.setText(msg);
        showingResult = true;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, RESULT_MILLIS);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (RuntimeException e) {
            // The window went with its screen.
            e.printStackTrace();
        }
    }
}
