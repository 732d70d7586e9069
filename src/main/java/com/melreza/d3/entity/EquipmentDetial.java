/*
 * Response holding a status code and one MonitorEntity, with the outer fields reached only through
 * their setters and getters. MonitorEntity mixes public fields, read and written directly, with
 * private ones reached only through accessors. Two of its setters return the object itself so
 * calls can be chained, and the rest return nothing.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDetial {

    private int code;//返回状态码， 0 为未登陆， 1为正常返回
    private MonitorEntity monitor;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMonitor(MonitorEntity monitor) {
        this.monitor = monitor;
    }

    public int getCode() {
        return code;
    }

    public MonitorEntity getMonitor() {
        return monitor;
    }

    public static class MonitorEntity {
        public int branch_type; //(1,单回路，2双回路)
        public int device_type; //(1分体式，2一体式)
        public String headpic; //设备图片
        public String join_time;
        /**
         * latitude, longitude, name, phone_num, position, u_id and monitor_name are private and
         * reachable only through the setters and getters below.
         */
        private String latitude;
        private String longitude;
        public String monitor_id;
        private String name;
        public String online;  //(0,3G在线，1,GPRS在线，2，2G在线， 4离线)
        private String phone_num;
        private String position;
        public String signal_strength_level;  //信号强度
        private String u_id;
        public int alarm_level; //本次报警阶级（用来显示遮罩，0，1，2，）
        public String last_alarm_str;// 上次报警时间
        public String state;   //是否处在报警中（0表示无报警一说，1表示正在报警中）
        public int alarm; //高3低2正常0一般1
        public String inner_communication;  // 0为未知，1位已通信
        public ArrayList<String> remark_pictures;
        public ArrayList<String> remark_pictures_text;
        public String remarks;
        public int has_tk;//是否有特快按钮，1代表有，0代表没有
        /**
         * Private, with only the accessor pair below, unlike most of the integer flags in this
         * class.
         */
        private int not_connect_volt;
        public List<String> qr_codes;
        private String monitor_name;

        public int getNot_connect_volt() {
            return not_connect_volt;
        }

        /**
         * Returns this so calls chain; for example, monitor.setNot_connect_volt(1).setHas_tk(0)
         * sets both values in one statement.
         */
        public MonitorEntity setNot_connect_volt(int not_connect_volt) {
            this.not_connect_volt = not_connect_volt;
            return this;
        }

        /**
         * has_tk is also public, so these accessors and direct field writes change the same value.
         */
        public int getHas_tk() {
            return has_tk;
        }

        public MonitorEntity setHas_tk(int has_tk) {
            this.has_tk = has_tk;
            return this;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The accessor pair is named phone_number but stores into field phone_num, so code that
         * maps by field name sees phone_num while bean-style callers see phone_number. Renaming
         * either side must keep that pairing.
         */
        public void setPhone_number(String phone_number) {
            this.phone_num = phone_number;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getPhone_number() {
            return phone_num;
        }

        public String getPosition() {
            return position;
        }

        public String getU_id() {
            return u_id;
        }

        public String getMonitor_name() {
            return monitor_name;
        }

        public void setMonitor_name(String monitor_name) {
            this.monitor_name = monitor_name;
        }
    }
}
