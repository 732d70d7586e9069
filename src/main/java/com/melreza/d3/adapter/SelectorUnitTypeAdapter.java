/*
 * Shows property entries as a single-choice list. The entry whose property_name equals period gets
 * a blue dot and blue text, and the others are drawn gray. Clicking a row that is not selected
 * passes its position to the listener set by setOnItemClickListener. The adapter itself never
 * changes period on a click.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.PropertyIdNameEntity;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.listener.OnItemclickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectorUnitTypeAdapter extends DefaultAdapter<PropertyIdNameEntity.PropertyIdAndNamesEntity> {

    private static final String TAG = "SelectorArarmAdapter";
    Context ctx;
    /**
     * Name of the selected property, compared with the property_name of each entry rather than an
     * id.
     */
    String period;
    OnItemclickListener listener;
    ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> datas;

    public SelectorUnitTypeAdapter(List<PropertyIdNameEntity.PropertyIdAndNamesEntity> datas, Context ctx, String period) {
        super(datas);
        this.ctx = ctx;
        this.period=period;
    }

    public void setOnItemClickListener(OnItemclickListener listener) {
        this.listener = listener;

    }


    @Override
    public BaseHolder<PropertyIdNameEntity.PropertyIdAndNamesEntity>getHolder() {

        return new SelectorArarmHolder();

    }

    class SelectorArarmHolder extends BaseHolder<PropertyIdNameEntity.PropertyIdAndNamesEntity> {
        View view;
        private TextView tvContent;
        @Override
        public void refreshView(PropertyIdNameEntity.PropertyIdAndNamesEntity s) {
            Drawable drawable=null;
            // property_name must not be null, since equals is called on it.
            if(s.property_name.equals(period)){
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
            tvContent.setText(s.property_name);

            // Same test as above from the other side: the selected entry returns before a click
            // handler is set.
            if(period.equals(s.property_name)){
                return;
            }
            // The position comes from getPosition at click time and the listener is read then too,
            // so a listener set after drawing is still used.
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
}
