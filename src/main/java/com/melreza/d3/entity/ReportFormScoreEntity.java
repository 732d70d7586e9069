/*
 * Carries a status code and a list of units with their summed scores; the unit rows are
 * Serializable and extend the shared Entity base.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class ReportFormScoreEntity {

    public int code;
    public List<UnitsEntity> units;

    public static class UnitsEntity extends Entity implements Serializable{

        public int unit_id;
        public int sum_score;
        public String unit_name;

    }
}
