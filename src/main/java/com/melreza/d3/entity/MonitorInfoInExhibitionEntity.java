/*
 * Holds a status code and one integer m_size, which is 4 in the sample.
 */
package com.melreza.d3.entity;

public class MonitorInfoInExhibitionEntity {

    /**
     * code : 200
     * m_size : 4
     */

    public int code;
    public int m_size;
}
