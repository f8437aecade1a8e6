package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (no registry serves the SDK): a LocationClient
 * hands each fix to the listeners registered on it.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
