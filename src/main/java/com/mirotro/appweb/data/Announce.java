/*
 * Holds one announcement for a community: its title, content, time, and whether it has been read.
 */
package com.mirotro.appweb.data;

public class Announce {
	public String announceId;
	public String commId;
	public String title;
	public String content;
	public boolean read;
	public long announceTime;
}
