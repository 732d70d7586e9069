/*
 * Stand-in for the Baidu location SDK's listener base class, written from the project's caller
 * (ModifyLocationAcitvity).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
