/*
 * Reply listing timed tasks that have already run. Each entry gives the task's id, its name and
 * its create_time, read through getters only.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The timed tasks that have run.
 */
public class TaskHistoryBean extends BaseResponse {
    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public static class TaskListBean {
        private int wisdom_breaker_task_id;
        private String task_name;
        /**
         * create_time is kept as the server's string. Nothing here parses or checks its format.
         */
        private String create_time;

        public int getWisdom_breaker_task_id() {
            return wisdom_breaker_task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
