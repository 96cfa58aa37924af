package com.mirotro.app_android.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Phone number validation and the remote-open distance check (km × 1000 against RODDistance in m).
 */
public class GeoAndPhoneTest {

    @Test
    public void mobileNumbers() {
        assertTrue(PhoneValidator.isValid("13800000000"));
        assertTrue(PhoneValidator.isValid("19912345678"));
        assertFalse(PhoneValidator.isValid("12800000000"));
        assertFalse(PhoneValidator.isValid("1380000000"));
        assertFalse(PhoneValidator.isValid("138000000001"));
        assertFalse(PhoneValidator.isValid(" 13800000000"));
        assertFalse(PhoneValidator.isValid("1380000000a"));
        assertFalse(PhoneValidator.isValid(""));
        assertFalse(PhoneValidator.isValid(null));
    }

    @Test
    public void distanceIsInKilometres() {
        // One degree of latitude on a 6378.137 km sphere.
        assertEquals(111.319, GeoUtil.calculateDistance(116.0, 39.0, 116.0, 40.0), 0.001);
        assertEquals(0.0, GeoUtil.calculateDistance(116.4, 39.9, 116.4, 39.9), 0.0);
        // Symmetric in its two points.
        assertEquals(GeoUtil.calculateDistance(116.40, 39.90, 116.41, 39.91),
                GeoUtil.calculateDistance(116.41, 39.91, 116.40, 39.90), 1e-9);
    }

    @Test
    public void remoteOpenDistanceCheck() {
        double threshold = 500; // RODDistance, metres
        double doorLng = 116.397, doorLat = 39.909;
        // About 222 m north of the door: allowed.
        assertFalse(tooFar(threshold, doorLng, doorLat + 0.002, doorLng, doorLat));
        // About 1.1 km north: refused.
        assertTrue(tooFar(threshold, doorLng, doorLat + 0.01, doorLng, doorLat));
        // A threshold of 0 or less turns the check off.
        assertFalse(tooFar(0, doorLng, doorLat + 1, doorLng, doorLat));
    }

    /** The check of DeviceItemClickListener and RemoteOpenDialog. */
    private static boolean tooFar(double threshold, double lng1, double lat1, double lng2, double lat2) {
        return threshold > 0 && GeoUtil.calculateDistance(lng1, lat1, lng2, lat2) * 1000 > threshold;
    }
}
