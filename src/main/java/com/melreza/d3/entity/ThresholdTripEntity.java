package com.melreza.d3.entity;

import java.util.List;

/**
 * The trip settings written to a breaker: one entry per signal under trip_data.
 */
public class ThresholdTripEntity {
    private String u_id;
    private List<ThresholdBean> trip_data;

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setTrip_data(List<ThresholdBean> trip_data) {
        this.trip_data = trip_data;
    }
}
