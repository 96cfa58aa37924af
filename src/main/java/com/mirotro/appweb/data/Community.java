/*
 * Holds one community's id, code and name, plus its organId, areaId and fCarCode values.
 */
package com.mirotro.appweb.data;

public class Community {
	public String commId;
	public String commCode;
	public String commName;
	public String organId;
	public String areaId;
	public String fCarCode;
}
