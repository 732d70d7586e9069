/*
 * Holds a chosen start and end, each as a Calendar and as text, plus a flag for month mode.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.Calendar;

public class MaintenanceTiemSelectorEntity implements Serializable {


    public Calendar startCalendar;
    public String startTime;
    public Calendar endCalendar;
    public String endTime;
    public boolean isMonth;
}
