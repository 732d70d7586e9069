/*
 * Response that lists monitors. monitors holds items with a u_id, a name, an online flag, a state,
 * an open status, a type, alarm text and can_unbind, plus a showLongView flag. Every item field
 * has a getter and a setter, and toString prints all of them. The ints default to 0, the strings
 * to null and showLongView to false until they are set.
 */
package com.melreza.wisdom.bean;

import java.util.List;

public class MonitorsBean extends BaseResponse {

    /**
     * monitors is null until setMonitors is called, because no empty list is created here.
     */
    private List<MonitorsListBean> monitors;

    public List<MonitorsListBean> getMonitors() {
        return monitors;
    }

    public void setMonitors(List<MonitorsListBean> monitors) {
        this.monitors = monitors;
    }

    public static class MonitorsListBean {

        private String u_id;
        private String monitor_name;
        private int online;
        /**
         * state is a long, so getState returns a long even though setState accepts only an int.
         */
        private long state;
        private int open_status;
        private int type;

        private boolean showLongView;
        private String alarm_content;
        private int can_unbind;

        public boolean isShowLongView() {
            return showLongView;
        }

        public void setShowLongView(boolean showLongView) {
            this.showLongView = showLongView;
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

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public long getState() {
            return state;
        }

        /**
         * The int argument widens to long on assignment. Values written through this setter
         * therefore stay within the int range, for example -1 is stored as -1L.
         */
        public void setState(int state) {
            this.state = state;
        }

        public int getOpen_status() {
            return open_status;
        }

        public void setOpen_status(int open_status) {
            this.open_status = open_status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAlarm_content() {
            return alarm_content;
        }

        public void setAlarm_content(String alarm_content) {
            this.alarm_content = alarm_content;
        }

        public int getCan_unbind() {
            return can_unbind;
        }

        public void setCan_unbind(int can_unbind) {
            this.can_unbind = can_unbind;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null u_id prints as u_id='null'.
            // The numbers and showLongView print bare.
            return "MonitorsListBean{" +
                    "u_id='" + u_id + '\'' +
                    ", monitor_name='" + monitor_name + '\'' +
                    ", online=" + online +
                    ", state=" + state +
                    ", open_status=" + open_status +
                    ", type=" + type +
                    ", showLongView=" + showLongView +
                    ", alarm_content='" + alarm_content + '\'' +
                    ", can_unbind=" + can_unbind +
                    '}';
        }
    }
}
