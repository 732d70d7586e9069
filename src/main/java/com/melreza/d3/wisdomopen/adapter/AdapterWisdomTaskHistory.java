/*
 * Shows task history entries as rows of task name and creation time. newView inflates the row and
 * stores a ViewHolder as the view's tag, and bindView reads that tag back, so bindView only works
 * on views that newView created.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TaskHistoryBean;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;

public class AdapterWisdomTaskHistory extends BaseAdapter {
    public AdapterWisdomTaskHistory(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wisdom_task_history, group, false);
        ViewHolder holder = new ViewHolder();
        holder.taskName = (TextView) view.findViewById(R.id.tv_task_name);
        holder.taskTime = (TextView) view.findViewById(R.id.tv_task_time);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, Object object) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The item must be a TaskHistoryBean.TaskListBean; any other object makes this cast throw
        // ClassCastException.
        TaskHistoryBean.TaskListBean taskListBean = (TaskHistoryBean.TaskListBean) object;
        holder.taskName.setText(taskListBean.getTask_name());
        holder.taskTime.setText(taskListBean.getCreate_time());
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an item's id changes when entries before it are
        // inserted or removed.
        return i;
    }

    private class ViewHolder{
        private TextView taskName;
        private TextView taskTime;
    }
}
