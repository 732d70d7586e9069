/*
 * Holds a status code and two lists of offline counts, one grouped by region and one by unit. Each
 * entry carries an id, a level, a name and a count. Both nested types provide toString for
 * logging, and an empty regions list is valid.
 */
package com.melreza.d3.entity;

import java.util.List;

//{"code": 200, "regions": []}
public class OfflineRegionEntity {


    /**
     * code : 200
     * regions : [{"count":3,"region_id":860,"region_level":3,"region_name":"长清区"},{"count":9,"region_id":661,"region_level":5,"region_name":"经济开发区"},{"count":4,"region_id":654,"region_level":3,"region_name":"文登区"},{"count":3,"region_id":665,"region_level":3,"region_name":"乳山市"},{"count":3,"region_id":655,"region_level":4,"region_name":"横山街道"},{"count":23,"region_id":612,"region_level":3,"region_name":"环翠区"},{"count":3,"region_id":659,"region_level":4,"region_name":"迎宾"},{"count":7,"region_id":645,"region_level":4,"region_name":"水湾"},{"count":4,"region_id":611,"region_level":5,"region_name":"高山"}]
     */

    public int code;
    public List<RegionsEntity> regions;
    /**
     * Missing from the sample, so it can be null rather than empty; check before iterating.
     */
    public List<UnitsEntity> units;

    public static class RegionsEntity {

        public int count;
        public int region_id;
        public int region_level;
        public String region_name;

        /**
         * Prints region_id before count, which is not the declaration order. For example:
         * RegionsEntity{region_id=860, count=3, region_level=3, region_name='X'}.
         */
        @Override
        public String toString() {
            return "RegionsEntity{" +
                    "region_id=" + region_id +
                    ", count=" + count +
                    ", region_level=" + region_level +
                    ", region_name='" + region_name + '\'' +
                    '}';
        }
    }

    /**
     * OfflineUnitsEntity reuses this type for its units list, so any change here affects both
     * responses.
     */
    public static class UnitsEntity {

        public int unit_id;
        public int unit_level;
        public String unit_name;
        public int count;

        /**
         * Prints fields in declaration order, for example UnitsEntity{unit_id=5, unit_level=2,
         * unit_name='X', count=4}.
         */
        @Override
        public String toString() {
            return "UnitsEntity{" +
                    "unit_id=" + unit_id +
                    ", unit_level=" + unit_level +
                    ", unit_name='" + unit_name + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

}
