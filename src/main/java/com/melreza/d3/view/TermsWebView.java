package com.melreza.d3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of the terms pages that reports each scroll change to a ScrollInterface, so the page
 * can tell when the reader has reached the bottom.
 */
public class TermsWebView extends WebView {

    private ScrollInterface scrollInterface;

    public TermsWebView(Context context) {
        super(context);
    }

    public TermsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    /**
     * Gets the new and old scroll positions after every scroll change.
     */
    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
