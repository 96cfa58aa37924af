/*
 * Integer codes for the two order types that payment events and saved payment state tell apart.
 */
package com.mirotro.app_android.pay;

/**
 * 订单类型
 */
public class PayOrderTypes {
    public static int orderTypeZero = 0;
    public static int orderTypeOne = 1;

}
