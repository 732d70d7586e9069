/*
 * Stand-in for the Baidu map SDK's point of interest, written from the project's caller
 * (EquipmentLoctionActivity's map click listener). The stand-in map shows no points of interest,
 * so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {

    private MapPoi() {
    }
}
