/*
 * Shows timed switch tasks in a RecyclerView through BaseQuickAdapter, with its own holder caching
 * the time, command and delete views. Each row shows the task time and a command text for
 * switch_command 0 or 1, with a fallback text for any other value. The delete text removes the row
 * from the adapter.
 */
package com.melreza.d3.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.CompanyWisdomTaskBean;

import java.util.List;

public class CompanyWisdomTaskAdapter extends BaseQuickAdapter<CompanyWisdomTaskBean, CompanyWisdomTaskAdapter.ViewHolder> {
    public CompanyWisdomTaskAdapter(@Nullable List<CompanyWisdomTaskBean> data) {
        super(R.layout.adapter_company_wisdom_task, data);
    }

    @Override
    protected void convert(ViewHolder helper, CompanyWisdomTaskBean item) {
        // The position is read at click time, so removing an earlier row does not cause the wrong
        // one to be deleted.
        helper.delete.setOnClickListener((view) -> {
            remove(helper.getAdapterPosition());
        });

        helper.time.setText(item.getTime_str());
        if (item.getSwitch_command() == 0) {
            helper.command.setText("分闸");
        }else if (item.getSwitch_command() == 1) {
            helper.command.setText("合闸");
        }else {
            helper.command.setText("暂无数据");
        }
    }

    /**
     * Built from the row view that BaseQuickAdapter inflates from adapter_company_wisdom_task.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView time;
        TextView command;
        TextView delete;
        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_company_task_time);
            command = view.findViewById(R.id.tv_company_task_switch_command);
            delete = view.findViewById(R.id.tv_company_task_delete);
        }
    }

}
