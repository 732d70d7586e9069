/*
 * Pairs a Baidu location fix with a long time value.
 */
package com.melreza.d3.entity;

import com.baidu.location.BDLocation;

/**
 * 定位实体类
 */
public class LocationEntity {

    public BDLocation location;
    public long time;
}
