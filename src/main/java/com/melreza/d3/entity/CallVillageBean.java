/*
 * Holds a code and a list of routing inspections, each with sender details, a creation time and a
 * content block of start and end points and times, a distance, a point list and events with
 * pictures.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class CallVillageBean implements Serializable {

    public int code;
    public List<RoutingInspectionsEntity> routing_inspections;

    /**
     * Every nested class implements Serializable too; otherwise writing the outer bean with Java
     * serialization would throw NotSerializableException.
     */
    public static class RoutingInspectionsEntity implements Serializable {
        public ContentEntity content;
        public String create_time;
        public int id;
        public String send_user_headpic;
        public String send_user_name;

        public static class ContentEntity implements Serializable {
            public String AllTime;
            public String distance;
            public String endPoint;
            public String endTime;
            public String startPoint;
            public String startTime;
            public List<EventArrayEntity> eventArray;
            public List<String> pointArray;

            public static class EventArrayEntity implements Serializable {
                public String content;
                public String Point;
                public String Time;
                public List<String> PicArray;
            }
        }
    }
}
