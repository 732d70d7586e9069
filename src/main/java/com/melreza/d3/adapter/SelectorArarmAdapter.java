/*
 * Supplies row views for a list of alarm filter options, where each item is a list of strings
 * whose second element is the label. The holder inflates a row with one text view. It then picks a
 * left icon by matching the label against a fixed set of alarm type names and shows the label
 * beside it.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.holder.BaseHolder;

import java.util.List;

public class SelectorArarmAdapter extends DefaultAdapter<List<String>> {
    private static final String TAG = "SelectorArarmAdapter";

    /**
     * This context is used to inflate rows and load drawables, and the inner holder reads it from
     * the outer adapter.
     */
    Context ctx;
    public SelectorArarmAdapter( List<List<String>> list,Context ctx) {
        super(list);
        this.ctx = ctx;
    }

    @Override
    public BaseHolder getHolder() {
        return new SelectorArarmHolder();
    }


    class SelectorArarmHolder extends BaseHolder<List<String>>{
        private TextView  tvContent;

        @Override
        public void refreshView(List<String> list) {

            Drawable drawable ;
            if (list.get(1).equals("全部报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_alarm_selector);
            } else if (list.get(1).equals("未处理报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.iv_unhandled_alarm);
            } else if (list.get(1).equals("温度报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_wendu_selector);
            } else if (list.get(1).equals("电流报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_dianliu_selector);
            } else if (list.get(1).equals("电压报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_dianya_selector);
            } else if (list.get(1).equals("短路报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_duanlu_selector);
            } else if (list.get(1).equals("水位报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_shuiwei_selector);
            } else if (list.get(1).equals("漏电报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_loudian_selector);
            } else if (list.get(1).equals("电弧报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_dianhu_selector);
            } else if (list.get(1).equals("缺相报警")) {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_quexiang_selector);
            } else {
                drawable = ctx.getResources().getDrawable(R.drawable.screening_all_selector);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first; without them the icon has zero size and does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvContent.setCompoundDrawables(drawable, null, null, null);
            tvContent.setText(list.get(1));
        }

        @Override
        public View initView() {
            View view = View.inflate(ctx, R.layout.view_selector_alarm,null);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            return view;
        }


    }


}
