/*
 * Holds a timed task's weekday string, open and close times, and open and close commands, with
 * defaults set inline.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

public class WisdomTask2Bean implements Serializable {
    public String week_day = "1111111";//星期几执行任务
    public String open_time_str;//开始时间
    public String close_time_str;//关闭时间
    public int open_command = 1;
    public int close_command = 1;


}
