/*
 * Single task execution record with private fields behind getters and setters: target device id
 * and name, trigger time, switch command, control result text, task type and a success flag.
 */
package com.melreza.d3.entity;

public class TaskRecordBean {

    /**
     * u_id :
     * monitor_name : 转存路
     * trigger_time : 1509935523658
     * switch_command : 1
     * control_result : 设备已自动断电
     * task_type : 1
     */

    private String u_id;
    private String monitor_name;
    /**
     * Held as a long, which fits the thirteen-digit sample value; an int could not hold it.
     */
    private long trigger_time;
    private int switch_command;
    private String control_result;
    private int task_type;
    /**
     * Kept as an int, not a boolean; it is not among the sample keys above and reads 0 when never
     * set.
     */
    private int is_success;

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public long getTrigger_time() {
        return trigger_time;
    }

    public void setTrigger_time(long trigger_time) {
        this.trigger_time = trigger_time;
    }

    public int getSwitch_command() {
        return switch_command;
    }

    public void setSwitch_command(int switch_command) {
        this.switch_command = switch_command;
    }

    public String getControl_result() {
        return control_result;
    }

    public void setControl_result(String control_result) {
        this.control_result = control_result;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }
}
