package com.melreza.d3;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost (and its TabSpec) run its own code: Robolectric's default shadow keeps the tabs in a list of its own
 * and never puts their indicator views into the TabWidget, which the app's screens read back.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
