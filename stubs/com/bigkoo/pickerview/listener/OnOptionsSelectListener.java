// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: the chosen indices of the option wheels, handed on by returnData().
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
