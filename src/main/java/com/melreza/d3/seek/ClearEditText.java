package com.melreza.d3.seek;

import android.content.Context;
import android.util.AttributeSet;

import com.melreza.d3.view.ClearableEditText;

/**
 * Search box of the filter screens: the same field as ClearableEditText (clear icon while focused
 * and not empty, a tap on it empties the box).
 */
public class ClearEditText extends ClearableEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
