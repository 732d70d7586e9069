/*
 * Pairs a code with lists of regions and units, reusing RegionEntity's nested types.
 */
package com.melreza.d3.entity;

import java.util.List;

public class AreaRegionEntity {

    public int code;
    public List<RegionEntity.RegionsEntity> regions;
    public List<RegionEntity.UnitsEntity> units;
}
