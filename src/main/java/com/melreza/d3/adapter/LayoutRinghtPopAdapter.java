/*
 * Lists Entity items in a popup-style row layout, showing only each item's titleName. The holder's
 * initView inflates layout_ringht_pop and keeps its tv_name view, which refreshView then fills, so
 * refreshView depends on initView having run first.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.holder.BaseHolder;

import java.util.List;

public class LayoutRinghtPopAdapter extends DefaultAdapter<com.melreza.d3.entity.Entity> {
    Context ctx;

    /**
     * ctx is kept so the holder can inflate its rows.
     */
    public LayoutRinghtPopAdapter(List<com.melreza.d3.entity.Entity> datas, Context ctx) {
        super(datas);
        this.ctx = ctx;
    }

    @Override
    public BaseHolder<com.melreza.d3.entity.Entity> getHolder() {
        return new LayoutRinghtPop();
    }

    class LayoutRinghtPop extends BaseHolder<com.melreza.d3.entity.Entity> {
        TextView tvName;

        @Override
        public void refreshView(com.melreza.d3.entity.Entity entity) {
            tvName.setText(entity.titleName);
        }

        @Override
        public View initView() {
            View view = View.inflate(ctx, R.layout.layout_ringht_pop, null);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            return view;
        }
    }
}
