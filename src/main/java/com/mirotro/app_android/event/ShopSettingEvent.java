/*
 * Event carrying two int shop settings as public fields, set together at construction.
 */
package com.mirotro.app_android.event;

public class ShopSettingEvent {
    public int jiFenShop;
    public int zhenPengShop;

    public ShopSettingEvent(int jiFenShop, int zhenPengShop) {
        this.jiFenShop = jiFenShop;
        this.zhenPengShop = zhenPengShop;
    }
}
