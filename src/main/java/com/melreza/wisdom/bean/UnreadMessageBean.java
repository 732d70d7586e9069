/*
 * Response that lists unread message groups. results holds items that combine monitor and DTU
 * identity (u_id, monitor_name, dtu_name and dtu_sn) with the latest alarm text and time, a head
 * picture, an unread count and a message_id. Two flags, isShowMultiDelete and isSelect, sit beside
 * this data with their own accessors, giving each item a multi-delete mode and a selection state.
 */
package com.melreza.wisdom.bean;

import java.util.List;

public class UnreadMessageBean extends BaseResponse {
    /**
     * results is null until setResults is called, because no empty list is created here.
     */
    private List<UnreadMessageListBean> results;

    public List<UnreadMessageListBean> getResults() {
        return results;
    }

    public void setResults(List<UnreadMessageListBean> results) {
        this.results = results;
    }

    public static class UnreadMessageListBean {

        private String u_id;
        private String monitor_name;
        private String last_alarm_msg;
        private String dtu_name;
        private String dtu_sn;
        private String headpic;
        /**
         * unread_count and message_id are ints, so they read 0 when never set.
         */
        private int unread_count;
        private String happened_time;
        /**
         * Both flags start false for every new item and change only through their setters.
         */
        private boolean isShowMultiDelete;
        private boolean isSelect;
        private int message_id;

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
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

        public String getDtu_name() {
            return dtu_name;
        }

        public void setDtu_name(String dtu_name) {
            this.dtu_name = dtu_name;
        }

        public String getDtu_sn() {
            return dtu_sn;
        }

        public void setDtu_sn(String dtu_sn) {
            this.dtu_sn = dtu_sn;
        }

        public String getHappened_time() {
            return happened_time;
        }

        public void setHappened_time(String happened_time) {
            this.happened_time = happened_time;
        }

        public String getLast_alarm_msg() {
            return last_alarm_msg;
        }

        public void setLast_alarm_msg(String last_alarm_msg) {
            this.last_alarm_msg = last_alarm_msg;
        }

        public int getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public boolean isShowMultiDelete() {
            return isShowMultiDelete;
        }

        /**
         * The setter names drop the "is" prefix: setShowMultiDelete writes isShowMultiDelete, and
         * setSelect writes isSelect.
         */
        public void setShowMultiDelete(boolean showMultiDelete) {
            isShowMultiDelete = showMultiDelete;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
