/*
 * Holds one named parameter value and its type, scoped to a community by commId.
 */
package com.mirotro.appweb.data;

public class CommParam {
	public String commId;
	public String paramCode;
	public String paramName;
	public String paramValue;
	public int paramType;
}
