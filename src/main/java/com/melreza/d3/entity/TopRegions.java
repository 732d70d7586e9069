/*
 * Parses the top region reply: the root region's name, id and level, plus two int flags for small
 * town regions and other units.
 */
package com.melreza.d3.entity;

public class TopRegions {

    /**
     * have_little_town_region : 1
     * code : 0
     * have_other_units : 1
     * top_region : {"name":"省","id":75400100,"level":1}
     */

    public int have_little_town_region;
    public int code;
    public int have_other_units;
    public TopRegion top_region;


    public static class TopRegion {
        /**
         * name : 省
         * id : 75400100
         * level : 1
         */

        public String name;
        public int id;
        public int level;
    }
}
