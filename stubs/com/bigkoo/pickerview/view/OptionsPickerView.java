// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
// project's callers: picks from one list, or from a list and the sub-list of the chosen entry,
// showing each entry's toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private int selected1;
    private int selected2;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        String[] labels = options.optionLabels;
        wheel1 = addWheel(labels[0]);
        wheel2 = addWheel(labels[1]);
        ((View) wheel2.getParent()).setVisibility(View.GONE);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected1 = newVal;
            fillSecond(0);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> selected2 = newVal);
        fill(wheel1, texts(options1), 0);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        options2 = options2Items;
        selected1 = clamp(options.option1, options1.size());
        fill(wheel1, texts(options1), selected1);
        ((View) wheel2.getParent()).setVisibility(options2 != null ? View.VISIBLE : View.GONE);
        fillSecond(options.option2);
    }

    private void fillSecond(int index) {
        if (options2 == null) {
            selected2 = 0;
            return;
        }
        List<T> second = selected1 < options2.size() && options2.get(selected1) != null
                ? options2.get(selected1) : Collections.<T>emptyList();
        selected2 = clamp(index, second.size());
        fill(wheel2, texts(second), selected2);
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The third index is always 0, because this stub has at most two wheels. The library
            // also takes a third level of options through setPicker(options1, options2, options3).
            options.optionsSelectListener.onOptionsSelect(selected1, selected2, 0, getClickView());
        }
    }
}
