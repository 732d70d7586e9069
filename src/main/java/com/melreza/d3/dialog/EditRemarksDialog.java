/*
 * Shows a remarks editor prefilled with the given text and displays itself from the constructor,
 * so creating the object is enough to open it. Confirm posts the trimmed text on the default
 * EventBus as a SEND_EDIT_REMARKS_DATA event and then closes. Cancel just closes.
 */
package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.melreza.d3.R;
import com.melreza.d3.event.EventType;

import de.greenrobot.event.EventBus;

public class EditRemarksDialog extends Dialog {

    private Context mContext;
    private Display display;
    private String s;


    public EditRemarksDialog( Context context,String s) {
        super(context);
        mContext = context;
        this.s=s;
        initView();
    }

    private void initView() {

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDiver();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.dialog_edit_remarks);
        EditText et_content = (EditText) findViewById(R.id.et_content);
        // Null or empty initial text gives an empty field.
        et_content.setText(TextUtils.isEmpty(s)?"":s);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.btn_enter).setOnClickListener(view -> {
            String content = et_content.getText().toString().trim();
            EventBus.getDefault().post(EventType.SEND_EDIT_REMARKS_DATA.setObject(content));
            dismiss();
        });

        display = wm.getDefaultDisplay();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.selector_message_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        // Integer division happens before multiplying. For example, a 1080 x 1920 display gives a
        // window 864 px wide and 640 px high.
        lp.width = display.getWidth() / 5 * 4;
        lp.height = display.getHeight() / 3 * 1;
        onWindowAttributesChanged(lp);
        // Touches outside do not close it, so only the buttons or back can dismiss it.
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * Makes the system title divider transparent if one is found. Any exception, including when
     * the lookup finds no such view, is logged and ignored.
     */
    private void setDiver() {
        try {
            int divider = mContext.getResources().getIdentifier(
                    "android:id/titleDivider", null, null);
            View mDivider = findViewById(divider);
            mDivider.setBackgroundColor(Color.TRANSPARENT);

        } catch (Exception e) {

            Log.e("SelectorDialog", "setDiver->" + e.getMessage());
        }

    }

}
