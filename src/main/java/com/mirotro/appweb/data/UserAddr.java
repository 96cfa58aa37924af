/*
 * Holds an IP address string, a port number and an update time as plain fields.
 */
package com.mirotro.appweb.data;

public class UserAddr {
	public String IP;
	public int port;
	public long updateTime;
}
