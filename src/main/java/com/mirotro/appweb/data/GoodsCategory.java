/*
 * Holds one goods category's id, code and name.
 */
package com.mirotro.appweb.data;

public class GoodsCategory {
	public String categoryId;
	public String categoryCode;
	public String categoryName;
}
