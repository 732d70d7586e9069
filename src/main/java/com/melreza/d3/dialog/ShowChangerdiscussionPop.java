/*
 * Shows a wrap-content popup below an anchor view near the right side of the screen, and closes it
 * when its content is tapped. The screen size is read once in init. show records the anchor's
 * screen bounds so the popup's top lines up with the anchor's bottom.
 */
package com.melreza.d3.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melreza.d3.R;
import com.melreza.d3.util.Util;

public class ShowChangerdiscussionPop extends PopupWindow {
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private int mScreenWidth;
    private int mScreenHeight;
    // 显示方向
    private int popupGravity = Gravity.NO_GRAVITY;
    private Context mContext;
    protected final int LIST_PADDING = 10;

    public ShowChangerdiscussionPop(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void init() {
        View view = View.inflate(mContext, R.layout.pop_changer_discussion2, null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        mScreenWidth = Util.getScreenWidth(mContext);
        mScreenHeight = Util.getScreenHeight(mContext);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);

        view.setOnClickListener(new StartSelectContactListener());
    }


    public void show(View parent) {
        parent.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + parent.getWidth(),
                mLocation[1] + parent.getHeight());
        // getWidth returns the WRAP_CONTENT value -2 set in init, so the halved term is -1. On a
        // 1080-pixel screen, x is 1080 - 10 + 1, or 1071, and y is the anchor's bottom edge.
        showAtLocation(parent, popupGravity, mScreenWidth - LIST_PADDING
                - (this.getWidth() / 2), mRect.bottom);

    }


    class StartSelectContactListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        dismiss();
        }
    }
}
