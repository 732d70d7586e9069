/*
 * Holds a scheduled switch task: a name, a list of target ids, a switch command code, a task type
 * code and a trigger time string. The fields are package-private, so classes in the same package
 * can use them directly as well as through the getters and setters.
 */
package com.melreza.d3.entity;

import java.util.List;

public class WisdomTaskBean {
    String task_name;//定时任务名称
    List<String> u_ids;
    int switch_command;
    int task_type;
    String trigger_time_str;//定时触发时间

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public List<String> getU_ids() {
        return u_ids;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getU_ids.
     */
    public void setU_ids(List<String> u_ids) {
        this.u_ids = u_ids;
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
     * Labels and values are joined with no separators. For example, name A, ids [x], command 1,
     * type 2 and time T give task_name:Au_ids:[x]switch_command1task_type：2trigger_time_strT.
     */
    @Override
    public String toString() {
        // u_ids may be unset; it is then shown as null.
        return "task_name:" + task_name + "u_ids:" + u_ids + "switch_command" + switch_command + "task_type：" + task_type + "trigger_time_str" + trigger_time_str;
    }
}
