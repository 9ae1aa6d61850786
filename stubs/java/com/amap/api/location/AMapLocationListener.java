// Location stand-in (replaces the map provider's location SDK): receives the positions that
// AMapLocationClient delivers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
