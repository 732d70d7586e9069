/*
 * Parses a region picker response into a status code and a list of regions, each of which supplies
 * its own display label through toString.
 */
package com.melreza.d3.entity;

import com.melreza.baselibrary.util.StringUtils;

import java.util.List;

public class RegionSelectorEntity {

    /**
     * regions : [{"name":"省","level":1,"region_level":0,"region_id":75400100,"region_name":"云南省"}]
     * code : 0
     */

    public int code;
    public List<RegionsEntity> regions;

    public static class RegionsEntity {
        /**
         * name : 省
         * level : 1
         * region_level : 0
         * region_id : 75400100
         * region_name : 云南省
         */

        public String name;
        public int level;
        public int region_level;
        public int region_id;

        /**
         * Returns name when StringUtils.isEmpty says it has content, otherwise region_name; with
         * both set, as in the sample, name wins, and if name is empty and region_name is null the
         * result is null.
         */
        @Override
        public String toString() {
            if (StringUtils.isEmpty(name)) {
                return region_name;
            } else {
                return name;
            }
        }

        public String region_name;
    }
}
