/*
 * Holds a parsed regional report response: a status code and a flat list of counter rows, each
 * pairing a count label with a left and a right value and their captions. Rows are not nested into
 * sections; in the sample, only the first row of each section carries a title, so a renderer has
 * to treat a titled row as the start of a new section.
 */
package com.melreza.d3.entity;

import java.util.List;

public class RegionReportEntity {

    /**
     * results : [{"title":"用户信息","count_name":"用户数量","value_left":1576,"name_left":"移动端","value_right":0,"name_right":"管理端","icon_url":""},{"title":"用量信息","count_name":"总告警数量","value_left":0,"name_left":"处理中","value_right":2474,"name_right":"已处理","icon_url":""},{"count_name":"P0级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"count_name":"P1级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"count_name":"P2级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"count_name":"P3级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"count_name":"P4级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"count_name":"P5级告警数量","value_left":0,"name_left":"处理中","value_right":2474,"name_right":"已处理","icon_url":""},{"count_name":"P6级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"count_name":"P7级告警数量","value_left":0,"name_left":"处理中","value_right":0,"name_right":"已处理","icon_url":""},{"title":"资产信息","count_name":"单位数量","value_left":1832,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"涉及人员数量","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"视频设备数量","value_left":632,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"告警设备数量","value_left":346,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"灭火设备数量","value_left":296,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"专业设备数量","value_left":104,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"消防设施数量","value_left":1906,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"title":"防火隐患信息","count_name":"待核查","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"已销案","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"上级确认","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"挂牌督办I级","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"挂牌督办II级","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"专项整治","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"火灾隐患","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""},{"count_name":"火灾事故","value_left":0,"name_left":"","value_right":0,"name_right":"","icon_url":""}]
     * code : 0
     */


    public int code;
    /**
     * Ordered list of counter rows; order matters because section titles appear only on the
     * leading row of each section.
     */
    public List<ResultsEntity> results;

    /**
     * One counter row: a headline count name plus up to two labelled int values, left and right.
     */
    public static class ResultsEntity {
        /**
         * title : 用户信息
         * count_name : 用户数量
         * value_left : 1576
         * name_left : 移动端
         * value_right : 0
         * name_right : 管理端
         * icon_url :
         */

        public String title;
        /**
         * Label of the row's count; present on every sample row, unlike title.
         */
        public String count_name;
        /**
         * Value shown beside name_left; it is an int, so counts above Integer.MAX_VALUE cannot be
         * held.
         */
        public int value_left;
        public String name_left;
        /**
         * Second value of the pair; in the sample asset and hazard rows it is 0 with an empty
         * name_right, so a single-value row shows up as empty captions rather than a missing
         * field.
         */
        public int value_right;
        public String name_right;
        /**
         * Icon location string; empty in every sample row, so display code must cope with having
         * no icon.
         */
        public String icon_url;
    }
}
