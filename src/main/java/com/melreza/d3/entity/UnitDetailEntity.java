/*
 * Unit detail reply that reuses RegionEntity.UnitsEntity for its list of units.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UnitDetailEntity {
    public int code;
    public List<RegionEntity.UnitsEntity> units;


}
