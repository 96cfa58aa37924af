/*
 * A Serializable record of a selected house, holding its community, unit and house identifiers,
 * names and codes, so it can be put into an Intent or Bundle as an extra.
 */
package com.mirotro.app_android.bean;

import java.io.Serializable;

public class HouseSelectBean implements Serializable {
    public String commId;

    public String unitId;
    public String houseId;

    /**
     * 房屋名称
     */
    public String houseName;
    public String unitName;
    public String houseNo;
    public String unitCode;
}
