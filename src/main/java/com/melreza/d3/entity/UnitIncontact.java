/*
 * Reply listing units, each with only a name and a unit id, plus a status code.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UnitIncontact {
    public int code;
    public List<UnitsEntity> units;

    public static class UnitsEntity {
        public String name;
        public int unit_id;
    }
}
