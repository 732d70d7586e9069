/*
 * Shows each TimeTask2Bean as a row with its close time and open time. The project's BaseAdapter
 * calls newView to inflate a row and bindView to fill it. newView stores a ViewHolder as the
 * view's tag, and bindView reads it back, so views are looked up only once per inflated row.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TimeTask2Bean;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

public class TimeTask2Adapter extends BaseAdapter<TimeTask2Bean> {

    public TimeTask2Adapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View convertView;
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_time_task2, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.taskOpenTime = (TextView) findViewById(convertView, R.id.tv_open_time);
        viewHolder.taskCloseTime = (TextView) findViewById(convertView, R.id.tv_close_time);

        // bindView depends on this tag being a ViewHolder.
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    protected void bindView(View view, int position, TimeTask2Bean bean) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Each time string is appended to a fixed label by string concatenation, so a null field
        // shows as the text "null".
        holder.taskCloseTime.setText("分闸时间：   " + bean.closeTimeStr);
        holder.taskOpenTime.setText("合闸时间：   " + bean.openTimeStr);
    }

    /**
     * Ids are plain positions, so they are not stable if the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView taskOpenTime;
        TextView taskCloseTime;

    }
}
