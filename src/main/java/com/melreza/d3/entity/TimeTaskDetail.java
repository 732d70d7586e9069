/*
 * Models a scheduled task detail reply: a message, a status code, a switch command, a task type, a
 * trigger time string and the monitors the task targets. All state is private behind getters and
 * setters.
 */
package com.melreza.d3.entity;

import java.util.List;

/**
 * 功能说明 ： 定时任务详情
 */
public class TimeTaskDetail {


    /**
     * message : 参数错误
     * switch_command : 1
     * trigger_time_str : null
     * code : 0
     * task_type : 2
     * monitors : [{"branch_type":0,"monitor_name":"325450(441025)","u_id":"325450"}]
     */

    private String message;
    private int switch_command;
    /**
     * The sample shows null here, so read it through getTrigger_time_str with a null check.
     */
    private String trigger_time_str;
    private int code;
    private int task_type;
    private List<MonitorsBean> monitors;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSwitch_command() {
        return switch_command;
    }

    public void setSwitch_command(int switch_command) {
        this.switch_command = switch_command;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTrigger_time_str() {
        return trigger_time_str;
    }

    public void setTrigger_time_str(String trigger_time_str) {
        this.trigger_time_str = trigger_time_str;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<MonitorsBean> getMonitors() {
        return monitors;
    }

    public void setMonitors(List<MonitorsBean> monitors) {
        this.monitors = monitors;
    }

    /**
     * Declared as an inner, non-static class, so every instance belongs to an enclosing
     * TimeTaskDetail and cannot be created with a plain new MonitorsBean() from outside it.
     */
    public class MonitorsBean {
        /**
         * branch_type : 0
         * monitor_name : 325450(441025)
         * u_id : 325450
         */

        private int branch_type;
        private String monitor_name;
        private String u_id;

        public int getBranch_type() {
            return branch_type;
        }

        public void setBranch_type(int branch_type) {
            this.branch_type = branch_type;
        }

        public String getMonitor_name() {
            return monitor_name;
        }

        public void setMonitor_name(String monitor_name) {
            this.monitor_name = monitor_name;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }
    }
}
