/*
 * Shows the leakage control history. newView inflates a row and stores a ViewHolder in its tag.
 * bindView reads that tag back, casts the item to HistoryDataBean, and fills in the creation time
 * in parentheses and the trigger mode.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.LeakageHistoryBean;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

public class LeakageAnnalAdapter extends BaseAdapter {
    public LeakageAnnalAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_leakage_annal, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.controlModel = (TextView) view.findViewById(R.id.tv_control_model);
        holder.controlTime = (TextView) view.findViewById(R.id.tv_control_time);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, Object object) {
        ViewHolder viewTag = (ViewHolder) view.getTag();
        LeakageHistoryBean.HistoryDataBean historyDataBean = (LeakageHistoryBean.HistoryDataBean) object;
        viewTag.controlTime.setText("(" + historyDataBean.getCreate_time() + ")");
        // Trigger type 0 shows 手动 and 1 shows 自动; any other value leaves the label as the view
        // already had it.
        if (historyDataBean.getTrigger_type() == 0) {
            viewTag.controlModel.setText("手动");
        } else if(historyDataBean.getTrigger_type() == 1){
            viewTag.controlModel.setText("自动");
        }
    }

    private class ViewHolder {
        TextView controlModel;
        TextView controlTime;
    }

    /**
     * Ids are the positions themselves, so they do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
