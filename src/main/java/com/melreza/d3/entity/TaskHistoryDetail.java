/*
 * Models the detail reply for executed task records: a message, a status code and records grouped
 * as a list of lists of TaskRecordsBean. All fields are private behind plain getters and setters.
 * The sample pairs code 1 with an error message, so code should be read before task_records.
 */
package com.melreza.d3.entity;

import java.util.List;

/**
 * 功能说明 ： 执行记录的详情
 */
public class TaskHistoryDetail {


    /**
     * message : 参数错误
     * code : 1
     * task_records : [[{"switch_command":1,"trigger_time":1504426357736,"task_type":3,
     * "monitor_name":"","u_id":"","control_result":""}]]
     */

    private String message;
    private int code;
    /**
     * Nested lists: the outer list holds groups and each inner list holds the records of one
     * group, as the double brackets in the sample show, so both levels must be iterated.
     */
    private List<List<TaskRecordsBean>> task_records;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<List<TaskRecordsBean>> getTask_records() {
        return task_records;
    }

    public void setTask_records(List<List<TaskRecordsBean>> task_records) {
        this.task_records = task_records;
    }

    /**
     * One executed record: switch command, trigger time, task type, target monitor name and id,
     * control result text and a success flag.
     */
    public static class TaskRecordsBean {

        /**
         * switch_command : 1
         * trigger_time : 1504426357736
         * task_type : 3
         * monitor_name :
         * u_id :
         * control_result :
         */

        private int switch_command;
        /**
         * trigger_time is a String here, while TaskRecordBean keeps the same key as a long, so it
         * must be converted before numeric comparison or sorting.
         */
        private String trigger_time;
        private int task_type;
        private String monitor_name;
        private String u_id;
        private String control_result;
        /**
         * Not among the sample keys above; as a primitive int it reads 0 when never set, never
         * null.
         */
        private int is_success;

        public String getControl_result() {
            return control_result;
        }

        public void setControl_result(String control_result) {
            this.control_result = control_result;
        }

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }

        public String getMonitor_name() {
            return monitor_name;
        }

        public void setMonitor_name(String monitor_name) {
            this.monitor_name = monitor_name;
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

        public String getTrigger_time() {
            return trigger_time;
        }


        public void setTrigger_time(String trigger_time) {
            this.trigger_time = trigger_time;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

    }
}
