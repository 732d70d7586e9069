/*
 * Shows task history entries as rows of task name and creation time. newView inflates
 * item_task_history and caches its two text views in a ViewHolder set as the view's tag. bindView
 * reads that tag back and fills the views from the item, which it casts to
 * TaskHistoryBean.TaskListBean.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TaskHistoryBean;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

public class AdapterTaskHistory extends BaseAdapter {

    public AdapterTaskHistory(Context mContext) {
        super(mContext);
    }


    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_history, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.taskName = (TextView) view.findViewById(R.id.tv_task_name);
        viewHolder.taskTime = (TextView) view.findViewById(R.id.tv_task_time);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, Object item) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The adapter is raw, so items arrive as Object and any other type here throws
        // ClassCastException.
        TaskHistoryBean.TaskListBean bean = (TaskHistoryBean.TaskListBean) item;
        viewHolder.taskName.setText(bean.getTask_name());
        viewHolder.taskTime.setText(bean.getCreate_time());
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    private class ViewHolder {

        private TextView taskName;
        private TextView taskTime;
    }
}
