package com.mirotro.app_android.service.bean;

/**
 * One exchange option of the property cash coupon screen: its face value in yuan.
 */
public class CouponExchangeBaen {
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
