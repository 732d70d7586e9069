// Stand-in for the ViewPagerIndicator library (com.shizhefei), written from this project's callers:
// gives the text of the selected tab and of the others their colour and size (in sp).
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {

    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF888888;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** Applies the selected or unselected look to the tab's text. */
    public void onTransition(View tab, boolean selected) {
        TextView text = findText(tab);
        if (text == null) {
            return;
        }
        text.setTextColor(selected ? selectColor : unSelectColor);
        float size = selected ? selectSize : unSelectSize;
        if (size > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
