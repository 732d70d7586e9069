/*
 * Feeds a list of timed tasks into rows that show each task's name and trigger time, and sends row
 * actions back to the owner through onDeleteTaskListener. newView inflates a row and keeps its
 * child views in a ViewHolder stored as the view's tag. bindView reads that tag back, so it relies
 * on every view it gets having come from newView. The "more" button opens the row's hidden
 * actions, and the delete and details buttons report the task id to the listener.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.TimeTaskBean;
import com.melreza.d3.rong.ui.adapter.BaseAdapter;
import com.melreza.d3.widget.ListItemDelete;

public class TimeTaskAdapter extends BaseAdapter {
    private onDeleteTaskListener mListener;

    /**
     * Uses the superclass's no-context constructor; the listener may be null, and then delete and
     * detail taps do nothing.
     */
    public TimeTaskAdapter(onDeleteTaskListener listener) {
        this.mListener = listener;
    }

    public TimeTaskAdapter(Context context, onDeleteTaskListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_time_task, container, false);
        ViewHolder holder = new ViewHolder();
        holder.more = findViewById(view, R.id.im_time_task_more);
        holder.taskName = (TextView) findViewById(view, R.id.tv_task_name);
        holder.taskTime = (TextView) findViewById(view, R.id.tv_task_time);
        holder.itemDelete = (ListItemDelete) findViewById(view, R.id.itemDelete);
        holder.taskDelete = findViewById(view, R.id.tv_delete);
        holder.taskDetails = findViewById(view, R.id.tv_details);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, Object bean) {
        ViewHolder holder = (ViewHolder) view.getTag();
        TimeTaskBean.TaskListBean task = (TimeTaskBean.TaskListBean) bean;
        holder.taskName.setText(task.getTask_name());
        holder.taskTime.setText(task.getTrigger_time_str());
        // Listeners are set again on every bind, so a reused row reports the task and position it
        // shows now, not the ones it was created for.
        holder.more.setOnClickListener(v -> {
            holder.itemDelete.showMore();
        });
        holder.taskDelete.setOnClickListener(v -> {
            if (mListener != null) {
                // position is the adapter index captured at bind time, sent together with the
                // task's id.
                mListener.onDelete(position, task.getWisdom_breaker_task_id());
            }
        });
        holder.taskDetails.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onWatchDetail(task.getWisdom_breaker_task_id(), task.getTask_name());
            }
        });
    }

    class ViewHolder {
        View more, taskDelete, taskDetails;
        TextView taskName;
        TextView taskTime;
        ListItemDelete itemDelete;
    }

    public interface onDeleteTaskListener {
        void onDelete(int position, int task_id);

        void onWatchDetail(int task_id, String taskName);
    }
}
