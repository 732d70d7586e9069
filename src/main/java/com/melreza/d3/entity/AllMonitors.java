/*
 * Holds a code and a list of monitors, each a nested MonitorsEntity with position, state, signal
 * and contact details. The list is written by setAll_monitors and read back by getMonitors, both
 * working on the same monitors field. Inside MonitorsEntity most setters return nothing, while
 * setDevice_type and setHas_tk return the entity for chaining, and toString builds a one-line
 * summary.
 */
package com.melreza.d3.entity;

import java.util.List;

public class AllMonitors {

    private int code;
    /**
     * Written only through setAll_monitors; the setter name differs from the field and getter
     * name, so searching for setMonitors finds nothing. Null until that setter runs.
     */
    private List<MonitorsEntity> monitors;

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getMonitors.
     */
    public void setAll_monitors(List<MonitorsEntity> all_monitors) {
        this.monitors = all_monitors;
    }

    public int getCode() {
        return code;
    }

    public List<MonitorsEntity> getMonitors() {
        return monitors;
    }

    public static class MonitorsEntity {
        private String headpic;
        private int inner_communication;
        private String join_time;
        /**
         * latitude and longitude are strings, so a caller needing numbers must parse them, for
         * example with Double.parseDouble, and handle a null or malformed value.
         */
        private String latitude;
        private String longitude;
        private int monitor_id;
        private String name;
        private int online;
        private String phone_num;
        private String position;
        private int signal_strength_level;
        private int state;
        private String u_id;
        private int device_type;
        /**
         * has_tk is public as well as having accessors, so it can be written directly without
         * going through setHas_tk.
         */
        public int has_tk;
        private String key;

        public int getDevice_type() {
            return device_type;
        }

        /**
         * Returns this so calls chain, e.g. new MonitorsEntity().setDevice_type(2).setHas_tk(1)
         * yields one entity with both values set.
         */
        public MonitorsEntity setDevice_type(int device_type) {
            this.device_type = device_type;
            return this;
        }

        public int getHas_tk() {
            return has_tk;
        }

        public MonitorsEntity setHas_tk(int has_tk) {
            this.has_tk = has_tk;
            return this;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setInner_communication(int inner_communication) {
            this.inner_communication = inner_communication;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMonitor_id(int monitor_id) {
            this.monitor_id = monitor_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSignal_strength_level(int signal_strength_level) {
            this.signal_strength_level = signal_strength_level;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getInner_communication() {
            return inner_communication;
        }

        public String getJoin_time() {
            return join_time;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMonitor_id() {
            return monitor_id;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getPosition() {
            return position;
        }

        public int getSignal_strength_level() {
            return signal_strength_level;
        }

        public int getState() {
            return state;
        }

        public String getU_id() {
            return u_id;
        }

        /**
         * Labels the output Monitor, wraps string fields in single quotes and prints ints bare,
         * e.g. name='Pump', online=1; a null string field prints as 'null'.
         */
        @Override
        public String toString() {
            return "Monitor{" +
                    "headpic='" + headpic + '\'' +
                    ", inner_communication=" + inner_communication +
                    ", join_time='" + join_time + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", monitor_id=" + monitor_id +
                    ", name='" + name + '\'' +
                    ", online=" + online +
                    ", phone_num='" + phone_num + '\'' +
                    ", position='" + position + '\'' +
                    ", signal_strength_level=" + signal_strength_level +
                    ", state=" + state +
                    ", u_id='" + u_id + '\'' +
                    '}';
        }
    }
}
