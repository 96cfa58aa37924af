package com.mirotro.app_android.bean;

import java.io.Serializable;

/**
 * A property cash coupon picked for a payment; an empty couponId marks the "add" slot.
 */
public class PropertyCouponBean implements Serializable {
    private String couponId;
    private double price;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
