package com.melreza.wisdom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * On/off switch of a breaker row, drawn as a rounded track (blue when open, grey when closed) with
 * a white knob at the right or left end.
 * <p>
 * isClick turns true when a finger goes down on the switch, so that a row tap seen at the same
 * time can tell the switch was meant. A tap flips the switch and calls openbutton() or
 * closebutton(); the listener is expected to put isClick back to false. setOpen() and
 * setClose() only show a state and call nothing.
 */
public class SwitchButton extends View {

    public boolean isClick;

    private boolean open;
    private OnSwitchListener onSwitchListener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(0xFFFFFFFF);
        setClickable(true);
    }

    public void setOpen() {
        open = true;
        invalidate();
    }

    public void setClose() {
        open = false;
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isClick = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                isClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (event.getX() < -slop || event.getY() < -slop
                        || event.getX() >= getWidth() + slop || event.getY() >= getHeight() + slop) {
                    isClick = false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        open = !open;
        invalidate();
        if (onSwitchListener != null) {
            if (open) {
                onSwitchListener.openbutton();
            } else {
                onSwitchListener.closebutton();
            }
        } else {
            isClick = false;
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        trackPaint.setColor(open ? 0xFF227AE2 : 0xFFCCCCCC);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        float knobR = r - 2 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(open ? w - r : r, r, knobR, knobPaint);
    }

    public interface OnSwitchListener {
        void openbutton();

        void closebutton();
    }
}
