/*
 * Shows a centered, titleless dialog that lists strings through an adapter and reports the chosen
 * items to a listener. Everything, including show, runs in the constructor, so the dialog is on
 * screen as soon as it is created. The listener is read at tap time, so setting it right after
 * construction still takes effect. Cancel notifies the listener and dismisses, while confirm only
 * hands the adapter's selection to the listener.
 */
package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectorDialog extends Dialog {
    private Context mContext;
    private Display display;
    private ListView listMessage;
    private int type;
    public SelectorDialog(@NonNull Context context,List<String> list,int type) {
        super(context);
        this.type=type;
        this.mContext=context;
        initView(list);
    }
    private void initView(List<String> list){
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDiver();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.dialog_selector_message);
        display = windowManager.getDefaultDisplay();
        listMessage = (ListView)findViewById(R.id.lv_message);
        SelectorMessageAdapter adapter = new SelectorMessageAdapter(list,mContext,type);
        listMessage.setAdapter(adapter);

        TextView tvCancle = (TextView)findViewById(R.id.tv_cancle);
        TextView tvEnter = (TextView)findViewById(R.id.tv_enter);
        tvCancle.setOnClickListener((view)->{
            if (null!=listener){
                listener.disimissDialog();
            }
            dismiss();
        });
        tvEnter.setOnClickListener((view)->{
            // The dialog stays open after confirm; whether to dismiss is left to the listener.
            ArrayList<String> selectContactData = adapter.getSelectContactData();
            if (null!=listener){
                listener.selectListener(selectContactData);
            }
        });
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.selector_message_style); // 添加动画


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0; // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Three quarters of the display height, with integer division first: 1920 pixels gives 480
        // times 3, or 1440.
        lp.height = display.getHeight()/4*3;
        // Applies the changed attributes to the window before show is called below.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        show();
    }
    private void setDiver() {
        try{
            // If this lookup yields no view, the call on null throws; the exception is caught and
            // logged, so construction still completes.
            int dividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        }catch (Exception e){
            Log.e("SelectorDialog","setDiver->"+e.getMessage());
        }
    }
    private SelectorMessageListener listener;
    public void setOnSelectorMessageListener(SelectorMessageListener listener){
       this.listener=listener;
    }

    public interface SelectorMessageListener {
        void selectListener(ArrayList<String> selectData);

        void disimissDialog();
    }


}
