/*
 * An OrderItem extended with one field that holds the product's image URL.
 */
package com.mirotro.app_android.bean;

import com.mirotro.appweb.data.OrderItem;

public class OrderProductBean extends OrderItem {
    public String imgUrl;
}
