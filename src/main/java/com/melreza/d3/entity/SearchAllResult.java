/*
 * Bundles a search reply into two lists, monitors and units, built from MonitorEntitys and
 * ChildrenUnitsEntity; either list may be empty, as monitors is in the sample.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SearchAllResult {

    /**
     * monitors : []
     * code : 0
     * units : [{"name":"12222","unit_id":2,"qr_code":null,"childen_count":0},{"name":"1234","unit_id":1,"qr_code":null,"childen_count":0}]
     */

    public int code;
    public List<MonitorEntitys> monitors;
    public List<ChildrenUnitsEntity> units;
}
