/*
 * Groups a code, one top region, lists of regions and units, and a second unit list, other_units,
 * that reuses UnitsEntity. The nested classes extend Entity, and two of them override toString to
 * return name.
 */
package com.melreza.d3.entity;

import java.util.List;

public class RegionEntity {

    public int code;
    public TopRegionEntity top_region;
    public List<RegionsEntity> regions;
    public List<UnitsEntity> units;
    public List<UnitsEntity> other_units;

    public static class TopRegionEntity extends Entity {

        public int id;
        public int level;
        public String name;
    }

    public static class RegionsEntity extends Entity {

        public int id;
        public int level;
        public int have_little_town_region;
        public String name;

        /**
         * Returns name itself, so a null name yields null, and any text display of a region shows
         * its name.
         */
        @Override
        public String toString() {
            return name;
        }

    }

    public static class UnitsEntity extends Entity {

        public boolean has_next_monitors;
        public boolean has_next_unit;
        public int has_alarm;
        public String longitude;
        public String latitude;
        public int alarm_level;
        public String contact_number;
        public String contact_person;
        public int unit_id;
        public String name;
        public String device_operation_password;
        public String address;
        public String rc_group_name;
        public int is_exhibition;

        /**
         * Follows the same rule as RegionsEntity: the unit's name is its string form.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
