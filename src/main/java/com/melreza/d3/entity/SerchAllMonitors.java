/*
 * Wraps a full monitor list reply; toString prints the list under the label lists rather than
 * all_monitors, and it omits code.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;

public class SerchAllMonitors {
    public ArrayList<MonitorEntitys> all_monitors;
    public int code;

     @Override
             public String toString() {
            return "SerchAllMonitors{" +
            "lists=" + all_monitors +
                    '}';
        }
}
