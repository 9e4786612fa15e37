/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, a device: location fixes).
 * Listener base class that LocationClient calls with each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
