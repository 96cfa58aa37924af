/*
 * Holds one parameter's code, name, value and type, like CommParam but with no commId.
 */
package com.mirotro.appweb.data;

public class SysParam {
	public String paramCode;
	public String paramName;
	public String paramValue;
	public int paramType;
}
