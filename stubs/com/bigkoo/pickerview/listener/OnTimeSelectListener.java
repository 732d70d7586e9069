// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: the chosen date, handed on by returnData().
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
