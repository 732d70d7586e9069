// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: receives the picker's custom layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
