/*
 * Links one image to a goods item, placed by orderNum, in the same shape as GoodsDesc.
 */
package com.mirotro.appweb.data;

public class GoodsImage {
	public String itemId;
	public String goodsId;
	public String imageId;
	public int orderNum;
}
