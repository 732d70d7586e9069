/*
 * Describes one monitored device: ids, type, name, online flag, alarm state, phone number,
 * communication mode, coordinates, QR codes, remark pictures, signal level and end time. It is
 * Serializable, so the whole object can be passed on.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class MonitorEntitys extends Entity implements Serializable {
    public int monitor_id;
    public int unit_id;
    public int device_type;
    public int branch_type;
    public String u_id;
    public String name;
    public int online;
    public String headpic;
    public String position;//安装地址
    public String join_time;//安装时间

    public int alarm; // 是否有告警信息,==5为出现了全匹配误报
    public String last_alarm_str;
    public int alarm_level;
    /**
     * A free-form state string kept beside the numeric alarm and alarm_level fields.
     */
    public String state;

    public String phone_num;
    public int is_exhibition;//1展馆
    public String inner_communication;//3 转发器 4 网关
    public String longitude;
    public String latitude;
    public List<String> qr_codes;//二维码
    public List<String> remark_pictures;//备注图片
    public String remarks;//备注
    public int signal_strength_level;//二代设备信号强度级别
    /**
     * A long, so values above the int maximum of 2147483647 still fit.
     */
    public long server_end_time;//维保到期时间
    public int has_tk;
}
