// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: what the builders collect and the picker views read.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    public int backgroundColor = 0x66000000;
    public boolean outSideCancelable = true;
    public String title = "";
    public int contentTextSize;
    public int dividerColor;
    public boolean centerLabel = true;

    // time picker
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] timeLabels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    // options picker
    public OnOptionsSelectListener optionsSelectListener;
    public String[] optionLabels = {"", "", ""};
    public int option1;
    public int option2;
    public int option3;
}
