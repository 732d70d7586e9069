/*
 * Holds a status code, a list of units and a list of users, with public fields that callers read
 * and write directly. Unit and user records are nested static classes, with the user type inside
 * the unit type, and both extend Entity. Each level's toString builds on the next. The lists print
 * through their elements' toString, so one call on UnitInfo prints every unit and user field.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UnitInfo {
    public int code;
    public List<ChildrenUnitsEntity> units;
    /**
     * Elements use the doubly nested type, which outside code names as
     * ChildrenUnitsEntity.ContactMenEntity.
     */
    public List<ChildrenUnitsEntity.ContactMenEntity> users;

    @Override
    public String toString() {
        return "UnitInfo{" +
                "code=" + code +
                ", units=" + units +
                ", users=" + users +
                '}';
    }

    public static class ChildrenUnitsEntity extends Entity{
        public String address;
        public String contact_number;
        public String contact_person;
        public boolean has_next_monitors;
        public boolean has_next_unit;
        /**
         * Coordinates are kept as strings and must be parsed before numeric use;
         * Double.parseDouble throws on null or non-numeric text.
         */
        public String latitude;
        public String longitude;
        public String name;
        public String rc_group_name;
        public int unit_id;

        @Override
        public String toString() {
            return "ChildrenUnitsEntity{" +
                    "address='" + address + '\'' +
                    ", contact_number='" + contact_number + '\'' +
                    ", contact_person='" + contact_person + '\'' +
                    ", has_next_monitors=" + has_next_monitors +
                    ", has_next_unit=" + has_next_unit +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", name='" + name + '\'' +
                    ", rc_group_name='" + rc_group_name + '\'' +
                    ", unit_id=" + unit_id +
                    '}';
        }

        /**
         * Static, so instances need no enclosing unit object and can be built on their own.
         */
        public static class ContactMenEntity extends Entity{
            public String headpic;
            public int is_group;  //1有群聊,单聊0
            public String nickname;
            public String phone_number;//电话号码 唯一标识号码
            public String rc_token;
            public String register_time;
            public int user_admin;//1是管理员
            public int user_id;

            @Override
            public String toString() {
                return "ContactMenEntity{" +
                        "headpic='" + headpic + '\'' +
                        ", is_group=" + is_group +
                        ", nickname='" + nickname + '\'' +
                        ", phone_number='" + phone_number + '\'' +
                        ", rc_token='" + rc_token + '\'' +
                        ", register_time='" + register_time + '\'' +
                        ", user_admin=" + user_admin +
                        ", user_id=" + user_id +
                        '}';
            }
        }
    }


}
