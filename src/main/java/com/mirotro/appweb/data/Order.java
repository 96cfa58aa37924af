/*
 * Holds one order with its type, status, total, two delivery times, receiver details and its lines
 * in itemList.
 */
package com.mirotro.appweb.data;

import java.util.ArrayList;

public class Order {
	public String orderId;
	public String orderNo;
	public String userId;
	public int orderType;
	public long orderTime;
	public int status;
	public double totalAmount;
	public long deliveryTime1;
	public long deliveryTime2;
	public String deliverAddrId;
	public String receiver;
	public String mobileNo;
	public String address;
	/**
	 * Null in a new object until assigned, and totalAmount is not computed from these items here.
	 */
	public ArrayList<OrderItem> itemList;
}
