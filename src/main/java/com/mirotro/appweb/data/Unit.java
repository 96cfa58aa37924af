/*
 * Holds one unit's id, code, call code and name, together with its community.
 */
package com.mirotro.appweb.data;

public class Unit {
	public String unitId;
	public String unitCode;
	public String callCode;
	public String unitName;
	public String commId;
	public String commName;
}
