/*
 * Holds one order line: goods, price, quantity and amount, plus a discount price and a flag for
 * whether it is used.
 */
package com.mirotro.appweb.data;

public class OrderItem {
	public String itemId;
	public String orderId;
	public String goodId;
	public String firstImage;
	public String goodName;
	public double price;
	public int quantity;
	public double amount;
	public double discountPrice;
	public boolean useDiscount;
}
