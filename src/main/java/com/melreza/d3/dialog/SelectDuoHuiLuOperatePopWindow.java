package com.melreza.d3.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up list of a multi-circuit device's parts (gateway, main line, branches) that opens above
 * the button it belongs to. The part chosen last (the period) is shown in blue and bold, the
 * others in grey. A tap on a part closes the list and tells the listener its position.
 */
public class SelectDuoHuiLuOperatePopWindow extends PopupWindow {

    private final List<TextView> rows = new ArrayList<>();
    private OnItemSelectListener listener;

    public SelectDuoHuiLuOperatePopWindow(Context context, List<String> items, int period) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position);
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            rows.add(row);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setPeriod(period);
    }

    /**
     * Marks the part at this position as the chosen one.
     */
    public void setPeriod(int period) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setTextColor(i == period ? 0xFF058FF0 : 0xFF666666);
            rows.get(i).getPaint().setFakeBoldText(i == period);
        }
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the list above the anchor, as wide as it (or as its widest part).
     */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(Math.max(anchor.getWidth(), content.getMeasuredWidth()));
        showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    public interface OnItemSelectListener {
        void onSelect(int position);
    }
}
