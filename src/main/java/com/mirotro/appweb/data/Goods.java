/*
 * Holds one goods item: codes and name, five separate price fields, merchant and two category
 * links, order number, type, publish time, audit and sale flags, and image id lists. It implements
 * Serializable as a whole.
 */
package com.mirotro.appweb.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Goods implements Serializable{
	public String goodsId;
	public String goodsCode;
	public String goodsName;
	public String description;
	public double purchasePrice;
	public double basisPrice;
	public double salePrice;
	public double costPrice;
	public double discountPrice;
	public String merchantId;
	public String merchantName;
	public String categoryId;
	public String categoryName;
	public String mCategoryId;
	public String mCategoryName;
	public int orderNumber;
	public int goodsType;
	public long pubTime;
	public boolean audit;
	public boolean onSale;
	/**
	 * Both image id lists are null in a new object until assigned.
	 */
	public ArrayList<String> imageIdList;
	public ArrayList<String> descImageIdList;
}
