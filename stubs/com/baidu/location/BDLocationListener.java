// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (no registry serves
// that SDK): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
