package com.melreza.d3.seek;

import com.melreza.d3.entity.MonitorEntitys;

import java.util.Comparator;

/**
 * Orders alarming devices on the map list by alarm level, most serious first: 3 (严重),
 * 2 (注意), 1 (预警), then anything lower.
 */
public class MapAlarmComparator implements Comparator<MonitorEntitys> {

    @Override
    public int compare(MonitorEntitys o1, MonitorEntitys o2) {
        return Integer.compare(o2.alarm_level, o1.alarm_level);
    }
}
