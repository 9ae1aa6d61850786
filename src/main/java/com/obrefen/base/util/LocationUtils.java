/*
 * Wraps an AMap location client that is configured and started inside the constructor, so the
 * listener begins receiving fixes as soon as the object exists. One constructor asks for a single
 * high-accuracy fix; the other lets the caller choose single or repeated fixes and the interval.
 * onDestroy tears the client down and drops both references.
 */
package com.obrefen.base.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    public LocationUtils(Context context, AMapLocationListener listener){
        mlocationClient = new AMapLocationClient(context);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        //设置定位监听
        mlocationClient.setLocationListener(listener);

        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is irrelevant here because once-location is set just below.
        mLocationOption.setInterval(0);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * interval is in milliseconds and only matters when once is false.
     */
    public LocationUtils(Context context, AMapLocationListener listener,boolean once,long interval){
        mlocationClient = new AMapLocationClient(context);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        //设置定位监听
        mlocationClient.setLocationListener(listener);

        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(interval);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(once);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Call at most once: after the first call the client field is null, so a second call throws
     * NullPointerException.
     */
    public void onDestroy() {
        //销毁定位客户端
        mlocationClient.onDestroy();
        mLocationOption=null;
        mlocationClient = null;
    }
}
