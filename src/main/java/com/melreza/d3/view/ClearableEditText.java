package com.melreza.d3.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field with a clear icon at its end. The icon shows while the field has focus and holds
 * text; a tap on it empties the field. Every text change reports the new length to the
 * OnTvClearableChangerListener, if one is set.
 */
public class ClearableEditText extends EditText {

    private Drawable clearDrawable;
    private OnTvClearableChangerListener changerListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An end drawable given in the layout is the clear icon; otherwise the platform's one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (changerListener != null) {
                    changerListener.onTvClearableChanger(s.length());
                }
            }
        });
    }

    /**
     * Whether the clear icon is shown now.
     */
    public boolean isClearIconVisible() {
        return getCompoundDrawables()[2] != null;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap released over the icon area clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnTvClearableChangerListener(OnTvClearableChangerListener listener) {
        this.changerListener = listener;
    }

    /**
     * Told the text length after every change, including a clear.
     */
    public interface OnTvClearableChangerListener {
        void onTvClearableChanger(int length);
    }
}
