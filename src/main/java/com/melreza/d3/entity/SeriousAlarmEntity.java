/*
 * Parses a serious alarm reply into a status code and a list of messages. The messages compare by
 * value: equals and hashCode cover all nine fields, so two parsed copies of the same message are
 * equal, and hash sets and list lookups treat them as one.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SeriousAlarmEntity {


    public int code;
    public List<MessagesEntity> messages;
    public static class MessagesEntity {

        public String happened_time;
        public int has_processed;
        public String headpic;
        public String message;
        public int is_alarm;
        public String nickname;
        public String phone_number;
        public int warning_data;
        public String id;



        /**
         * Value equality over every field; getClass is used instead of instanceof, so an instance
         * of a subclass never equals a MessagesEntity. A field added to the class must go into
         * both this method and hashCode, or equal objects could hash differently.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MessagesEntity that = (MessagesEntity) o;

            if (has_processed != that.has_processed) {
                return false;
            }
            if (is_alarm != that.is_alarm) {
                return false;
            }
            if (warning_data != that.warning_data) {
                return false;
            }
            // Null-safe string comparison: two nulls are equal, and a null never equals a
            // non-null.
            if (happened_time != null ? !happened_time.equals(that.happened_time) : that.happened_time != null) {
                return false;
            }
            if (headpic != null ? !headpic.equals(that.headpic) : that.headpic != null) {
                return false;
            }
            if (message != null ? !message.equals(that.message) : that.message != null) {
                return false;
            }
            if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null) {
                return false;
            }
            if (phone_number != null ? !phone_number.equals(that.phone_number) : that.phone_number != null) {
                return false;
            }
            // The last field comparison returns its result directly instead of branching.
            return id != null ? id.equals(that.id) : that.id == null;

        }

        /**
         * Combines the same nine fields as equals in the order happened_time, has_processed,
         * headpic, is_alarm, message, nickname, phone_number, warning_data and id, multiplying by
         * 31 at each step; int overflow simply wraps. Example: with all strings null,
         * has_processed 0, is_alarm 1 and warning_data 0, the value is 1 after is_alarm, then 31,
         * 961, 29791, 923521, and finally 28629151.
         */
        @Override
        public int hashCode() {
            int result = happened_time != null ? happened_time.hashCode() : 0;
            result = 31 * result + has_processed;
            result = 31 * result + (headpic != null ? headpic.hashCode() : 0);
            result = 31 * result + is_alarm;
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
            result = 31 * result + (phone_number != null ? phone_number.hashCode() : 0);
            result = 31 * result + warning_data;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            return result;
        }
    }
}
