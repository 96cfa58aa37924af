/*
 * Holds one gate's id, code, name and sort number within a community.
 */
package com.mirotro.appweb.data;

public class Gate {
	public String gateId;
	public String gateCode;
	public String gateName;
	public int sortNum;
	public String commId;
	public String commName;
}
