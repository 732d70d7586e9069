/*
 * Reply listing the breakers' timed tasks. Each entry gives the task's id, its name and its
 * trigger time as a string.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The timed tasks of the breakers.
 */
public class TimeTaskBean extends BaseResponse {
    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public static class TaskListBean {
        private int wisdom_breaker_task_id;
        private String task_name;
        /**
         * trigger_time_str is kept as a string. This class does not parse or validate it.
         */
        private String trigger_time_str;

        public int getWisdom_breaker_task_id() {
            return wisdom_breaker_task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getTrigger_time_str() {
            return trigger_time_str;
        }
    }
}
