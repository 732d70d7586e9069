/*
 * Parses an exhibition search reply: a status code and a list of results, each linking a booth
 * position to an exhibition record and a monitor.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SearchExhibitionEntity {


    /**
     * results : [{"position":"1号展位","exhibition_id":6,"monitor_id":902},{"position":"15号展位","exhibition_id":7,"monitor_id":281},{"position":"15号展位","exhibition_id":8,"monitor_id":282},{"position":"16号展位","exhibition_id":9,"monitor_id":283},{"position":"36号展位","exhibition_id":14,"monitor_id":292},{"position":"36号展位","exhibition_id":15,"monitor_id":293},{"position":"36号展位","exhibition_id":16,"monitor_id":294},{"position":"36号展位","exhibition_id":17,"monitor_id":295}]
     * code : 0
     */

    public int code;
    /**
     * Position text is not unique; in the sample one booth label maps to several exhibition_id and
     * monitor_id pairs, so rows should be keyed by exhibition_id, not by position.
     */
    public List<ResultsBean> results;

    public static class ResultsBean {
        /**
         * position : 1号展位
         * exhibition_id : 6
         * monitor_id : 902
         */

        public String position;
        public int exhibition_id;
        public int monitor_id;
    }
}
