/*
 * Holds a user's terminal details: device id, brand, manName, manType, model and push token.
 */
package com.mirotro.appweb.data;

public class TermInfo {
	public String userId;
	public String deviceId;
	public String brand;
	public String manName;
	public String model;
	public String pushToken;
	public int manType;
}
