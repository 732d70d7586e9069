package com.melreza.d3.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * A one-wheel picker over a list of texts.
 */
public class SingleOptionsPicker {

    /**
     * Shows a picker titled title (may be "") over items; on confirm, listener gets the picked
     * index as options1 (options2 and options3 are unused).
     */
    public static OptionsPickerView<String> openOptionsPicker(Context context, String title, List<String> items,
                                                      OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .build();
        picker.setPicker(items);
        picker.show();
        return picker;
    }
}
