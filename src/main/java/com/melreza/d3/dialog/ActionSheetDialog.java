package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of choices rising from the bottom of the screen, with a "取消" row under them. builder()
 * must run first. Each item is added with addSheetItem; a tap on an item closes the sheet and
 * calls that item's listener with the item's number, counted from 1 in the order added. show()
 * lays the items out and shows the sheet; onlyShow() shows it again as it was.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        itemLayout = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ios_dialog_style);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * color: the item's text colour (null gives blue); listener may be null: the tap then only
     * closes the sheet.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        itemLayout.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItems.size(); i++) {
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).getName()));
            textView.setOnClickListener(v -> {
                dialog.dismiss();
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));
            lp.topMargin = i == 0 ? 0 : 1;
            itemLayout.addView(textView, lp);
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    /**
     * Shows the sheet again without laying its items out anew.
     */
    public void onlyShow() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener listener;
        final SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Gray("#8F8F8F");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
