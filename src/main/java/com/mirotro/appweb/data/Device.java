/*
 * Holds one device with its codes, Bluetooth and wifi names, community, type and usage values, and
 * longitude and latitude as doubles.
 */
package com.mirotro.appweb.data;

public class Device {
	public String deviceId;
	public String deviceCode;
	public String deviceName;
	public String bluetoothName;
	public String bluetoothAddr;
	public String wifiName;
	public String commId;
	public String commName;
	public int deviceType;
	public int usageType;
	public double longitude;
	public double latitude;
}
