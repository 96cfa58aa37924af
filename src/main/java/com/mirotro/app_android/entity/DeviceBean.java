package com.mirotro.app_android.entity;

/**
 * Row of table "AccessDeviceBean" (gen/AccessDeviceBeanDao): one door device of an access right.
 */
public class DeviceBean {
    public Long id;
    public String deviceId;
    public String deviceCode;
    public String deviceName;
    public String bluetoothName;
    public String bluetoothAddr;
    public String wifiName;
    public double longitude;
    public double latitude;
}
