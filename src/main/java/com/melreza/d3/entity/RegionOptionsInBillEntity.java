package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The regions a bill may be placed in. Each group is one province-and-city chain, one entry per
 * region level (1 province, 2 city).
 */
public class RegionOptionsInBillEntity extends BaseResponse {
    private List<List<RegionsBean>> regions;

    public List<List<RegionsBean>> getRegions() {
        return regions;
    }

    public static class RegionsBean {
        private int region_level;
        private int region_id;
        private String region_name;

        public int getRegion_level() {
            return region_level;
        }

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
