/*
 * Links one description image to a goods item, placed by orderNum.
 */
package com.mirotro.appweb.data;

public class GoodsDesc {
	public String itemId;
	public String goodsId;
	public String imageId;
	public int orderNum;
}
