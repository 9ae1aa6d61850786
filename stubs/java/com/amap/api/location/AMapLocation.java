// Location stand-in (replaces the map provider's location SDK): one position or one failure.
// getErrorCode() is 0 for a position; anything else is a failure described by getErrorInfo().
package com.amap.api.location;

/**
 * Unlike the location SDK's AMapLocation, which extends android.location.Location and has public
 * constructors, this stub is a plain object made only through its static factories.
 */
public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    /** No position configured (system property makeup.location unset). */
    public static final int ERROR_NO_POSITION = 12;
    /** makeup.location could not be read. */
    public static final int ERROR_BAD_POSITION = 13;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;

    private AMapLocation(int errorCode, String errorInfo, double latitude, double longitude, String city, String district) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
    }

    static AMapLocation position(double latitude, double longitude, String city, String district) {
        return new AMapLocation(LOCATION_SUCCESS, "success", latitude, longitude, city, district);
    }

    static AMapLocation failure(int errorCode, String errorInfo) {
        return new AMapLocation(errorCode, errorInfo, 0, 0, "", "");
    }

    /**
     * Reads the system property makeup.location = "latitude,longitude,city,district"
     * (e.g. "31.23,121.47,上海市,黄浦区"); unset or unreadable gives a failure.
     */
    static AMapLocation fromSystemProperty() {
        String value = System.getProperty("makeup.location");
        if (value == null || value.trim().isEmpty()) {
            return failure(ERROR_NO_POSITION, "定位失败：未设置位置 (makeup.location)");
        }
        String[] parts = value.split(",", 4);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            String city = parts.length > 2 ? parts[2].trim() : "";
            String district = parts.length > 3 ? parts[3].trim() : "";
            return position(lat, lon, city, district);
        } catch (RuntimeException e) {
            return failure(ERROR_BAD_POSITION, "定位失败：位置格式错误 (makeup.location=" + value + ")");
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return errorCode == LOCATION_SUCCESS
                ? "AMapLocation{" + latitude + "," + longitude + "," + city + "," + district + "}"
                : "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
