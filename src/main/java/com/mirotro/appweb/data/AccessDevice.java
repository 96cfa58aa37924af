/*
 * Holds one access device's id, code, name, Bluetooth and wifi names, sort position and
 * coordinates as public fields, with no behaviour.
 */
package com.mirotro.appweb.data;

public class AccessDevice {
	public String deviceId;
	public String deviceCode;
	public String deviceName;
	public String bluetoothName;
	public String bluetoothAddr;
	public String wifiName;
	public int sortNum;
	public double longitude;
	public double latitude;
}
