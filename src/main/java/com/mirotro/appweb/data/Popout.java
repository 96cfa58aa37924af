/*
 * Holds one popout's title, extra text, image, activity type, click flag and click url.
 */
package com.mirotro.appweb.data;

public class Popout {
	public String popoutId;
	public String title;
	public String extra;
	public int activityType;
	public boolean clickAble;
	public String clickUrl;
	public String imageId;
}
