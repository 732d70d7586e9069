/*
 * Shows a fixed set of bill filter labels with the selected one in blue and the rest in gray. The
 * constructor maps index 0, 1 and 2 to the labels 全  部, 已通过 and 草稿箱. Clicking another label makes
 * it the selection, posts its index on the default EventBus as SEND_POST_SELECTOR_UNIT_BILL and
 * redraws the list.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.event.EventType;
import com.melreza.d3.holder.BaseHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectorUnitBillAdapter extends DefaultAdapter<String> {

    private static final String TAG = "SelectorArarmAdapter";
    Context ctx;
    /**
     * Label text of the selected filter; rows are matched to it by string equality, so it must
     * equal the list item exactly.
     */
    private String selector;

    public SelectorUnitBillAdapter(List<String> datas, Context ctx,int index) {
        super(datas);
        this.ctx=ctx;
        switch (index){
            case 0:
                selector="全  部";
                break;
            case 1:
                selector="已通过";
                break;
            case 2:
                selector="草稿箱";
                break;
        }
    }

    @Override
    public BaseHolder<String>getHolder() {
        return new SelectorArarmHolder();
    }


    class SelectorArarmHolder extends BaseHolder<String> {
        View view;
        private TextView tvContent;
        @Override
        public void refreshView(String s) {
            Drawable drawable=null;
            if(s.equals(selector)){
                drawable=ctx.getResources().getDrawable(R.drawable.lan_point_shape);
                tvContent.setTextColor(MyApplication.getmContext().getResources()
                        .getColor(R.color.lan));
            }else {
                tvContent.setTextColor(MyApplication.getmContext().getResources()
                        .getColor(R.color.group_list_gray));
                drawable=ctx.getResources().getDrawable(R.drawable.translation_point_shape);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvContent.setCompoundDrawables(drawable,null,null,null);
            tvContent.setText(s);

            // The selected row returns before a click handler is attached, so only the other rows
            // get one here.
            if(selector.equals(s)){
                return;
            }
            view.setOnClickListener((viewc)->{
                // The new selection is stored before the event is posted, and notifyDataSetChanged
                // redraws every row so the old selection turns gray and the new one blue.
                selector=s;
                int index=0;
                // Maps the clicked label back to the filter index, so 草稿箱 posts 2; a label that
                // matches no case posts 0.
                switch (selector){
                    case "全 部":
                        index=0;
                        break;
                    case "草稿箱":
                        index=2;
                        break;
                    case "已通过":
                        index=1;
                        break;
                }
                EventBus.getDefault().post(
                        EventType.SEND_POST_SELECTOR_UNIT_BILL.setObject(index));

            notifyDataSetChanged();
            });
        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.adapter_selector_unit_bill, null);
            tvContent= (TextView) view.findViewById(R.id.tv_content);
            return view;
        }
    }
}
