package com.obrefen.makeup.net.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.obrefen.base.util.LocationUtils;

/**
 * Locates the device once when a listener is set and hands it the latitude and the longitude.
 * A failed fix reports nothing.
 */
public class GetGPS implements AMapLocationListener {

    private Context mContext;
    private AMapGSP mAmap;

    public GetGPS(Context context) {
        mContext = context;
    }

    public void setAmap(AMapGSP amap) {
        mAmap = amap;
        new LocationUtils(mContext, this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mAmap.getLatitude(location.getLatitude());
            mAmap.getLongitude(location.getLongitude());
        }
    }

    public interface AMapGSP {
        void getLatitude(double latitude);

        void getLongitude(double longitude);
    }
}
