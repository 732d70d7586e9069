/*
 * Response of a status code and a list of exhibition entries, each with an id, a name, a position,
 * and start and end times held as strings. Only the nested entry class is Serializable, so entries
 * can be serialized one by one but the outer response cannot.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class ExhibitionsInfoEntity {

    /**
     * code : 1
     * exhibition_info_list : [{"info_id":404,"ex_name":"1","ex_position":"6","start_time":"2016-07-11 16:15:50","end_time":"2016-07-12 16:15:49"}]
     */

    public int code;
    public List<ExhibitionInfoListBean> exhibition_info_list;

    public static class ExhibitionInfoListBean implements Serializable {
        /**
         * info_id : 404
         * ex_name : 1
         * ex_position : 6
         * start_time : 2016-07-11 16:15:50
         * end_time : 2016-07-12 16:15:49
         */

        public int info_id;
        public String ex_name;
        public String ex_position;
        public String start_time;
        public String end_time;
    }
}
