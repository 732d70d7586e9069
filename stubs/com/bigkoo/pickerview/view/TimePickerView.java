// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: picks a date and time with one wheel per field that setType shows, inside
// the range of setRangDate.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final int[] values = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int[] mins = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        read(options.startDate, start, 1900, 0, 1, 0, 0, 0);
        read(options.endDate, end, 2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < 6; i++) {
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            if (shown) {
                String label = options.timeLabels != null && i < options.timeLabels.length ? options.timeLabels[i] : "";
                final int field = i;
                pickers[i] = addWheel(label);
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    values[field] = mins[field] + newVal;
                    refresh(field + 1);
                    if (this.options.timeSelectChangeListener != null) {
                        this.options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                    }
                });
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static void read(Calendar calendar, int[] into, int... fallback) {
        for (int i = 0; i < 6; i++) {
            into[i] = calendar != null ? calendar.get(FIELDS[i]) : fallback[i];
        }
    }

    /** Moves the wheels to this date (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar calendar = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        refresh(0);
    }

    /** Clamps the fields from index first on to their range and refills their wheels. */
    private void refresh(int first) {
        for (int i = first; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int min = atStart ? start[i] : naturalMin(i);
            int max = atEnd ? end[i] : naturalMax(i);
            max = Math.min(max, naturalMax(i));
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            mins[i] = min;
            if (pickers[i] != null) {
                List<String> texts = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    texts.add(i == 1 ? String.valueOf(v + 1) : (i == 0 ? String.valueOf(v) : pad(v)));
                }
                fill(pickers[i], texts, values[i] - min);
            }
        }
    }

    private static String pad(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private static int naturalMin(int i) {
        return i == 2 ? 1 : (i == 0 ? Integer.MIN_VALUE : 0);
    }

    private int naturalMax(int i) {
        switch (i) {
            case 0:
                return Integer.MAX_VALUE;
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), getClickView());
        }
    }
}
