package com.mirotro.app_android.entity;

import java.io.Serializable;

/**
 * Row of table "CartGoodsBean" (gen/CartGoodsBeanDao): one goods line of a user's cart. Passed
 * between screens as a Serializable extra.
 */
public class GoodsBean implements Serializable {
    public Long id;
    public String goodsId;
    public String goodsName;
    public String productIcon;
    public String userId;
    public double price;
    public int productNum;
    public boolean edit;
    public boolean editSelect;
    public boolean sumSelect;
}
