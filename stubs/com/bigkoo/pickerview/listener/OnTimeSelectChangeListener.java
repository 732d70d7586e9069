// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: told of every turn of a time wheel.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
