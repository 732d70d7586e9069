/*
 * Response wrapper pairing a status code with a list of chat messages. Its toString relies on the
 * list's own toString, which calls MessagesEntity.toString on each element and yields one nested
 * line, or "messages=null" when the list is absent.
 */
package com.melreza.d3.entity;

import java.util.List;

public class EquipmentChatMsgBean {

    public int code;
    public List<MessagesEntity> messages;

    @Override
    public String toString() {
        return "EquipmentChatMsgBean{" +
                "code=" + code +
                ", messages=" + messages +
                '}';
    }

    public static class MessagesEntity {

        public String happened_time;
        public int has_processed;
        public String headpic;
        public String id;
        public int is_alarm;
        public String message;
        public String nickname;
        public String phone_number;

        /**
         * Prints every MessagesEntity field, with is_alarm moved to the end instead of kept in
         * declaration order.
         */
        @Override
        public String toString() {
            return "MessagesEntity{" +
                    "happened_time='" + happened_time + '\'' +
                    ", has_processed=" + has_processed +
                    ", headpic='" + headpic + '\'' +
                    ", id='" + id + '\'' +
                    ", message='" + message + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", phone_number='" + phone_number + '\'' +
                    ", is_alarm=" + is_alarm +
                    '}';
        }
    }


}
