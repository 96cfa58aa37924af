/*
 * Holds one unit category's id, code and name within a community.
 */
package com.mirotro.appweb.data;

public class UnitCategory {

	public String categoryId;
	public String CategoryCode;
	public String CategoryName;
	public String commId;
}
