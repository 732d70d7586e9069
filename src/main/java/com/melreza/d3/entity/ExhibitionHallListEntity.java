/*
 * Response with a status code and a list of halls, each a Serializable pair of id and name.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class ExhibitionHallListEntity {

    public int code;
    public List<ExhibitionHallListBean> exhibition_hall_list;

    public static class ExhibitionHallListBean implements Serializable {

        public int hall_id;
        public String h_name;

        /**
         * Returns h_name alone, so any view that renders the object through toString shows just
         * the name, or null when it is unset.
         */
        @Override
        public String toString() {
            return h_name;
        }
    }
}
