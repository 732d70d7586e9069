package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The picture grid of MultiImageView for detail pages, which may also cap the number of pictures
 * shown.
 */
public class MultiImage2View extends MultiImageView {

    public MultiImage2View(Context context) {
        super(context);
    }

    public MultiImage2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first max pictures of lists; max 0 or less shows them all.
     */
    public void setList(List<String> lists, int max) {
        showImages(lists, max);
    }
}
