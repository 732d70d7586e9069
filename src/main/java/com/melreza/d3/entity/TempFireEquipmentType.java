/*
 * Parses a fire equipment list reply: a status code and equipment rows, each with an id, a title,
 * content text and its owning unit id.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class TempFireEquipmentType {

    /**
     * code : 0
     * equipments : [{"id":533,"content":"非工作时间内电气火灾监控器用电 设备断电","title":"1111宣传栏","unit_id":85}]
     */

    public int code;
    public List<EquipmentsEntity> equipments;

    /**
     * Rows are Serializable and hold only int and String fields, so a whole row can be serialized
     * as it is.
     */
    public static class EquipmentsEntity implements Serializable {
        /**
         * id : 533
         * content : 非工作时间内电气火灾监控器用电 设备断电
         * title : 1111宣传栏
         * unit_id : 85
         */

        public int id;
        public String content;
        public String title;
        public int unit_id;
    }
}
