/*
 * Holds one app version's id, code, name, description, type, url and update time.
 */
package com.mirotro.appweb.data;

public class AppVersion {
	public String versionId;
	public String versionCode;
	public String versionName;
	public String desc;
	public int type;
	public String url;
	public long updataTime;
}
