/*
 * Shows a single-choice list of options, each a two-item list of value and label. The option whose
 * value equals period gets a blue dot and blue text, and the rest get a plain dot and gray text.
 * Clicks on unselected rows report the row position to the listener set by setOnItemClickListener,
 * and the selected row gets no click handler.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.listener.OnItemclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 每项为 [值, 显示文字]，与 period 相同的值为选中项
 */
public class SelectorParamsType extends DefaultAdapter<ArrayList<String>> {
    Context ctx;
    /**
     * Value of the currently selected option, compared with element 0 of each item.
     */
    String period;
    OnItemclickListener listener;



    public SelectorParamsType(List<ArrayList<String>> datas, Context ctx, String period) {
        super(datas);
        this.ctx=ctx;
        this.period=period;
    }

    @Override
    public BaseHolder<ArrayList<String>> getHolder() {
        return new SelectorParamsHolder();
    }

    class SelectorParamsHolder extends BaseHolder<ArrayList<String>> {
        View view;
        private TextView tvContent;
        @Override
        public void refreshView(ArrayList<String> s) {
            Drawable drawable = null;
            if(!s.get(0).equals(period)){
                drawable=ctx.getResources().getDrawable(R.drawable.translation_point_shape);
                tvContent.setTextColor(MyApplication.getmContext().getResources()
                        .getColor(R.color.group_list_gray));
            }else {
                drawable=ctx.getResources().getDrawable(R.drawable.lan_point_shape);
                tvContent.setTextColor(MyApplication.getmContext().getResources()
                        .getColor(R.color.lan));
            }
            // Compound drawables need explicit bounds; using the drawable's minimum size draws the
            // dot at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvContent.setCompoundDrawables(drawable,null,null,null);
            tvContent.setText(s.get(1));

            if(period.equals(s.get(0))){
                return;
            }
            // listener is read when the row is clicked, so setting it after the rows are drawn
            // still takes effect.
            view.setOnClickListener((viewc)->{
                if(listener!=null){
                    listener.onClick(getPosition());
                }
            });
        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.adapter_selector_unit_bill, null);
            tvContent= (TextView) view.findViewById(R.id.tv_content);
            return view;
        }
    }


    public void setOnItemClickListener(OnItemclickListener listener) {
        this.listener=listener;
    }
}
