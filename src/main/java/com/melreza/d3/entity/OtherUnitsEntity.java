/*
 * Serializable wrapper around one list of units typed as RegionEntity.UnitsEntity.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class OtherUnitsEntity extends Entity implements Serializable {


    public List<RegionEntity.UnitsEntity> other_units;
}
