/*
 * Parses an alarm message list reply; each message carries alarm and processed flags as ints, the
 * handler's name, phone and picture, an id and the message text.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SelectorAlarmType {

    /**
     * messages : [{"is_alarm":1,"has_processed":1,"headpic":"",
     * "nickname":"","id":"5","happened_time":"2017-8-18 14:53:47",
     * "message":"电气火灾设备38处于高液位告警\n"}]
     * code : 0
     */

    public int code;
    public List<MessagesEntity> messages;

    public static class MessagesEntity {
        /**
         * is_alarm : 1
         * has_processed : 1
         * headpic :
         * nickname :
         * id : 5
         * happened_time : 2017-8-18 14:53:47
         * message : 电气火灾设备38处于高液位告警

         */

        public int is_alarm;
        public int has_processed;
        public String headpic;
        public String phone_number;
        public String nickname;
        /**
         * The message id arrives as a string in the sample, so it is kept as a String.
         */
        public String id;
        /**
         * Kept as the formatted text the server sends, not parsed into a date.
         */
        public String happened_time;
        public String message;
    }
}
