package com.mirotro.app_android.util;

/**
 * 经纬度距离计算
 */
public class GeoUtil {
    private static final double EARTH_RADIUS_KM = 6378.137;

    /**
     * Great-circle (haversine) distance in kilometres between two longitude/latitude points given
     * in degrees. Callers multiply by 1000 to compare with RODDistance in metres.
     */
    public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2) - Math.toRadians(longitude1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
