/*
 * Stand-in for the GeckoView browser view (a browser engine: not rebuilt), written from the
 * project's caller (FireWebRtcActivity). A plain FrameLayout that renders no page; it shows the
 * address its session was asked to load, as text.
 */
package org.mozilla.geckoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GeckoView extends FrameLayout {

    private final TextView uriText;

    public GeckoView(Context context) {
        this(context, null);
    }

    public GeckoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        uriText = new TextView(context);
        uriText.setGravity(Gravity.CENTER);
        addView(uriText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSession(GeckoSession session) {
        session.attach(this);
    }

    void showUri(String uri) {
        uriText.setText(uri);
    }
}
