package com.melreza.d3.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a shown text on a screen (list rows and pickers included) and clicks it. */
final class ViewText {

    private ViewText() {
    }

    static TextView find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity screen, String text) {
        TextView view = find(screen, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        view.performClick();
    }
}
