/*
 * Holds two counts; with 3 online out of 10, offline is 10 minus 3, which is 7.
 */
package com.melreza.d3.entity;

public class MonitorState {
    //分别表示在线数量和设备总数
    public int onlineCount;
    public int sumCount;
}
