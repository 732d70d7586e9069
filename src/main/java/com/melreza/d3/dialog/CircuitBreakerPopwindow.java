package com.melreza.d3.dialog;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Drop-down of the breaker's choices (lines, self-checks) under the button that asked for it: the
 * list of SearchEmpPopwindow, shown under the anchor given when made.
 */
public class CircuitBreakerPopwindow extends SearchEmpPopwindow {

    private final View anchor;

    public CircuitBreakerPopwindow(Context context, View anchor, List<String> titles) {
        super(context, titles);
        this.anchor = anchor;
    }

    /**
     * Opens the list under the anchor.
     */
    public void show() {
        show(anchor);
    }
}
