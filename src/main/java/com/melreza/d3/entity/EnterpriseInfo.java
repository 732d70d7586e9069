/*
 * Holds a response with a numeric status code and one unit record. UnitEntity also inherits
 * typeItem and titleName from Entity, so the same object can carry list-display data beside the
 * unit's address, contacts, coordinates and flags.
 */
package com.melreza.d3.entity;

public class EnterpriseInfo {
    public int code;//返回数据请求码
    public EnterpriseInfo.UnitEntity unit;

    public static class UnitEntity extends Entity {
        public String address;
        public String contact_number;
        public String contact_person;
        public String device_operation_password;
        public boolean has_next_monitors;
        public boolean has_next_unit;
        public String latitude;
        public String longitude;
        public String name;
        public String rc_group_name;
        public int unit_id;

        @Override
        public String toString() {
            // Lists every field declared in UnitEntity but leaves out the inherited typeItem and
            // titleName, so two units that differ only in those print alike.
            return "Monitor{" +
                    "address='" + address + '\'' +
                    ", contact_number='" + contact_number + '\'' +
                    ", contact_person='" + contact_person + '\'' +
                    ", device_operation_password='" + device_operation_password + '\'' +
                    ", has_next_monitors=" + has_next_monitors +
                    ", has_next_unit=" + has_next_unit +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", name='" + name + '\'' +
                    ", rc_group_name='" + rc_group_name + '\'' +
                    ", unit_id=" + unit_id +
                    '}';
        }
    }


}
