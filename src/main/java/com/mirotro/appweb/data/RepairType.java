/*
 * Holds one repair type as an id, a code and a name.
 */
package com.mirotro.appweb.data;

public class RepairType {
	public String typeId;
	public String typeCode;
	public String typeName;
}
