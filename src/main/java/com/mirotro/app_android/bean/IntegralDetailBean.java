/*
 * A plain data holder for one points entry: an id, a type name, the points added, a source type,
 * the entry time, the owner id and a separate type code.
 */
package com.mirotro.app_android.bean;

public class IntegralDetailBean {

    /**
     * 编号
     */
    public String addId;

    /**
     * 积分类型
     */
    public String typeName;

    /**
     * 增加积分
     */
    public int addPoints;

    /**
     * 积分来源类型
     */
    public int addType;

    /**
     * 增加时间(入账时间)
     */
    public long addTime;
    public int type;
    /**
     * 业主
     */
    public String userId;

}
