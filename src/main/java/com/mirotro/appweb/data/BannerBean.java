/*
 * Holds one banner's image id, title and extra text, plus a click flag and a click url.
 */
package com.mirotro.appweb.data;

public class BannerBean {
	public String imageId;
	public String extra;
	public String title;
	public boolean clickAble;
	public String clickUrl;
}
