/*
 * Locates the device through LocationUtils, which reports to onLocationChanged. Each successful
 * fix replaces the stored location and shows its city plus district. A failed fix shows the error
 * text but keeps any earlier fix. onClick reads that stored fix, so a tap before any success only
 * shows a toast. onDestroy releases LocationUtils before the activity goes away.
 */
package com.obrefen.merchant.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.LocationUtils;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

/**
 * 店铺位置, a stand-in for the map provider's picker: it draws no map. It locates the device once
 * (location stand-in) and shows the place; "确定" returns result 1011 with the String extras
 * "latitude", "longitude" and "adname" (the district, else the city).
 */
public class MapActivity extends MBaseActivity implements AMapLocationListener {

    private TextView mapAddress;
    private LocationUtils locationUtils;
    /**
     * Last successful fix; it stays null until the first LOCATION_SUCCESS, and onClick relies on
     * that to refuse returning coordinates.
     */
    private AMapLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTopBarTitle("店铺位置");
        mapAddress = (TextView) findViewById(R.id.map_address);
        // The activity is passed twice, as the context and as the listener; the field is kept so
        // onDestroy can release it.
        locationUtils = new LocationUtils(this, this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            location = aMapLocation;
            mapAddress.setText(aMapLocation.getCity() + aMapLocation.getDistrict());
        } else {
            // location is not cleared here, so an earlier successful fix still counts for onClick.
            mapAddress.setText(aMapLocation.getErrorInfo());
        }
    }

    public void onClick(View v) {
        if (location == null) {
            UiUtils.shortToast(this, "定位失败，请稍后重试");
            return;
        }
        // An empty district falls back to the city: a fix with district "" and city "杭州市" returns
        // adname "杭州市".
        String adname = location.getDistrict().isEmpty() ? location.getCity() : location.getDistrict();
        Intent data = new Intent();
        // The coordinates are sent as strings through "" + double, so the receiver must read them
        // with getStringExtra, not getDoubleExtra.
        data.putExtra("latitude", "" + location.getLatitude());
        data.putExtra("longitude", "" + location.getLongitude());
        data.putExtra("adname", adname);
        setResult(1011, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        locationUtils.onDestroy();
        super.onDestroy();
    }
}
