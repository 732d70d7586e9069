/*
 * Lists timed tasks, showing each task's name and trigger time text inside a ListItemDelete row. A
 * "more" button reveals the row's delete and details actions, and these forward the task id to the
 * onDeleteTaskListener passed to the constructor. The BaseAdapter here is raw, so bindView
 * receives an Object and casts it to TimeTaskBean.TaskListBean; data of any other type throws
 * ClassCastException. newView stores the ViewHolder as the tag that bindView reads back.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TimeTaskBean;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;
import com.melreza.d3.widget.ListItemDelete;

public class TimeTaskWisdomAdapter extends BaseAdapter {

    /**
     * Optional: each click handler checks it for null, so the rows still display without it.
     */
    private onDeleteTaskListener mListener;

    public TimeTaskWisdomAdapter(Context context, onDeleteTaskListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wisdom_time_task, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.more = findViewById(convertView, R.id.im_time_task_more);
        viewHolder.taskName = (TextView) findViewById(convertView, R.id.tv_task_name);
        viewHolder.taskTime = (TextView) findViewById(convertView, R.id.tv_task_time);
        viewHolder.itemDelete = (ListItemDelete) findViewById(convertView, R.id.itemDelete);
        viewHolder.taskDelete = findViewById(convertView, R.id.tv_delete);
        viewHolder.taskDetails = findViewById(convertView, R.id.tv_details);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    protected void bindView(View view, int position, Object object) {
        ViewHolder holder = (ViewHolder) view.getTag();
        TimeTaskBean.TaskListBean bean = (TimeTaskBean.TaskListBean) object;
        holder.taskName.setText(bean.getTask_name());
        holder.taskTime.setText(bean.getTrigger_time_str());
        // Listeners are replaced on every bind, so they capture the bean and position this view
        // shows now.
        holder.more.setOnClickListener(v -> {
            holder.itemDelete.showMore();
        });
        holder.taskDelete.setOnClickListener(v -> {
            if (mListener != null) {
                // The position given is the one from bind time, with the task id, so the listener
                // can both call the server and drop that row.
                mListener.onDelete(position, bean.getWisdom_breaker_task_id());
            }
        });
        holder.taskDetails.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onWatchDetail(bean.getWisdom_breaker_task_id(), bean.getTask_name());
            }
        });
    }

    /**
     * Ids are plain positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        View more;
        ListItemDelete itemDelete;
        TextView taskName;
        TextView taskTime;
        View taskDelete;
        View taskDetails;

    }

    /**
     * Row actions: onDelete carries the position and task id, and onWatchDetail carries the task
     * id and name.
     */
    public interface onDeleteTaskListener {

        void onDelete(int position, int taskId);

        void onWatchDetail(int taskId, String taskName);
    }
}
